package common;

import android.content.Context;
import android.os.Build;

import app.json.JsonObject2;
import config.AppConfig;

/** Builds the envelope of an analytics upload: who sends it and from where; the events go in later. */
public final class RequestBuilder {
    private final String packageName;

    public RequestBuilder(Context context) {
        packageName = context.getPackageName();
    }

    public JsonObject2 build(String userId, String token, String channel, String sessionId, float latitude, float longitude) {
        return new JsonObject2()
                .put("user_id", userId)
                .put("token", token)
                .put("channel", channel)
                .put("session_id", sessionId)
                .put("lat", (double) latitude)
                .put("lon", (double) longitude)
                .put("package", packageName)
                .put("version_name", AppConfig.versionName)
                .put("version_code", AppConfig.versionCode)
                .put("device_id", AppConfig.androidId)
                .put("os", "android")
                .put("os_version", Build.VERSION.SDK_INT)
                .put("model", Build.MODEL);
    }
}
