package gesture;

import android.view.MotionEvent;

/**
 * A gesture the launcher's window hands its touches to: shouldIntercept sees each event until it
 * claims the gesture, onTouchEvent then gets the rest of it.
 */
public interface TouchHandler {
    boolean shouldIntercept(MotionEvent event);

    boolean onTouchEvent(MotionEvent event);
}
