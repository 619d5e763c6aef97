/*
 * Debounces edits to a text field: each change restarts one delay, so the wrapped runnable fires
 * only once the text stops changing. The Runnable[1] slot is shared with AttachStateListener,
 * which reads it to cancel the post on detach.
 */
package app.widget;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

// Delays the send by 380 ms and replaces any send still pending.
public final class DebouncedTextWatcher implements TextWatcher {
    public final Runnable[] pendingRunnable;
    public final Runnable runnable;
    public final Handler handler;

    public DebouncedTextWatcher(Runnable[] pendingRunnable, Runnable runnable, Handler handler) {
        this.pendingRunnable = pendingRunnable;
        this.runnable = runnable;
        this.handler = handler;
    }

    @Override
    public void afterTextChanged(Editable s) {
        Runnable previous = this.pendingRunnable[0];
        // removeCallbacks drops every queued post of that runnable instance, so at most one send
        // is ever waiting.
        if (previous != null) {
            this.handler.removeCallbacks(previous);
        }
        // The slot always receives the same runnable, which keeps it readable by the detach
        // listener.
        this.pendingRunnable[0] = this.runnable;
        this.handler.postDelayed(this.runnable, 380L);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
