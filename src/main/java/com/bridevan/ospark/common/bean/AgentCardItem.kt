package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Agent 卡片项
 */
data class AgentCardItem(
    @SerializedName("agent")
    val agent: String = "",
    @SerializedName("width")
    val width: String = "",
    @SerializedName("action")
    val action: String = "",
    @SerializedName("data")
    val data: CommonCardData = CommonCardData(),
    val isFill: Boolean = false,
    val cardType: Int = 0
)
