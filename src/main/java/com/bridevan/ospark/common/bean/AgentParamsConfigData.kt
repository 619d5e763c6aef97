/*
 * Holds one agent parameter from the server: its key name, label, raw options JSON and the option
 * lists parsed from that JSON.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * optionsStringList and optionsList stay null until parseOptionsData runs; a successful parse also
 * sets configOptions to null.
 */
data class AgentParamsConfigData(
    @SerializedName("name")
    var configName: String = "",
    @SerializedName("display_name")
    var displayName: String = "",
    @SerializedName(value = "options")
    var configOptions: JsonElement? = null,
    @SerializedName(value = "options_with_codes")
    var optionsWithCodes: List<AgentParamsConfigOptionsData>? = null,
    //上面是请求参数，下面是解析后的参数
    var optionsStringList: MutableList<String>? = null,
    var optionsList: MutableList<AgentParamsConfigOptionsData>? = null,
)
