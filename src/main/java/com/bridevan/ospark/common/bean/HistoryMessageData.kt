/*
 * Holds one batch of chat history, where the JSON keys data and has_more fill these two fields.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class HistoryMessageData(
    @SerializedName("data")
    var historyMessageList: MutableList<ChatMessage> = mutableListOf(),
    @SerializedName("has_more")
    var hasMore: Boolean = false,
)
