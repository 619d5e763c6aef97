package app.core;

import android.graphics.Bitmap;

/**
 * Launcher settings shared through app.launcher.AppConstants: what the home screen shows, the
 * app-category data and the icon defaults. Static and mutable, like its subclass.
 */
public abstract class BaseConstants {
    /** Whether the privacy guide is (still) to be shown; MainLauncher sets it from the agreed version. */
    public static boolean showPrivacyGuide = false;
    public static boolean hideNotifications = false;
    public static boolean hideBadges = false;
    /** Version of the app-category data this build expects; newer than the stored one means update. */
    public static int mlDataVersion = 0;
    /** Icon drawn for an app whose own icon can't be loaded; set by the launcher once it has one. */
    public static Bitmap defaultIcon;
    /** Side of an app icon bitmap, in px. */
    public static int ICON_SIZE = 144;
    /** Directory of the app-category data (MLData.db), ending in "/". */
    public static String DATA_DIR = "";
}
