/*
 * Callback that receives one MotionEvent per touch notification.
 */
package app.ui.overlay;

import android.view.MotionEvent;

public interface TouchCallback {
    void onTouch(final MotionEvent motionEvent);
}
