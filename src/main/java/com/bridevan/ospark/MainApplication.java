/*
 * Starts the app process: onCreate fills the static AppConfig fields from the platform and from
 * AppPreferences, then sets up the event reporter, the network client and the other initializers.
 * Order matters, because the language is settled before the temperature unit, which reads
 * AppConfig.languageCode, and before the reporter is handed that code. applyBestLanguage picks a
 * language from the built-in list when none was stored. syncPushUserId runs last and passes the
 * logged-in user id to EventReporter on a worker thread.
 */
package com.bridevan.ospark;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.os.LocaleListCompat;

import com.bridevan.ospark.common.bean.DeviceLocationInfo;
import com.bridevan.ospark.common.bean.LanguageData;
import com.bridevan.ospark.common.bean.UserInfoBean;
import com.bridevan.ospark.network.NetworkClient;
import com.bridevan.ospark.network.NetworkConfig;
import com.bridevan.ospark.ui.settings.LanguageActivity;

import config.AppConfig;

import app.core.AppConstants;
import app.core.AppPreferences;
import app.core.ThreadPoolManager;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.report.EventReporter;

import sdk.SdkBootstrap;

import startup.AppContextInitializer;
import startup.AppInitializer;

import app.user.UserSession;

public class MainApplication extends Application {
    /**
     * Reads the user on ThreadPoolManager's computeExecutor, so the caller returns before the task
     * runs; if no user is stored, nothing is sent.
     */
    public final void syncPushUserId(Context context) {
        ThreadPoolManager.getInstance().computeExecutor.execute(() -> {
            UserInfoBean userInfoBean = UserSession.getInstance(context).getUserInfo();
            if (userInfoBean != null) {
                EventReporter.getInstance(context).setChannel(userInfoBean.userId);
            }
        });
    }

    /**
     * Writes the window size in pixels to AppConfig.screenWidth and screenHeight. API 30 and up
     * read the current window bounds; older releases read the default display's real metrics,
     * which do not subtract system decorations.
     */
    public final void updateScreenSize() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= 30) {
            Rect bounds = wm.getCurrentWindowMetrics().getBounds();
            AppConfig.screenWidth = bounds.width();
            AppConfig.screenHeight = bounds.height();
            // Returning here keeps the older-API branch from overwriting the values just set.
            return;
        }
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metric);
        AppConfig.screenWidth = metric.widthPixels;
        AppConfig.screenHeight = metric.heightPixels;
    }

    /**
     * Chooses from LanguageActivity's list in three tiers: an exact code match, then a match on
     * the language part only, then the list's first entry. The pick is applied app-wide, saved as
     * the selected language and copied to AppConfig.languageCode; with an empty list nothing
     * changes.
     */
    public final void applyBestLanguage(AppPreferences appPreferences) {
        String lang;
        LanguageData defaultLang;
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // Builds the code in the underscore form the list codes are split on below, e.g. language
        // zh with country TW gives "zh_TW", and no country gives just "zh".
        if (TextUtils.isEmpty(country)) {
            lang = language;
        } else {
            lang = language + "_" + country;
        }
        List<LanguageData> list = LanguageActivity.Companion.getLanguages();
        Iterator<LanguageData> iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                defaultLang = null;
                break;
            }
            LanguageData candidate = iterator.next();
            if (lang.equals(candidate.getLanguageCode())) {
                defaultLang = candidate;
                break;
            }
        }
        // 没有完全匹配时，只按语言部分匹配
        if (defaultLang == null) {
            // Each candidate's code is cut at its first underscore, so for a system locale fr_CA
            // with "fr_FR" listed but not "fr_CA", "fr_FR" is taken; the earliest such entry wins.
            Iterator<LanguageData> fallbackIterator = list.iterator();
            while (true) {
                if (fallbackIterator.hasNext()) {
                    LanguageData candidate = fallbackIterator.next();
                    String tmpLangCode = candidate.getLanguageCode();
                    if (tmpLangCode.contains("_")) {
                        tmpLangCode = tmpLangCode.substring(0, tmpLangCode.indexOf("_"));
                    }
                    if (language.equals(tmpLangCode)) {
                        defaultLang = candidate;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        if (defaultLang != null) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(defaultLang.getLanguageBCPCode()));
            appPreferences.setSelectedLanguage(defaultLang);
            AppConfig.languageCode = defaultLang.getLanguageCode();
            return;
        }
        // No match at either tier, so the first listed language is used.
        if (!list.isEmpty()) {
            LanguageData firstLang = list.get(0);
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(firstLang.getLanguageBCPCode()));
            appPreferences.setSelectedLanguage(firstLang);
            AppConfig.languageCode = firstLang.getLanguageCode();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SdkBootstrap.initialize(this, false);
        Context applicationContext = getApplicationContext();
        // 跟随系统深色模式
        AppCompatDelegate.setDefaultNightMode(-1);
        updateScreenSize();
        AppConfig.sdkVersion = Build.VERSION.SDK_INT;
        AppConfig.downloadDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/";
        AppPreferences appPreferences = AppPreferences.getInstance(applicationContext);
        AppConfig.androidId = appPreferences.getAndroidId();
        try {
            // A failed package lookup is swallowed, leaving versionName and versionCode as they
            // were.
            PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            AppConfig.versionName = packageInfo.versionName;
            // Casting the long version code to int keeps its low 32 bits, which hold the plain
            // versionCode.
            AppConfig.versionCode = (int) PackageInfoCompat.getLongVersionCode(packageInfo);
        } catch (Exception ignored) {
        }
        AppConfig.channel = "own";
        AppConfig.timeZoneId = TimeZone.getDefault().getID();
        // A language saved on an earlier launch wins; only when none is stored does
        // applyBestLanguage choose and save one.
        LanguageData selectedLanguage = appPreferences.getSelectedLanguage();
        if (selectedLanguage != null) {
            AppConfig.languageCode = selectedLanguage.getLanguageCode();
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(selectedLanguage.getLanguageBCPCode()));
        } else {
            applyBestLanguage(appPreferences);
        }
        // An empty stored unit means none was chosen yet. The default unit applies unless the
        // language is English, judged from AppConfig.languageCode with its region cut off (e.g.
        // "en_GB" gives "en") or, if that code is empty, from the first app locale. The result is
        // saved, so later launches take the first branch.
        String temperatureUnit = appPreferences.getTemperatureUnit();
        if (!TextUtils.isEmpty(temperatureUnit)) {
            AppConfig.temperatureUnit = temperatureUnit;
        } else {
            AppConfig.temperatureUnit = AppConfig.defaultTemperatureUnit;
            if (!TextUtils.isEmpty(AppConfig.languageCode)) {
                String tmpLangCode = AppConfig.languageCode;
                if (tmpLangCode.contains("_")) {
                    tmpLangCode = tmpLangCode.substring(0, tmpLangCode.indexOf("_"));
                }
                if (TextUtils.equals("en", tmpLangCode)) {
                    AppConfig.temperatureUnit = AppConfig.englishTemperatureUnit;
                }
            } else {
                LocaleListCompat appLocales = AppCompatDelegate.getApplicationLocales();
                Locale locale;
                if (!appLocales.isEmpty() && (locale = appLocales.get(0)) != null && TextUtils.equals("en", locale.getLanguage())) {
                    AppConfig.temperatureUnit = AppConfig.englishTemperatureUnit;
                }
            }
            appPreferences.setTemperatureUnit(AppConfig.temperatureUnit);
        }
        AppConfig.accessToken = appPreferences.getAccessToken();
        // featureFlag is true exactly when a non-empty access token is stored.
        AppConstants.featureFlag = !TextUtils.isEmpty(AppConfig.accessToken);
        // Location fields are copied only when a location was stored; otherwise AppConfig keeps
        // its current values.
        DeviceLocationInfo locationInfo = appPreferences.getDeviceLocationInfo();
        if (locationInfo != null) {
            AppConfig.coordinate = locationInfo.getCoordinate();
            AppConfig.country = locationInfo.getCountry();
            AppConfig.region = locationInfo.getRegion();
            AppConfig.city = locationInfo.getCity();
        }
        // Configured after language and location are settled, because it receives
        // AppConfig.languageCode and AppConfig.coordinate.
        EventReporter eventReporter = EventReporter.getInstance(getApplicationContext());
        eventReporter.setIdentity(AppConfig.appIdentity, AppConfig.channel);
        eventReporter.setSessionId(AppConfig.languageCode);
        eventReporter.setLocation(AppConfig.coordinate);
        eventReporter.setDebugEnabled(false);
        AppInitializer.INSTANCE.init(this, false);
        // The configuration lambda only sets the base URL from AppConfig.
        NetworkClient.INSTANCE.init((NetworkConfig conf) -> {
            conf.setBaseUrl(AppConfig.baseUrl);
            return null;
        });
        AppContextInitializer.INSTANCE.init(getApplicationContext());
        syncPushUserId(getApplicationContext());
    }
}
