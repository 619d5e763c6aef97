/*
 * Lets an EditText inside a floating window raise the soft keyboard. A touch-down on a bound field
 * finds the window registered under the tag in FloatManager, rewrites its layout flags and pushes
 * them with updateViewLayout, then asks InputMethodManager for the keyboard 100 ms later on the
 * main thread. makeNotFocusable writes the other flag value back for the same tag.
 */
package floatwindow.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import floatwindow2.FloatWindow;

import floatwindow2.FloatManager;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class InputFocusManager {

    public static final InputFocusManager INSTANCE = new InputFocusManager();

    public final void bindFocusListener(final EditText editText, final String tag) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        editText.setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    InputFocusManager.showKeyboard(editText, tag);
                    // Returning false on every path leaves the touch unconsumed, so the EditText
                    // still handles it normally and takes focus itself.
                    return false;
                }
                return false;
            }
        });
    }

    public static final void showKeyboard(EditText editText, String tag) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        FloatWindow floatWindow = FloatManager.instance.getFloatView(tag);
        if (floatWindow != null) {
            // Let the floating window take focus so the keyboard can appear
            floatWindow.getParams().flags = 32;
            floatWindow.getWindowManager().updateViewLayout(floatWindow.getFloatingView(), floatWindow.getParams());
        }
        // Runs even when no window matches the tag, so the keyboard is still requested in that
        // case.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                InputFocusManager.showSoftInput(editText);
            }
        }, 100L);
    }

    public static final void showSoftInput(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "$editText");
        Object systemService = editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodManager inputMethodManager = (InputMethodManager) systemService;
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.showSoftInput(editText, 0);
    }

    public static final Unit makeNotFocusable(String tag) {
        FloatWindow floatWindow = FloatManager.instance.getFloatView(tag);
        if (floatWindow == null) {
            // Null tells the caller no window is registered under this tag; Unit.INSTANCE means
            // the new flags were applied.
            return null;
        }
        // Make the floating window not focusable again
        floatWindow.getParams().flags = 40;
        floatWindow.getWindowManager().updateViewLayout(floatWindow.getFloatingView(), floatWindow.getParams());
        return Unit.INSTANCE;
    }
}
