/*
 * Declares an empty abstract type that has no fields or methods of its own.
 */
package app.resourceids;

public abstract class ResourceHolder {
}
