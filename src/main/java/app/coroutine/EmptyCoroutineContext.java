/*
 * The empty coroutine context: a single shared instance holding no elements, so combining,
 * searching, folding and removing all leave things as they were.
 */
package app.coroutine;

import java.io.Serializable;

import kl.Function2;

import ll.Intrinsics;

/**
 * An empty coroutine context.
 */
public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    /**
     * Adding any context to an empty one yields that context, so it is returned unchanged.
     */
    @Override
    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.e(context, "context");
        return context;
    }

    /**
     * No element exists for any key, so this always returns null.
     */
    @Override
    public Element c(Key key) {
        Intrinsics.e(key, "key");
        return null;
    }

    /**
     * With nothing to fold, initial is returned and operation is never called.
     */
    @Override
    public Object fold(Object initial, Function2 operation) {
        Intrinsics.e(operation, "operation");
        return initial;
    }

    /**
     * Removing a key from an empty context leaves it empty, so the same instance is returned.
     */
    @Override
    public CoroutineContext m0(Key key) {
        Intrinsics.e(key, "key");
        return this;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
