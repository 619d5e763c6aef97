/*
 * Singleton logger that forwards info, warning and error messages to android.util.Log under a
 * shared tag, but only while debugEnabled is true; it starts false, so nothing is written until a
 * caller turns it on.
 */
package floatwindow.ui;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class EasyFloatLogger {

    public static boolean debugEnabled = false;
    public static final EasyFloatLogger INSTANCE = new EasyFloatLogger();
    /**
     * Public and mutable; info, warn and error read it on each call, so changing it retags later
     * messages only.
     */
    public static String TAG = "EasyFloat--->";

    public final void info(Object msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // A null msg throws from the Kotlin check before toString runs, even while logging is off.
        logInfo(TAG, msg.toString());
    }

    public final void warn(Object msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        logWarn(TAG, msg.toString());
    }

    public final void error(Object msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        logError(TAG, msg.toString());
    }

    public final void logInfo(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (debugEnabled) {
            Log.i(tag, msg);
        }
    }

    public final void logWarn(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (debugEnabled) {
            Log.w(tag, msg);
        }
    }

    public final void logError(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (debugEnabled) {
            Log.e(tag, msg);
        }
    }
}
