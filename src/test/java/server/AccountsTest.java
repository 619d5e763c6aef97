package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;

import org.junit.Test;

public class AccountsTest extends ServerTestBase {

    @Test
    public void registerLoginAndRefreshRoundTrip() throws Exception {
        register("ann@test.io");
        assertEquals(1004, call("POST", "api/user/register", null, "{\"email\":\"ann@test.io\",\"password\":\"x\"}").get("code").getAsInt());
        JsonObject wrong = call("POST", "api/user/login", null, "{\"email\":\"ann@test.io\",\"password\":\"nope\"}");
        assertEquals(1002, wrong.get("code").getAsInt());
        assertFalse(wrong.get("message").getAsString().isEmpty());
        assertEquals(1003, call("POST", "api/user/login", null, "{\"email\":\"bob@test.io\",\"password\":\"5f4dcc3b\"}").get("code").getAsInt());

        JsonObject auth = call("POST", "api/user/login", null, "{\"email\":\"ann@test.io\",\"password\":\"5f4dcc3b\"}")
                .getAsJsonObject("data").getAsJsonObject("auth_token");
        String access = auth.get("access_token").getAsString();
        JsonObject info = call("GET", "api/user/info", access, null).getAsJsonObject("data");
        assertEquals("ann@test.io", info.get("email").getAsString());
        assertNotEquals("active", info.getAsJsonObject("membership").get("status").getAsString());
        assertEquals(401, call("GET", "api/user/info", "stale", null).get("code").getAsInt());
        assertFalse(call("POST", "api/user/membership/purchase", access, "{}").get("code").getAsInt() == 0);

        String refresh = auth.get("refresh_token").getAsString();
        JsonObject fresh = call("POST", "api/user/refresh_token", refresh, null).getAsJsonObject("data").getAsJsonObject("auth_token");
        assertNotEquals(access, fresh.get("access_token").getAsString());
        assertEquals(0, call("GET", "api/user/info", fresh.get("access_token").getAsString(), null).get("code").getAsInt());
        assertEquals(401, call("POST", "api/user/refresh_token", refresh, null).get("code").getAsInt());
    }
}
