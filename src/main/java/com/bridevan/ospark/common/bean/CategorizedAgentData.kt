/*
 * Groups AgentData entries under a key and display name, each defaulting to empty, with Gson key
 * names.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class CategorizedAgentData(
    @SerializedName("key") val key: String = "",
    @SerializedName("display_name") val displayName: String = "",
    @SerializedName("agents") val agents: List<AgentData> = emptyList()
)
