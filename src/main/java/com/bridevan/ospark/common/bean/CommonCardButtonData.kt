/*
 * A card button's text, primary action, fallback actions, icon and colors, mapped from snake_case
 * JSON keys. Each constructor default is an empty string, or an empty list for fallback actions.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class CommonCardButtonData(
    @SerializedName("text")
    val text: String = "",
    @SerializedName("action")
    val action: String = "",
    @SerializedName("fallback_actions")
    val fallbackActions: List<String> = emptyList(),
    @SerializedName("button_icon")
    val buttonIcon: String = "",
    @SerializedName("button_color")
    val buttonColor: String = "",
    @SerializedName("button_text_color")
    val buttonTextColor: String = ""
)
