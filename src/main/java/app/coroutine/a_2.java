/*
 * Base for a coroutine context element identified by a key fixed at construction. Each context
 * operation is passed to CoroutineContext.Element.DefaultImpls together with this element, so a
 * subclass need only supply the key and its own data.
 */
package app.coroutine;

import kl.Function2;

import ll.Intrinsics;

/**
 * A base class to implement [Element] with the specified [key].
 */
public abstract class a_2 implements CoroutineContext.Element  {
    /**
     * Final, so the key an element answers to cannot change after construction.
     */
    public final CoroutineContext.Key key;
    public a_2(CoroutineContext.Key key){
        Intrinsics.e(key, "key");
        this.key = key;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public CoroutineContext.Element c(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.b(this, key);
    }

    @Override
    public CoroutineContext m0(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.c(this, key);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    /**
     * Returns the key given to the constructor, which the delegated operations rely on when
     * matching this element.
     */
    @Override
    public CoroutineContext.Key  getKey() {
        return this.key;
    }
}
