/*
 * Converts a Query into an untyped List, with the mapping left to implementations.
 */
package app.mapping;

import java.util.List;

import name.classid.Query;

public interface ListConverter {
    List convert(Query query);
}
