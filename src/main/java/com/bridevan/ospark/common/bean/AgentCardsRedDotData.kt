package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * AgentCards 红点数据
 */
data class AgentCardsRedDotData(
    @SerializedName("show_red_dot")
    val showRedDot: Boolean = false
)
