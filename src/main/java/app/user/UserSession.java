/*
 * Holds the signed-in user's session as a lazily created singleton bound to the application
 * context. onLogin stores both tokens and the login time in AppPreferences, sets
 * AppConfig.accessToken and AppConstants.featureFlag, then asks PushTokenUploader to upload;
 * clearUser resets the same state. The profile is cached in memory and parsed from stored JSON
 * only while that cache is null, and saveUserInfo writes storage and cache together.
 */
package app.user;

import android.content.Context;
import android.text.TextUtils;

import app.common.GsonHelper;
import config.AppConfig;
import app.core.AppConstants;
import app.core.AppPreferences;
import app.report.EventReporter;

import com.bridevan.ospark.common.bean.UserInfoBean;
import com.bridevan.ospark.service.PushTokenUploader;

public class UserSession {
    public static volatile UserSession instance;

    public final Context context;
    public UserInfoBean userInfo = null;

    public UserSession(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field creates one instance even when first calls
     * race; the application context is kept, so no activity is held by the singleton.
     */
    public static UserSession getInstance(Context context) {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Clears the tokens, the stored profile JSON, the in-memory profile and the reporting channel.
     */
    public void clearUser() {
        userInfo = null;
        // Resets the flag and in-memory token that onLogin set, so they agree with the emptied
        // preferences.
        AppConstants.featureFlag = false;
        AppConfig.accessToken = "";
        AppPreferences preferences = AppPreferences.getInstance(context);
        preferences.setAccessToken("");
        preferences.setRefreshToken("");
        preferences.setUserInfo("");
        preferences.clearRefreshTokenTime();
        EventReporter.getInstance(context).setChannel("");
    }

    public UserInfoBean getUserInfo() {
        // When nothing is stored or parsing fails, the cache stays null and preferences are read
        // again on the next call.
        if (userInfo == null) {
            userInfo = parseUserInfo(AppPreferences.getInstance(context).getUserInfo());
        }
        return userInfo;
    }

    public void onLogin(String accessToken, String refreshToken) {
        AppPreferences.getInstance(context).setAccessToken(accessToken);
        AppPreferences.getInstance(context).setRefreshToken(refreshToken);
        // The login time is stored as milliseconds since the epoch.
        AppPreferences.getInstance(context).setRefreshTokenTime(System.currentTimeMillis());
        AppConstants.featureFlag = true;
        AppConfig.accessToken = accessToken;
        PushTokenUploader.Companion.getInstance(context).uploadPushToken();
    }

    /**
     * Returns null for an empty or null string, when parsing yields null, or on any exception,
     * which is printed rather than thrown.
     */
    public final UserInfoBean parseUserInfo(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                UserInfoBean info = (UserInfoBean) GsonHelper.INSTANCE.fromJson(json, UserInfoBean.class);
                if (info != null) {
                    return info;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void saveUserInfo(UserInfoBean userInfo) {
        // Storage is written before the field, and the field keeps the object passed in, so later
        // edits to it show through getUserInfo.
        String json = GsonHelper.INSTANCE.toJson(userInfo);
        AppPreferences.getInstance(context).setUserInfo(json);
        this.userInfo = userInfo;
    }
}
