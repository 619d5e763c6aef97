package json

import com.google.gson.JsonObject

/** Reads an "open.url" action's payload {"urls": [primary, fallbacks…]} as a list of links. */
object JsonListUtils {
    fun toStringList(payload: JsonObject): List<String> {
        val urls = payload.get("urls")?.takeIf { it.isJsonArray }?.asJsonArray ?: return emptyList()
        return urls.filter { it.isJsonPrimitive }.map { it.asString }.filter { it.isNotBlank() }
    }
}
