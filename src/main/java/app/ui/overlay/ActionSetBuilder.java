/*
 * Collects optional callback lambdas in an ActionSet. configure creates a fresh ActionSet, passes
 * it to the caller's function to fill in, and only then stores it as builder, replacing any
 * earlier set. builder is null until configure or setBuilder is called.
 */
package app.ui.overlay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ActionSetBuilder {
    public ActionSet builder;

    public final ActionSet getBuilder() {
        return builder;
    }
    public final void setBuilder(ActionSet actionSet) {
        this.builder = actionSet;
    }
    
    public final void configure(final Function1 function1) {
        // A null configuring function is rejected up front. If the function throws, setBuilder is
        // never reached and the previous builder stays in place.
        if (function1 == null) {
            throw new NullPointerException("parameter \"builder\" is marked non-null but is null");
        }
        final ActionSet actionSet = new ActionSet();
        function1.invoke(actionSet);
        setBuilder(actionSet);
    }
    /**
     * ActionSet is an inner, non-static class, so each instance needs an enclosing
     * ActionSetBuilder. Only primaryAction and secondaryAction have null-rejecting setters. The
     * other callbacks are public fields that stay null unless they are assigned directly.
     */
    public final class ActionSet {
        public Function1 onCancel;
        public Function1 onSelect;
        public Function1 onDismiss;
        public Function3 primaryAction;
        public Function0 secondaryAction;
        public Function2 onDrag;
        public Function2 onLongPress;
        public final void setPrimaryAction(Function3 singleArgumentLambda) {
            if (singleArgumentLambda == null) {
                throw new NullPointerException("parameter \"action\" is marked non-null but is null");
            }
            primaryAction = singleArgumentLambda;
        }
        public final void setSecondaryAction(final Function0 actionCallback) {
            if (actionCallback == null) {
                throw new NullPointerException("parameter \"action\" is marked non-null but is null");
            }
            this.secondaryAction = actionCallback;
        }

        public final Function3 getPrimaryAction() { return primaryAction; }
        public final Function0 getSecondaryAction() { return secondaryAction; }
        public final Function2 getDrag() {
            return onDrag;
        }
        public final Function1 getCancel() {
            return onCancel;
        }
        public final Function1 getDismiss() {
            return onDismiss;
        }
        public final Function1 getSelect() {
            return onSelect;
        }
        public final Function2 getLongPress() {
            return onLongPress;
        }
    }
}
