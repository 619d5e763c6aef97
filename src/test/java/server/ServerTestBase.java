package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Starts a backend stand-in on a free port for each test and calls it the way the app does. */
public abstract class ServerTestBase {
    protected BackendServer server;
    protected String base;
    protected final OkHttpClient http = new OkHttpClient();

    @Before
    public void startServer() throws Exception {
        server = new BackendServer();
        base = server.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The envelope answered for method path (relative to the base URL), body JSON or null, token or null. */
    protected JsonObject call(String method, String path, String token, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(base + path);
        if (token != null) b.header("Authorization", "Bearer " + token);
        RequestBody body = json == null ? (method.equals("POST") ? RequestBody.create(new byte[0]) : null)
                : RequestBody.create(json, MediaType.get("application/json"));
        b.method(method, body);
        try (Response r = http.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** Registers an account and returns its access token. */
    protected String register(String email) throws Exception {
        JsonObject r = call("POST", "api/user/register", null, "{\"email\":\"" + email + "\",\"password\":\"5f4dcc3b\"}");
        return r.getAsJsonObject("data").getAsJsonObject("auth_token").get("access_token").getAsString();
    }
}
