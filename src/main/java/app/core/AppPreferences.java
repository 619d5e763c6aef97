/*
 * Stores app state in one SharedPreferences file: encrypted access and refresh tokens, plain
 * strings and numbers, and cached objects turned into JSON through GsonHelper. One shared
 * instance, built from the application context by getInstance, owns a single editor that every
 * setter fills and then commits synchronously. Object getters return null when their key is
 * missing or holds an empty string. Most object setters ignore null input and print, then drop,
 * serialization exceptions, so a failed write leaves the previous value in place. The temperature
 * unit and default language tag getters both fall back to the stored selected language.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.bridevan.ospark.common.bean.AgentCardsData;
import com.bridevan.ospark.common.bean.AgentData;
import com.bridevan.ospark.common.bean.DeviceLocationInfo;
import com.bridevan.ospark.common.bean.EmailInboxFirstPageCache;
import com.bridevan.ospark.common.bean.ImageConfigData;
import com.bridevan.ospark.common.bean.LanguageData;
import com.bridevan.ospark.common.bean.MusicConfigData;
import com.bridevan.ospark.common.bean.PodcastConfigData;
import com.bridevan.ospark.common.bean.SearchSuggestionItem;
import com.bridevan.ospark.common.bean.ServerToolsData;
import com.bridevan.ospark.common.bean.ToolsArguments;
import com.bridevan.ospark.common.bean.TranslateConfigData;
import com.bridevan.ospark.common.bean.VideoConfigData;

import config.AppConfig;

import app.common.GsonHelper;
import app.common.TripleDesCipher;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * 应用偏好设置管理类
 * <p>
 * 负责管理应用的本地存储，包括用户认证信息、配置数据和用户偏好设置
 */
@SuppressWarnings({"ApplySharedPref", "unused", "UnusedReturnValue"})
public class AppPreferences {
    /** 单例模式实例 */
    public static volatile AppPreferences instance;
    /** 共享首选项名称 */
    public final String prefsName = "YsValues";
    // ===== 认证相关常量 =====
    /** 访问令牌键名 */
    public final String accessTokenKey = "access_token";
    /** 刷新令牌键名 */
    public final String refreshTokenKey = "refresh_token";
    /** 刷新令牌时间键名 */
    public final String refreshTokenTimeKey = "refresh_token_time";
    /** 用户信息键名 */
    public final String userInfoKey = "user_info";
    // ===== FCM相关常量 =====
    /** FCM令牌键名 */
    public final String fcmTokenKey = "fcm_token";
    // ===== 用户偏好设置键名 =====
    /** AI代理列表键名 */
    public final String agentListKey = "agent_list";
    /** 最近使用的AI代理列表键名 */
    public final String recentAgentListKey = "recent_agent_list";
    /** 播客配置数据键名 */
    public final String podcastConfigKey = "podcast_config_data";
    /** 图像配置数据键名 */
    public final String imageConfigKey = "image_config_data";
    /** 翻译配置数据键名 */
    public final String translateConfigKey = "translate_config_data";
    /** 视频配置数据键名 */
    public final String videoConfigKey = "video_config_data";
    // Key for the MusicConfigData JSON read by getMusicConfigData and written by
    // setMusicConfigData.
    public final String musicConfigKey = "music_config_data";
    /** 服务器工具列表键名 */
    public final String serverToolsKey = "server_tools";
    /** 首页发现页第一页缓存键名 */
    public final String homeDiscoverFirstPageKey = "home_discover_first_page";
    /** 首页 AgentCards 缓存键名 */
    public final String homeAgentCardsKey = "home_agent_cards";
    /** Email Inbox 第一页缓存键名 */
    public final String emailInboxFirstPageKey = "email_inbox_first_page";
    /** 本地天气信息键名 */
    public final String localWeatherKey = "local_weather";
    /** 用户选择的语言偏好键名 */
    public final String selectedLanguageKey = "selected_language";
    /** 气温单位设置键名 */
    public final String temperatureUnitKey = "temperature_unit";
    /** 默认语言标签键名 */
    public final String defaultLanguageTagKey = "default_language_tag";
    /** 首页InputView可移动距离键名 */
    public final String homePageInputViewMoveDistanceKey = "home_page_input_view_can_move_distance";
    /** 设备位置信息缓存键名 */
    public final String deviceLocationInfoKey = "device_location_info";
    /** 搜索历史键名 */
    public final String searchHistoryKey = "search_history";
    /** 全局搜索默认建议列表键名 */
    public final String globalSearchSuggestionsKey = "global_search_default_suggestions";

    public final int defaultCapsuleY = 30;
    /** 用户  AI 浮动胶囊最后停靠在屏幕左边 */
    public final String aiCapsuleEdgeLeftKey = "ai_capsule_edge_left";
    /** AI 胶囊 Y 轴坐标键名 */
    public final String aiCapsuleYKey = "ai_capsule_y";
    // File opened in the constructor under prefsName with mode 0 (private to the app); every
    // getter reads from it.
    public SharedPreferences prefs;
    // Single editor shared by all setters; each setter puts its values and then calls commit,
    // which writes synchronously and so blocks the calling thread until the file is saved.
    public SharedPreferences.Editor editor;
    // Kept so getAndroidId can reach the content resolver.
    public Context _ctx;

    public AppPreferences(Context ctx) {
        // Taking the application context means any Context works as the argument and the
        // long-lived instance does not keep a screen alive.
        _ctx = ctx.getApplicationContext();
        prefs = _ctx.getSharedPreferences(prefsName, 0);
        editor = prefs.edit();
    }

    /** 获取单例实例 */
    public static AppPreferences getInstance(Context context) {
        // Double-checked locking: the unlocked check skips synchronization once the instance
        // exists, the check inside the lock stops two threads that both saw null from building
        // two, and volatile makes the finished object visible to other threads; only the first
        // caller's context is ever used.
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences(context);
                }
            }
        }
        return instance;
    }

    // ===== 认证相关方法 =====

    /**
     * 设置刷新令牌
     * <p>
     * 加密存储
     */
    public void setRefreshToken(String token) {
        // Tokens are stored encrypted by a TripleDesCipher built from AppConfig.p, and the getters
        // decrypt with a cipher built from the same value, so both sides must keep using it.
        TripleDesCipher tripleDesCipher = new TripleDesCipher(AppConfig.p);
        String value = tripleDesCipher.encrypt(token);
        editor.putString(refreshTokenKey, value);
        editor.commit();
    }

    /**
     * 获取刷新令牌
     * <p>
     * 自动解密
     */
    public String getRefreshToken() {
        // A missing key yields the empty default, which is still passed through decrypt.
        String token = prefs.getString(refreshTokenKey, "");
        TripleDesCipher tripleDesCipher = new TripleDesCipher(AppConfig.p);
        return tripleDesCipher.decrypt(token);
    }

    // Stored as a plain long, not encrypted like the tokens.
    public void setRefreshTokenTime(long time) {
        editor.putLong(refreshTokenTimeKey, time);
        editor.commit();
    }

    public long getRefreshTokenTime() {
        // Returns 0 when never set or after clearRefreshTokenTime.
        return prefs.getLong(refreshTokenTimeKey, 0);
    }

    public void clearRefreshTokenTime() {
        // Removes the key rather than writing 0, so the getter falls back to its 0 default.
        editor.remove(refreshTokenTimeKey);
        editor.commit();
    }

    /**
     * 设置访问令牌
     * <p>
     * 加密存储
     */
    public void setAccessToken(String token) {
        TripleDesCipher tripleDesCipher = new TripleDesCipher(AppConfig.p);
        String value = tripleDesCipher.encrypt(token);
        editor.putString(accessTokenKey, value);
        editor.commit();
    }

    /**
     * 获取访问令牌
     * <p>
     * 自动解密
     */
    public String getAccessToken() {
        String token = prefs.getString(accessTokenKey, "");
        TripleDesCipher tripleDesCipher = new TripleDesCipher(AppConfig.p);
        return tripleDesCipher.decrypt(token);
    }

    /**
     * 设置用户信息
     */
    public void setUserInfo(String userInfo) {
        // Stored as given, unencrypted; getUserInfo returns an empty string while unset.
        editor.putString(userInfoKey, userInfo);
        editor.commit();
    }

    /**
     * 获取用户信息
     */
    public String getUserInfo() {
        return prefs.getString(userInfoKey, "");
    }

    // ===== FCM相关方法 =====

    /** 设置FCM令牌 */
    public void setFcmToken(String fcmToken) {
        editor.putString(fcmTokenKey, fcmToken);
        editor.commit();
    }

    /** 获取FCM令牌 */
    public String getFcmToken() {
        return prefs.getString(fcmTokenKey, "");
    }

    // ===== 用户偏好相关方法 =====

    /** 获取AI代理列表 */
    public List<AgentData> getAgentList() {
        // Stored as a JSON array that fromJsonList turns back into AgentData items; a missing or
        // empty value gives null, not an empty list.
        String list = prefs.getString(agentListKey, "");
        if (!list.isEmpty()) {
            return GsonHelper.INSTANCE.fromJsonList(list, AgentData.class);
        }
        return null;
    }

    /** 设置AI代理列表 */
    public void setAgentList(ArrayList<AgentData> list) {
        // A null or empty list is ignored, so this cannot clear the cache: passing an empty list
        // keeps the previously stored agents.
        if (list != null && !list.isEmpty()) {
            try {
                String json = GsonHelper.INSTANCE.toJson(list);
                if (json != null && !json.isEmpty()) {
                    editor.putString(agentListKey, json);
                    editor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 获取最近使用的AI代理列表 */
    public List<AgentData> getRecentAgentList() {
        String list = prefs.getString(recentAgentListKey, "");
        if (!list.isEmpty()) {
            return GsonHelper.INSTANCE.fromJsonList(list, AgentData.class);
        }
        return null;
    }

    /** 设置最近使用的AI代理列表 */
    public void setRecentAgentList(ArrayList<AgentData> list) {
        // Unlike setAgentList, an empty list is still serialized and written, so it replaces the
        // previous recent list.
        if (list != null) {
            try {
                String json = GsonHelper.INSTANCE.toJson(list);
                if (json != null && !json.isEmpty()) {
                    editor.putString(recentAgentListKey, json);
                    editor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 获取本地天气信息 */
    public ToolsArguments getLocalWeather() {
        // Weather is cached as one ToolsArguments JSON object; null when nothing is stored.
        String weather = prefs.getString(localWeatherKey, "");
        if (!weather.isEmpty()) {
            return GsonHelper.INSTANCE.fromJson(weather, ToolsArguments.class);
        }
        return null;
    }

    /** 设置本地天气信息 */
    public void setLocalWeather(ToolsArguments localWeather) {
        // Same write pattern as the other object setters: null input is skipped, JSON is written
        // only when non-null and non-empty, and exceptions are printed and dropped.
        if (localWeather != null) {
            try {
                String json = GsonHelper.INSTANCE.toJson(localWeather);
                if (json != null && !json.isEmpty()) {
                    editor.putString(localWeatherKey, json);
                    editor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ===== 配置数据相关方法 =====

    /** 获取播客配置数据 */
    public PodcastConfigData getPodcastConfigData() {
        String podcastConfig = prefs.getString(podcastConfigKey, "");
        if (!podcastConfig.isEmpty()) {
            // Parsing is not wrapped in try/catch here, so any exception GsonHelper.fromJson
            // raises reaches the caller.
            return GsonHelper.INSTANCE.fromJson(podcastConfig, PodcastConfigData.class);
        }
        return null;
    }

    /** 设置播客配置数据 */
    public void setPodcastConfigData(PodcastConfigData podcastConfigData) {
        if (podcastConfigData != null) {
            try {
                String json = GsonHelper.INSTANCE.toJson(podcastConfigData);
                if (json != null && !json.isEmpty()) {
                    editor.putString(podcastConfigKey, json);
                    editor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 获取图像配置数据 */
    public ImageConfigData getImageConfigData() {
        String imageConfig = prefs.getString(imageConfigKey, "");
        if (!imageConfig.isEmpty()) {
            // Same read pattern as the podcast getter, for ImageConfigData under imageConfigKey.
            return GsonHelper.INSTANCE.fromJson(imageConfig, ImageConfigData.class);
        }
        return null;
    }

    /** 设置图像配置数据 */
    public void setImageConfigData(ImageConfigData imageConfigData) {
        if (imageConfigData != null) {
            try {
                String json = GsonHelper.INSTANCE.toJson(imageConfigData);
                if (json != null && !json.isEmpty()) {
                    editor.putString(imageConfigKey, json);
                    editor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 获取翻译配置数据 */
    public TranslateConfigData getTranslateConfigData() {
        String translateConfig = prefs.getString(translateConfigKey, "");
        if (!translateConfig.isEmpty()) {
            // Same read pattern, for TranslateConfigData; null when nothing is stored.
            return GsonHelper.INSTANCE.fromJson(translateConfig, TranslateConfigData.class);
        }
        return null;
    }

    /** 设置翻译配置数据 */
    public void setTranslateConfigData(TranslateConfigData translateConfigData) {
        if (translateConfigData != null) {
            try {
                String json = GsonHelper.INSTANCE.toJson(translateConfigData);
                if (json != null && !json.isEmpty()) {
                    editor.putString(translateConfigKey, json);
                    editor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 获取视频配置数据 */
    public VideoConfigData getVideoConfigData() {
        String videoConfig = prefs.getString(videoConfigKey, "");
        if (!videoConfig.isEmpty()) {
            // Same read pattern, for VideoConfigData; null when nothing is stored.
            return GsonHelper.INSTANCE.fromJson(videoConfig, VideoConfigData.class);
        }
        return null;
    }

    /** 设置视频配置数据 */
    public void setVideoConfigData(VideoConfigData videoConfigData) {
        if (videoConfigData != null) {
            try {
                String json = GsonHelper.INSTANCE.toJson(videoConfigData);
                if (json != null && !json.isEmpty()) {
                    editor.putString(videoConfigKey, json);
                    editor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Same read pattern as the other config getters, for MusicConfigData under musicConfigKey.
    public MusicConfigData getMusicConfigData() {
        String s = prefs.getString(musicConfigKey, "");
        if (!s.isEmpty()) return GsonHelper.INSTANCE.fromJson(s, MusicConfigData.class);
        return null;
    }

    public void setMusicConfigData(MusicConfigData musicConfigData) {
        if (musicConfigData != null) {
            try {
                String s = GsonHelper.INSTANCE.toJson(musicConfigData);
                if (s != null && !s.isEmpty()) {
                    editor.putString(musicConfigKey, s);
                    editor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 获取服务器工具列表 */
    public List<ServerToolsData> getServerTools() {
        // Tool list stored as a JSON array; null when absent.
        String tools = prefs.getString(serverToolsKey, "");
        if (!tools.isEmpty()) {
            return GsonHelper.INSTANCE.fromJsonList(tools, ServerToolsData.class);
        }
        return null;
    }

    /** 设置服务器工具列表 */
    public void setServerTools(ArrayList<ServerToolsData> serverTools) {
        // Empty lists are ignored as in setAgentList, so the previously stored tools stay cached.
        if (serverTools != null && !serverTools.isEmpty()) {
            try {
                String json = GsonHelper.INSTANCE.toJson(serverTools);
                if (json != null && !json.isEmpty()) {
                    editor.putString(serverToolsKey, json);
                    editor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public AgentCardsData getHomeAgentCards() {
        String cards = prefs.getString(homeAgentCardsKey, "");
        // Unlike most getters, parse errors are caught and turned into null, so a corrupt cache
        // reads the same as no cache.
        if (cards != null && !cards.isEmpty()) {
            try {
                return GsonHelper.INSTANCE.fromJson(cards, AgentCardsData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void setHomeAgentCards(AgentCardsData cards) {
        if (cards != null) {
            try {
                String json = GsonHelper.INSTANCE.toJson(cards);
                if (json != null && !json.isEmpty()) {
                    editor.putString(homeAgentCardsKey, json);
                    editor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public EmailInboxFirstPageCache getEmailInboxFirstPage() {
        String cache = prefs.getString(emailInboxFirstPageKey, "");
        // Empty or missing cache returns null early; a parse failure below also returns null.
        if (cache.isEmpty()) return null;
        
        try {
            return GsonHelper.INSTANCE.fromJson(cache, EmailInboxFirstPageCache.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Email Inbox 第一页缓存 */
    public void setEmailInboxFirstPage(EmailInboxFirstPageCache cache) {
        if (cache != null) {
            try {
                String json = GsonHelper.INSTANCE.toJson(cache);
                if (json != null && !json.isEmpty()) {
                    editor.putString(emailInboxFirstPageKey, json);
                    editor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ===== 用户语言相关方法 =====

    /** 获取用户选择的语言偏好 */
    public LanguageData getSelectedLanguage() {
        String languageInfo = prefs.getString(selectedLanguageKey, "");
        if (!languageInfo.isEmpty()) {
            return GsonHelper.INSTANCE.fromJson(languageInfo, LanguageData.class);
        }
        return null;
    }

    /** 设置用户选择的语言偏好 */
    public void setSelectedLanguage(LanguageData selectedLanguage) {
        // No try/catch here, so exceptions from toJson reach the caller; the JSON is written
        // whenever it is non-null, even if empty.
        if (selectedLanguage != null) {
            String json = GsonHelper.INSTANCE.toJson(selectedLanguage);
            if (json != null) {
                editor.putString(selectedLanguageKey, json);
                editor.commit();
            }
        }
    }

    /** 获取气温单位 */
    public String getTemperatureUnit() {
        // 默认值：未设置时根据所选语言判断，英语与其他语言使用不同单位
        String unit = prefs.getString(temperatureUnitKey, "");
        // A language code starting with "en" in any case, for example "en-US", gives AppConfig.englishTemperatureUnit.
        // Codes such as "fr", a blank or null code, or no selected language give AppConfig.defaultTemperatureUnit.
        String defaultUnit = unit.isBlank()
                ? Optional.ofNullable(getSelectedLanguage())
                                     .map(LanguageData::getLanguageCode)
                                     .filter(language -> !language.isBlank())
                                     .map(language -> language.toLowerCase().startsWith("en") ? AppConfig.englishTemperatureUnit : AppConfig.defaultTemperatureUnit)
                                     .orElse(AppConfig.defaultTemperatureUnit)
                : unit;
        // A stored unit is returned as stored; the language-based default applies only while the
        // key is absent.
        return prefs.getString(temperatureUnitKey, defaultUnit);
    }

    /** 设置气温单位 */
    public void setTemperatureUnit(String unit) {
        // Null, empty or whitespace-only units are ignored, so a blank unit cannot replace a
        // stored one.
        if (unit != null && !unit.trim().isEmpty()) {
            editor.putString(temperatureUnitKey, unit);
            editor.commit();
        }
    }

    /** 获取默认语言标签 */
    public String getDefaultLanguageTag() {
        // 读取默认语言标签，如果为空则使用选择的语言
        String defaultLanguage = prefs.getString(defaultLanguageTagKey, "");
        // A missing, empty or whitespace-only tag is replaced by the selected language's code,
        // returned as is.
        if (defaultLanguage.isBlank()) {
            LanguageData selectedLanguage = getSelectedLanguage();
            if (selectedLanguage != null) {
                return selectedLanguage.getLanguageCode();
            }
        }
        // With no selected language either, the blank stored string is returned, for example an
        // empty string when never set.
        return defaultLanguage;
    }

    /** 设置默认语言标签 */
    public void setDefaultLanguageTag(String languageTag) {
        // Null is ignored, but an empty or blank tag is stored, which makes the getter fall back
        // to the selected language again.
        if (languageTag == null) return;
        editor.putString(defaultLanguageTagKey, languageTag);
        editor.commit();
    }

    /** 获取设备位置信息 */
    public DeviceLocationInfo getDeviceLocationInfo() {
        // Location is cached as one DeviceLocationInfo JSON object; null when absent.
        String locationInfo = prefs.getString(deviceLocationInfoKey, "");
        if (!locationInfo.isEmpty()) {
            return GsonHelper.INSTANCE.fromJson(locationInfo, DeviceLocationInfo.class);
        }
        return null;
    }

    /** 设置设备位置信息 */
    public void setDeviceLocationInfo(DeviceLocationInfo locationInfo) {
        if (locationInfo != null) {
            try {
                String json = GsonHelper.INSTANCE.toJson(locationInfo);
                if (json != null && !json.isEmpty()) {
                    editor.putString(deviceLocationInfoKey, json);
                    editor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 获取全局搜索默认建议列表（未缓存或为空时返回 null） */
    public List<SearchSuggestionItem> getGlobalSearchSuggestions() {
        // Null means nothing usable is cached: the key was never written or holds an empty string.
        if (!prefs.contains(globalSearchSuggestionsKey)) return null;

        String globalSearchSuggestions = prefs.getString(globalSearchSuggestionsKey, "");
        if (globalSearchSuggestions.isEmpty()) return null;

        List<SearchSuggestionItem> list = GsonHelper.INSTANCE.fromJsonList(globalSearchSuggestions, SearchSuggestionItem.class);
        // Stored JSON that fromJsonList turns into null gives an empty list instead, so callers
        // can tell a missing cache (null) from an unusable one (empty list).
        if (list != null) return list;
        
        return new ArrayList<>();
    }

    /** 设置全局搜索默认建议列表（允许传入 null/空列表覆盖缓存） */
    public void setGlobalSearchSuggestions(List<SearchSuggestionItem> list) {
        // Null becomes an empty list, so passing null still overwrites the cache instead of
        // leaving the old suggestions in place.
        List<SearchSuggestionItem> safeList = list == null ? new ArrayList<>() : list;
        try {
            String json = GsonHelper.INSTANCE.toJson(safeList);
            if (json != null) {
                editor.putString(globalSearchSuggestionsKey, json);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备的 ANDROID_ID 并缓存
     */
    public String getAndroidId() {
        // Cached under the literal key android_id, which has no field constant.
        String androidId = prefs.getString("android_id", "");
        try {
            if (TextUtils.isEmpty(androidId)) {
                // On the first call, or while the cached value is empty, the id is read from
                // Settings.Secure; a null result returns an empty string, and neither null nor
                // empty is cached, so the next call asks the system again.
                androidId = Settings.Secure.getString(_ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (androidId == null) return "";
                if (!androidId.equals("")) {
                    editor.putString("android_id", androidId);
                    editor.commit();
                }
            }
        } catch (Exception e) {
            // On an exception the trace is printed and whatever androidId holds is returned, which
            // is still the value read from prefs.
            e.printStackTrace();
        }
        return androidId;
    }

    /** 读取用户 AI 浮动胶囊最后停靠在屏幕左边 */
    public boolean isAiCapsuleEdgeLeft() {
        // Defaults to true, the left edge, when no position was saved.
        return prefs.getBoolean(aiCapsuleEdgeLeftKey, true);
    }

    public int getAiCapsuleY() {
        return prefs.getInt(aiCapsuleYKey, -1);  // use -1 mark not init
    }

    public void setAiCapsulePosition(boolean isLeft, int y) {
        // Side and Y are put on the editor together and saved by one commit, so both keys change
        // in the same write.
        editor.putBoolean(aiCapsuleEdgeLeftKey, isLeft);
        editor.putInt(aiCapsuleYKey, y);
        editor.commit();
    }

}
