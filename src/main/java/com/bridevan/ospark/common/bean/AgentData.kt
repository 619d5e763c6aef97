/*
 * Gson-mapped agent description, display name, icon and key, each defaulting to an empty string;
 * action alone is nullable and defaults to null.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class AgentData(
    /**
     * agent 描述
     */
    @SerializedName("description")
    var description: String = "",

    /**
     * agent 显示名称
     */
    @SerializedName("display_name")
    var displayName: String = "",

    /**
     * agent 图标
     */
    @SerializedName("icon")
    var icon: String = "",

    /**
     * agent 标识
     */
    @SerializedName("key")
    var key: String = "",

    @SerializedName("action")
    var action: String? = null
)
