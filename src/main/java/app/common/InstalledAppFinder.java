/*
 * Finds which build of a few social apps is installed by probing package names, in order, through
 * the package manager. Each finder returns the first installed package, or null when none of its
 * candidates is installed.
 */
package app.common;

import android.content.Context;

import kotlin.collections.CollectionsKt;

/**
 * 用于查找设备中已安装应用的工具类
 */
public final class InstalledAppFinder {
    public static final InstalledAppFinder instance = new InstalledAppFinder();

    //寻找一个应用对象
    public static String findTwitterPackage(Context context) {
        // The main app is tried before its lighter or alternate build, so when both are installed
        // the main package is returned.
        for (String packageName : CollectionsKt.listOf(
                "com.twitter.android",
                "com.twitter.android.lite"
        )) {
            if (!instance.isPackageInstalled(context, packageName)) {

            } else {
                return packageName;
            }
        }

        return null;
    }

    //寻找一个应用对象
    public static String findFacebookPackage(Context context) {
        for (String packageName : CollectionsKt.listOf(
                "com.facebook.katana",
                "com.facebook.lite"
        )) {
            if (!instance.isPackageInstalled(context, packageName)) {

            } else {
                return packageName;
            }
        }

        return null;
    }

    //寻找一个应用对象
    public static String findTelegramPackage(Context context) {
        for (String packageName : CollectionsKt.listOf(
                "org.telegram.messenger",
                "org.telegram.messenger.web"
        )) {
            if (!instance.isPackageInstalled(context, packageName)) {

            } else {
                return packageName;
            }
        }

        return null;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws when the package manager does not know the package, so
            // reaching the return means it was found. Any exception counts as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception exception) {
            return false;
        }
    }
}
