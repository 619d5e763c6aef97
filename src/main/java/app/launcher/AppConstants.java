/*
 * Mutable static settings shared across the process: package and class names, a version number,
 * default SMS and dialer package names, a default component string, and first-run, debug and
 * tablet flags, all read and written directly.
 */
package app.launcher;

public abstract class AppConstants extends app.core.BaseConstants {
    public static String packageName;
    public static String className;
    public static int launcherVersion = 0;

    public static String defaultText = "";

    public static String smsPackage = "com.android.mms" ;
    public static String dialerPackage = "com.android.dialer";
    public static String defaultComponent ="";

    public static boolean isFirstRun = false;
    public static boolean isDebugMode = false;
    public static boolean isTablet = false;

    public static int maxPages;
}
