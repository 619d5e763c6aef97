package app.coroutine;

import kl.Function1;

import ll.Intrinsics;

/**
 * A base class for a key derived from a base key; elements are cast with [safeCast].
 */
public abstract class b_2 implements CoroutineContext.Key {
    public final Function1 safeCast;
    // The topmost base key of the chain of derived keys.
    public final CoroutineContext.Key q;

    public b_2(CoroutineContext.Key baseKey, Function1 safeCast) {
        Intrinsics.e(baseKey, "baseKey");
        Intrinsics.e(safeCast, "safeCast");
        this.safeCast = safeCast;
        // Flattens chains: a key derived from another derived key stores the same topmost base, so
        // a needs one comparison.
        this.q = baseKey instanceof b_2 ? ((b_2) baseKey).q : baseKey;
    }

    /**
     * Checks if this key is a subkey of a given [key]
     */
    public final boolean a(CoroutineContext.Key key) {
        Intrinsics.e(key, "key");
        // True for this key itself or for the topmost base, but not for intermediate derived keys.
        return key == this || this.q == key;
    }

    public final CoroutineContext.Element b(CoroutineContext.Element element) {
        Intrinsics.e(element, "element");
        return (CoroutineContext.Element) safeCast.invoke(element);
    }
}
