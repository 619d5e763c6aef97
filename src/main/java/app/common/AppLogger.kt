package app.common

import timber.log.Timber

/**
 * 应用程序日志管理类
 * 统一管理应用中的日志输出
 *
 * A Kotlin object so that both call forms in the tree work: Kotlin callers write
 * AppLogger.logInfo(...) and AppLogger.instance.logInfo(...), Java callers AppLogger.instance,
 * AppLogger.INSTANCE or the static methods.
 */
object AppLogger {
    /**
     * Shared instance. The enabled switch is static, so setEnabled on any reference turns logging
     * on or off for every caller.
     */
    @JvmField
    val instance: AppLogger = this

    @JvmField
    var enabled: Boolean = true

    /**
     * Every method checks the switch first, so while logging is off no call reaches Timber at all.
     */
    @JvmStatic
    fun logVerboseTagged(tag: String, message: String?) {
        if (enabled) {
            Timber.tag(tag).v(message)
        }
    }

    @JvmStatic
    fun logVerbose(message: String?) {
        if (enabled) {
            Timber.v(message)
        }
    }

    @JvmStatic
    fun logDebugTagged(tag: String, message: String?) {
        if (enabled) {
            Timber.tag(tag).d(message)
        }
    }

    @JvmStatic
    fun logDebug(message: String?) {
        if (enabled) {
            Timber.d(message)
        }
    }

    @JvmStatic
    fun logInfoTagged(tag: String, message: String?) {
        if (enabled) {
            Timber.tag(tag).i(message)
        }
    }

    @JvmStatic
    fun logInfo(message: String?) {
        if (enabled) {
            Timber.i(message)
        }
    }

    @JvmStatic
    fun logWarningTagged(tag: String, message: String?) {
        if (enabled) {
            Timber.tag(tag).w(message)
        }
    }

    @JvmStatic
    fun logWarning(message: String?) {
        if (enabled) {
            Timber.w(message)
        }
    }

    /**
     * The throwable goes before the message in the Timber call; keep that order when adding
     * overloads.
     */
    @JvmStatic
    fun logErrorTagged(tag: String, message: String?, throwable: Throwable?) {
        if (enabled) {
            Timber.tag(tag).e(throwable, message)
        }
    }

    @JvmStatic
    fun logError(message: String?, throwable: Throwable?) {
        if (enabled) {
            Timber.e(throwable, message)
        }
    }

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        AppLogger.enabled = enabled
    }
}
