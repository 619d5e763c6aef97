/*
 * Gson-mapped parameters holding only the agent key, serialized as "agent".
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class AgentCardClickParams(
    @SerializedName("agent")
    val agent: String,
)
