/*
 * Holds shared static values: two page addresses built from the inherited c value plus a static
 * path, a feature flag that starts false, and two bitmaps that start null.
 */
package app.core;

import android.graphics.Bitmap;

import config.AppConfig;

/**
 * 服务器通信相关通用常量
 */
public abstract class AppConstants extends AppConfig {
    public static String termsOfUseUrl = c + "/" + "static" + "/" + "TermsofUse.html";
    public static String privacyPolicyUrl = c + "/" + "static" + "/" + "PrivacyPolicy.html";
    public static boolean featureFlag = false;

    public static Bitmap logoBitmap = null;
    public static Bitmap iconBitmap = null;
}
