/*
 * Forwards log calls to Timber at the verbose, debug, info, warning and error levels, each with an
 * optional tag, and drops them while the shared switch is off. The switch is a single static flag,
 * so calling setEnabled on the instance, or writing the field directly, silences or restores
 * logging for every caller at once. The error methods also pass a throwable along with the
 * message.
 */
package app.common;

import timber.log.Timber;

/**
 * 应用程序日志管理类
 * 统一管理应用中的日志输出
 */
public final class AppLogger {
    public static final AppLogger instance = new AppLogger();
    /**
     * Static and public, so it is read on every call and can be changed from anywhere; it starts
     * true, so logging runs until something turns it off.
     */
    public static boolean enabled = true;

    /**
     * Every method checks the switch first, so while logging is off no call reaches Timber at all.
     */
    public final void logVerboseTagged(String tag, String message) {
        if (enabled) {
            // Timber.tag applies only to the next log call, so the tag and the message have to
            // stay in one chained statement.
            Timber.tag(tag).v(message);
        }
    }

    public final void logVerbose(String message) {
        if (enabled) {
            Timber.v(message);
        }
    }

    public final void logDebugTagged(String tag, String message) {
        if (enabled) {
            Timber.tag(tag).d(message);
        }
    }

    public final void logDebug(String message) {
        if (enabled) {
            Timber.d(message);
        }
    }

    public final void logInfoTagged(String tag, String message) {
        if (enabled) {
            Timber.tag(tag).i(message);
        }
    }

    public final void logInfo(String message) {
        if (enabled) {
            Timber.i(message);
        }
    }

    public final void logWarningTagged(String tag, String message) {
        if (enabled) {
            Timber.tag(tag).w(message);
        }
    }

    public final void logWarning(String message) {
        if (enabled) {
            Timber.w(message);
        }
    }

    /**
     * The throwable goes before the message in the Timber call; keep that order when adding
     * overloads.
     */
    public final void logErrorTagged(String tag, String message, Throwable throwable) {
        if (enabled) {
            Timber.tag(tag).e(throwable, message);
        }
    }

    public final void logError(String message, Throwable throwable) {
        if (enabled) {
            Timber.e(throwable, message);
        }
    }

    public final void setEnabled(boolean enabled) {
        AppLogger.enabled = enabled;
    }
}
