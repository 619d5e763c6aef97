package json

import com.google.gson.JsonObject

/** The targets an action's payload carries: `{"urls": [target, fallback, …]}`. */
object JsonListUtils {
    fun toStringList(payload: JsonObject): List<String> =
        payload.getAsJsonArray("urls")?.filter { it.isJsonPrimitive }?.map { it.asString }.orEmpty()
}
