/*
 * Static wrappers around one shared Gson instance from GsonProvider. They read a primitive field
 * as text, parse a JsonObject, a string or a JSON array into typed objects, and serialize objects.
 * Every parse and serialize helper catches any exception, prints its stack trace and returns null,
 * so callers must treat null as failure.
 */
package app.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.json.GsonProvider;
import com.google.gson.Gson;

/**
 * Gson JSON 工具类
 */
public final class GsonHelper {
    // The helpers are static: Kotlin callers call them on the class, Java callers through INSTANCE.

    public static final GsonHelper INSTANCE = new GsonHelper();

    /**
     * Taken once at class initialization; every helper below reuses it, so its configuration
     * applies to all calls.
     */
    public static final Gson gson = GsonProvider.getGson();

    public static Gson getGson() {
        return gson;
    }

    /**
     * 取字段的字符串值，字段不存在、为 null 或不是基本类型时返回 null
     */
    public static String getString(JsonObject jsonObject, String key) {
        JsonElement element = jsonObject.get(key);
        if (element != null) {
            // A primitive is a string, number or boolean, so 42 comes back as "42" and true as
            // "true"; objects and arrays fall through to null.
            if (!element.isJsonNull() && element.isJsonPrimitive()) {
                return element.getAsString();
            }
        }

        return null;
    }

    /**
     * JsonObject 反序列化，遇到异常打印堆栈并返回 null
     */
    public static <T> T fromJsonObject(JsonObject jsonObj, Class<T> type) {
        try {
            return gson.fromJson(jsonObj, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * JSON 字符串反序列化，遇到异常打印堆栈并返回 null
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * JSON 数组反序列化为 List，遇到异常打印堆栈并返回 null
     */
    public static <T> List<T> fromJsonList(String json, Class<T> type) {
        try {
            // Builds the runtime type List<type>, so the elements are created as the given class
            // instead of Gson's generic maps.
            Type listType = TypeToken.getParameterized(List.class, type).getType();
            return gson.fromJson(json, listType);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object obj) {
        // Returns null here rather than letting Gson write the text "null".
        if (obj == null) {
            return null;
        }
        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
