/*
 * Wraps a widget action block with optional item, thread and agent identifiers, which default to
 * null. These are read from snake_case keys such as item_id and thread_id.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class ChatWidgetActionEnvelope(
    @SerializedName("item_id")
    val itemId: String? = null,
    @SerializedName("thread_id")
    val threadId: String? = null,
    @SerializedName("agent")
    val agent: String? = null,
    @SerializedName("action")
    val action: ChatWidgetActionBlock
)
