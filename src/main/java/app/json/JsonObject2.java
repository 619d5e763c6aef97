package app.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's JSON object: org.json's JSONObject with getters that take a default, a put that does
 * not throw, and nested objects handed out as JsonObject2.
 */
public class JsonObject2 extends JSONObject {
    public JsonObject2() {
    }

    public JsonObject2(String json) throws JSONException {
        super(json);
    }

    @Override
    public Object opt(String name) {
        Object value = super.opt(name);
        if (value instanceof JSONObject && !(value instanceof JsonObject2)) {
            try {
                JsonObject2 copy = new JsonObject2(value.toString());
                super.put(name, copy);
                return copy;
            } catch (JSONException e) {
                return value;
            }
        }
        return value;
    }

    @Override
    public JsonObject2 put(String name, Object value) {
        try {
            super.put(name, value);
        } catch (JSONException ignored) {
            // a null name or a non-finite number is not stored
        }
        return this;
    }

    @Override
    public JsonObject2 put(String name, int value) {
        return put(name, (Object) value);
    }

    @Override
    public JsonObject2 put(String name, long value) {
        return put(name, (Object) value);
    }

    @Override
    public JsonObject2 put(String name, double value) {
        return put(name, (Object) value);
    }

    @Override
    public JsonObject2 put(String name, boolean value) {
        return put(name, (Object) value);
    }

    /** put under the name Gson's JsonObject gives it. */
    public JsonObject2 addProperty(String name, String value) {
        return put(name, (Object) value);
    }

    /** The nested object under name, or null. */
    public JsonObject2 getJsonObject(String name) {
        Object value = opt(name);
        return value instanceof JsonObject2 ? (JsonObject2) value : null;
    }

    public String getString(String name, String defaultValue) {
        return isNull(name) ? defaultValue : optString(name, defaultValue);
    }

    public String getAsString(String name, String defaultValue) {
        return getString(name, defaultValue);
    }

    public boolean getAsBoolean(String name, boolean defaultValue) {
        return optBoolean(name, defaultValue);
    }

    public int getInt(String name, int defaultValue) {
        return optInt(name, defaultValue);
    }

    public long getLong(String name, long defaultValue) {
        return optLong(name, defaultValue);
    }

    public double getDouble(String name, double defaultValue) {
        return optDouble(name, defaultValue);
    }
}
