/*
 * Pins an activity to its current orientation and later releases it. lockOrientation acts only
 * when no orientation has been requested yet. It picks portrait or landscape, or the reverse
 * variant, from the display rotation, and records that choice in a static map keyed by the
 * activity's hash code. unlockOrientation removes the entry and resets the activity to unspecified
 * only if a lock was recorded. Both methods are synchronized on the class.
 */
package app.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Display;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

import com.hjq.permissions.tools.PermissionVersion;

public abstract class OrientationLock {
    // Orientation locked for an activity, keyed by the activity's hash code
    public static final Map orientationByActivity = new HashMap();
    public static int activityId(Activity activity) {
        return activity.hashCode();
    }
    /**
     * From Android 11 onward this uses Activity.getDisplay; earlier versions use the
     * WindowManager's default display. If no display is found, the result is false. getRotation
     * returns a Surface rotation constant, and 2 and 3 are ROTATION_180 and ROTATION_270.
     */
    public static boolean isReverseRotation(Activity activity) {
        Display defaultDisplay;
        if (PermissionVersion.isAndroid11()) {
            defaultDisplay = activity.getDisplay();
        } else {
            WindowManager windowManager = activity.getWindowManager();
            defaultDisplay = windowManager == null ? null : windowManager.getDefaultDisplay();
        }
        if (defaultDisplay == null) return false;
        int r = defaultDisplay.getRotation();
        return r == 3 || r == 2;
    }

    public static synchronized void lockOrientation(Activity activity) {
        // An orientation already requested elsewhere is left untouched and nothing is recorded. A
        // later unlock then leaves it alone.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) return;
        try {
            // Only portrait and landscape configurations lock; any other value falls through the
            // switch. Example: a portrait configuration with display rotation 2 locks to
            // SCREEN_ORIENTATION_REVERSE_PORTRAIT.
            switch (activity.getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_PORTRAIT: {
                    int rotation = isReverseRotation(activity) ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    activity.setRequestedOrientation(rotation);
                    orientationByActivity.put(activityId(activity), rotation);
                    break;
                }
                case Configuration.ORIENTATION_LANDSCAPE: {
                    int rotation = isReverseRotation(activity) ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    activity.setRequestedOrientation(rotation);
                    orientationByActivity.put(activityId(activity), rotation);
                    break;
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static synchronized void unlockOrientation(final Activity activity) {
        // The entry is removed first, so the map is cleared even when the method returns early on
        // the next line.
        Integer storedOrientation = (Integer) orientationByActivity.remove(activityId(activity));
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) return;
        // The activity is reset only if this class recorded a lock for it.
        if (storedOrientation != null && storedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
}
