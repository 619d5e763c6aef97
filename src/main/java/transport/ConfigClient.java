package transport;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import config.AppConfig;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The analytics server, on the app's backend: GET analytics/config gives the upload limits
 * ({"data":{"limit_num","limit_time_seconds"}}), POST analytics/upload takes a packed batch and
 * answers {"code":0}. Both return the response text, or "" when the server can't be reached.
 */
public final class ConfigClient {
    private static final ConfigClient INSTANCE = new ConfigClient();
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static ConfigClient getInstance() {
        return INSTANCE;
    }

    public static String fetchConfig() {
        return call(new Request.Builder().url(AppConfig.baseUrl + "analytics/config").get().build());
    }

    public static String send(String payload) {
        RequestBody body = RequestBody.create(payload, MediaType.get("text/plain; charset=utf-8"));
        return call(new Request.Builder().url(AppConfig.baseUrl + "analytics/upload").post(body).build());
    }

    private static String call(Request request) {
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : "";
        } catch (IOException | IllegalArgumentException e) {
            return "";
        }
    }
}
