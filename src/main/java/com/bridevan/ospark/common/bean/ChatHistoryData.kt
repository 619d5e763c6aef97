/*
 * Holds one chat-history entry read by Gson from server keys such as updated_at; monthDayStr and
 * itemType have no @SerializedName, so Gson matches them by field name.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class ChatHistoryData(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("agent")
    var agent: String = "",
    @SerializedName("agent_icon")
    var agentIcon: String = "",
    @SerializedName("updated_at")
    var updatedAt: String = "",
    @SerializedName("updated_at_timestamp")
    var updatedTimestamp: Long = 0L,
    var monthDayStr: String = "",
    var itemType: Int = 0
)
