/*
 * Holds one Listeners object for the life of the set, so a callback stored through getListeners is
 * what later readers get; createResult stays null until set, so readers check it first, as
 * FloatWindow does.
 */
package floatwindow.callback;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** A floating window's callbacks: createResult(success, message, view) when it is added or refused. */
public class FloatCallbackSet {
    private final Listeners listeners = new Listeners();

    public Listeners getListeners() {
        return listeners;
    }

    public static class Listeners {
        private Function3<Boolean, String, View, Unit> createResult;

        public Function3<Boolean, String, View, Unit> getCreateResult() {
            return createResult;
        }

        public void setCreateResult(Function3<Boolean, String, View, Unit> createResult) {
            this.createResult = createResult;
        }
    }
}
