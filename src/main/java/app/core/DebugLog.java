/*
 * Prints a non-null exception's stack trace only while debugEnabled is true.
 */
package app.core;

/**
 * 程序调试日志
 */
public abstract class DebugLog {
    public static boolean debugEnabled;

    public static void logException(Exception exception) {
        if (debugEnabled && exception != null) exception.printStackTrace();
    }
}
