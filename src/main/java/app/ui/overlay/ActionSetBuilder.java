package app.ui.overlay;

import kl.a_2;
import kl.l_2;
import kl.p_2;
import kl.q_2;

/**
 * Holds the ActionSet from the last configure call. It is null until configure runs.
 */
public final class ActionSetBuilder {
    public ActionSet builder;

    public final ActionSet getBuilder() {
        return builder;
    }
    public final void setBuilder(ActionSet actionSet) {
        this.builder = actionSet;
    }
    
    /**
     * A new ActionSet is filled by the callback and stored only afterwards. If the callback
     * throws, the previous set stays in place.
     */
    public final void configure(final l_2 function1) {
        if (function1 == null) {
            throw new NullPointerException("parameter \"builder\" is marked non-null but is null");
        }
        final ActionSet actionSet = new ActionSet();
        function1.a(actionSet);
        setBuilder(actionSet);
    }
    /**
     * This is an inner class, so each instance belongs to an ActionSetBuilder. Only the primary
     * and secondary actions reject null. Every other callback may stay null.
     */
    public final class ActionSet {
        public l_2 onCancel;
        public l_2 onSelect;
        public l_2 onDismiss;
        public q_2 primaryAction;
        public a_2 secondaryAction;
        public p_2 onDrag;
        public p_2 onLongPress;
        public final void setPrimaryAction(q_2 singleArgumentLambda) {
            if (singleArgumentLambda == null) {
                throw new NullPointerException("parameter \"action\" is marked non-null but is null");
            }
            primaryAction = singleArgumentLambda;
        }
        public final void setSecondaryAction(final a_2 actionCallback) {
            if (actionCallback == null) {
                throw new NullPointerException("parameter \"action\" is marked non-null but is null");
            }
            this.secondaryAction = actionCallback;
        }

        public final q_2 getPrimaryAction() { return primaryAction; }
        public final a_2 getSecondaryAction() { return secondaryAction; }
        public final p_2 getDrag() {
            return onDrag;
        }
        public final l_2 getCancel() {
            return onCancel;
        }
        public final l_2 getDismiss() {
            return onDismiss;
        }
        public final l_2 getSelect() {
            return onSelect;
        }
        public final p_2 getLongPress() {
            return onLongPress;
        }
    }
}
