package common;

import android.content.Context;
import android.content.SharedPreferences;

/** The analytics client's own preferences (upload limits). */
public final class SettingsStore {
    private static volatile SettingsStore instance;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    private SettingsStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("event_report", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static SettingsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore(context);
                }
            }
        }
        return instance;
    }
}
