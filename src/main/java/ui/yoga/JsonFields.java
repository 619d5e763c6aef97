package ui.yoga;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** Lenient readers of widget JSON fields: a missing, null or mistyped field reads as absent. */
final class JsonFields {
    private JsonFields() {
    }

    private static JsonPrimitive primitive(JsonObject obj, String key) {
        JsonElement e = obj.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsJsonPrimitive() : null;
    }

    /** The field as text, "" when absent. */
    static String getString(JsonObject obj, String key) {
        String value = optString(obj, key);
        return value == null ? "" : value;
    }

    static String optString(JsonObject obj, String key) {
        JsonPrimitive p = primitive(obj, key);
        return p == null ? null : p.getAsString();
    }

    /** A number, or a string holding a whole number. */
    static Integer optInt(JsonObject obj, String key) {
        JsonPrimitive p = primitive(obj, key);
        if (p == null) return null;
        if (p.isNumber()) return p.getAsInt();
        try {
            return Integer.valueOf(p.getAsString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Float optFloat(JsonObject obj, String key) {
        JsonPrimitive p = primitive(obj, key);
        if (p == null) return null;
        if (p.isNumber()) return p.getAsFloat();
        try {
            return Float.valueOf(p.getAsString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A JSON boolean or the text true/false (any case); anything else gives the default. */
    static boolean optBoolean(JsonObject obj, String key, boolean defaultValue) {
        JsonPrimitive p = primitive(obj, key);
        if (p == null) return defaultValue;
        if (p.isBoolean()) return p.getAsBoolean();
        String s = p.getAsString().trim();
        return s.equalsIgnoreCase("true") || (!s.equalsIgnoreCase("false") && defaultValue);
    }

    static boolean isTrue(JsonObject obj, String key) {
        return optBoolean(obj, key, false);
    }

    static JsonObject optObject(JsonObject obj, String key) {
        JsonElement e = obj.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray optArray(JsonObject obj, String key) {
        JsonElement e = obj.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    /** "background", or its misspelling "backgroud" that some widget JSON carries. */
    static String getBackground(JsonObject obj) {
        String value = optString(obj, "background");
        return value != null ? value : optString(obj, "backgroud");
    }
}
