package com.bridevan.ospark.common.bean

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * 搜索建议 action 字段
 */
data class SearchSuggestionAction(
    @SerializedName("type")
    val type: String = "",

    @SerializedName("payload")
    val payload: JsonObject? = null,

    @SerializedName("handler")
    val handler: String? = null,

    @SerializedName("loadingBehavior")
    val loadingBehavior: String? = null
)
