package com.bridevan.ospark.common.bean

import com.google.gson.JsonObject
import vf.c_2

/**
 * 搜索建议 action 字段
 */
data class SearchSuggestionAction(
    @c_2("type")
    val type: String = "",

    @c_2("payload")
    val payload: JsonObject? = null,

    @c_2("handler")
    val handler: String? = null,

    @c_2("loadingBehavior")
    val loadingBehavior: String? = null
)
