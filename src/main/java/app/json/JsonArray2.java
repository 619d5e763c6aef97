package app.json;

import org.json.JSONArray;
import org.json.JSONException;

/** The app's JSON array: org.json's JSONArray with add. */
public class JsonArray2 extends JSONArray {
    public JsonArray2() {
    }

    public JsonArray2(String json) throws JSONException {
        super(json);
    }

    public JsonArray2 add(Object value) {
        put(value);
        return this;
    }
}
