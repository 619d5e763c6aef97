/*
 * Cancels a text send still waiting on the handler when the field leaves the window. It uses the
 * one-slot Runnable array it shares with DebouncedTextWatcher, then unregisters itself.
 */
package app.widget;

import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final Runnable[] pendingRunnable;
    public final AppCompatEditText textField;
    public final Handler handler;

    public AttachStateListener(Runnable[] pendingRunnable, AppCompatEditText textField, Handler handler) {
        this.pendingRunnable = pendingRunnable;
        this.textField = textField;
        this.handler = handler;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // The slot stays null until the first text change, so there may be nothing to cancel;
        // removing the callback stops a delayed send for a detached field.
        Runnable pending = this.pendingRunnable[0];
        if (pending != null) {
            this.handler.removeCallbacks(pending);
        }
        this.textField.removeOnAttachStateChangeListener(this);
    }
}
