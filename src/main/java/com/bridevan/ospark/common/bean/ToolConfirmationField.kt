/*
 * Holds one confirmation entry with a key and a label; its value stays a raw JsonElement, so it
 * can hold any JSON type or be null.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class ToolConfirmationField(
    @SerializedName("key")
    var key: String = "",
    @SerializedName("label")
    var label: String = "",
    @SerializedName("value")
    var value: JsonElement? = null
)
