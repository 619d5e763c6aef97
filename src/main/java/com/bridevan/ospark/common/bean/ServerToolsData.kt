/*
 * Holds one tool entry parsed from JSON, with each snake_case key mapped to a field by Gson and
 * only the wait message allowed to be null.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin non-null types do not stop Gson from leaving a field null when its key is absent from
 * the JSON.
 */
data class ServerToolsData(
    @SerializedName("display_name")
    var displayName:String,
    @SerializedName("icon")
    var icon: String,
    @SerializedName("is_visible")
    var isVisible: Boolean,
    @SerializedName("name")
    var name:String,
    @SerializedName("title_argument_name")
    var titleArgumentName:String,
    @SerializedName("output_title")
    var outputTitle:String,
    @SerializedName("visible_outputs")
    var visibleOutputs:List<String>,
    @SerializedName("expected_wait_message")
    var waitMessage:String? = null
)
