/*
 * Single-method contract that maps a value fetched through Source into a result.
 */
package app.mapper;

public interface Mapper {

  interface Source {
    Object get();
  }

  Object apply(Source source);
}
