/*
 * Stores small app settings in one private SharedPreferences file and hands out a single shared
 * instance through getInstance. Every setter writes through the one shared editor and commits
 * synchronously, so a value is on disk before the setter returns. Two getters fill in a missing
 * value on first read: the Android ID is fetched from system settings and cached, and the
 * data-update time is stamped with the current clock.
 */
package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

public class AppPreferences {

    public SharedPreferences prefs;
    public Context context;
    public SharedPreferences.Editor editor;
    public String prefsFileName = "YsValues";

    public final String keyAndroidId = "android_id";
    public final String keyDeviceId = "device_id";
    public final String keyPrivacyAgreeVersionCode = "privacy_and_guide_agree_versioncode";
    public final String keyScreenInit = "screen_init";
    public final String keyChatRoleList = "chat_role_list";
    public final String keySoftKeyboardHeight = "soft_key_board_height";
    public final String keyLastMlDataUpdateTime = "last_check_mldata_update_time";
    public final String keySelroNiaWeatherCache = "smart_scene_weather_cache";
    public final String keySelroNiaAgentCardsCache = "smart_scene_agent_cards_cache";
    public final String keySelroNiaDiscoverCache = "smart_scene_discover_cache";

    public static AppPreferences instance;
    public static AppPreferences getInstance(Context context){
        if(instance == null){
            instance = new AppPreferences(context);
        }

        return instance;
    }

    public AppPreferences(Context context){
        // Only the application context is kept, so the instance can outlive the component that
        // first created it.
        this.context = context.getApplicationContext();
        prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Returns the stored ID when there is one; otherwise reads Settings.Secure.ANDROID_ID and
     * caches it only if it is non-empty, so an empty result is looked up again on the next call. A
     * null from the system yields "", and if the lookup throws, the trace is printed and the empty
     * stored value is returned.
     */
    public String getAndroidId(){
        String android_id = prefs.getString(keyAndroidId, "");
        try {
            if (TextUtils.isEmpty(android_id)) {
                android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if(android_id == null){
                    return "";
                }
                if (!android_id.equals("")) {
                    editor.putString(keyAndroidId, android_id);
                    editor.commit();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return android_id;
    }


    public long getLastMlDataUpdateTime(){
        long lTime = prefs.getLong(keyLastMlDataUpdateTime, 0);
        // Zero means nothing was stored yet, so the first call records the current time and
        // returns it instead of 0.
        if(lTime == 0){
            lTime = System.currentTimeMillis();
            setLastMlDataUpdateTime(lTime);
        }
        return lTime;
    }

    public void setLastMlDataUpdateTime(long time){
        editor.putLong(keyLastMlDataUpdateTime, time);
        editor.commit();
    }

    public long getPrivacyAgreeVersionCode(){
        // Returns 0 until setPrivacyAgreeVersionCode has stored a value.
        long vc = prefs.getLong(keyPrivacyAgreeVersionCode, 0);
        return vc;
    }

    public void setPrivacyAgreeVersionCode(long vc){
        editor.putLong(keyPrivacyAgreeVersionCode, vc);
        editor.commit();
    }

    public boolean isScreenInit(){
        boolean bInit = prefs.getBoolean(keyScreenInit, false);
        return bInit;
    }

    public void setScreenInit(boolean sInit){
        editor.putBoolean(keyScreenInit, sInit);
        editor.commit();
    }
}
