/*
 * Picks the extra query parameters out of a chat deeplink and stores them as a JSON string or
 * restores them from one. It also splits comma-separated attachment ids and turns them into upload
 * entries. The extras map fits the deeplinkExtras argument of ChatAgentParam.toJsonObject.
 */
package com.bridevan.ospark.common.bean

import android.net.Uri
import app.common.GsonHelper
import chat.adapter.BaseItemAdapter
import com.google.gson.reflect.TypeToken

object ChatDeeplinkExtraParams{

    /**
     * These query keys are left out of the extras map. Matching is case-sensitive, which is why
     * both audioUrl and audio_url are listed.
     */
    private val RESERVED_QUERY_KEYS = setOf(
        "id",
        "agent_key",
        "msg",
        "template_key",
        "trip_id",
        "name",
        "prompt",
        "coverImage",
        "audioUrl",
        "attachment_ids", // comma-separated attachment ids
        "audio_url",
    )

    fun fromChatUri(uri: Uri): Map<String, String> = mutableMapOf<String, String>().apply {
        uri.queryParameterNames.forEach { key ->
            if (key !in RESERVED_QUERY_KEYS) {
                // Values are trimmed, so a parameter that is empty or only spaces is dropped. A
                // repeated key keeps the first value that getQueryParameter returns.
                val value = uri.getQueryParameter(key)?.trim().orEmpty()
                if (value.isNotEmpty()) put(key, value)
            }
        }
    }

    fun fromJson(json: String?): Map<String, String>? {
        if (json.isNullOrBlank()) return null
        // Malformed JSON yields null instead of throwing, and an empty object also comes back as
        // null.
        return runCatching { GsonHelper.getGson().fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type) }
            .getOrNull()
            ?.takeIf { it.isNotEmpty() }
    }

    /**
     * 解析 attachment_ids：逗号分隔，去空白。
     */
    fun parseAttachmentIds(raw: String?): List<String> = raw
        ?.split(',')
        ?.map { it.trim() }
        ?.filter { it.isNotEmpty() }
        .orEmpty()

    fun toJson(map: Map<String, String>): String = GsonHelper.toJson(map).orEmpty()

    /**
     * 将 attachment_id 列表转换为 [UploadFileResultData] 列表。
     */
    fun toUploadFileResultDataList(ids: List<String>): ArrayList<UploadFileResultData> = ArrayList(ids.map {
        UploadFileResultData(
            id = it,
            fileResultData = it,
            displayId = BaseItemAdapter.nextId(),
            uploadStatus = 1,
        )
    })
}
