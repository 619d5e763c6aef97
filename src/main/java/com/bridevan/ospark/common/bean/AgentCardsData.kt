package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * AgentCards 数据
 */
data class AgentCardsData(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("items")
    val items: List<AgentCardItem> = emptyList()
)
