/*
 * A widget action's type string together with its raw JSON payload, read from the type and payload
 * keys.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class ChatWidgetActionBlock(
    @SerializedName("type")
    val type: String,
    @SerializedName("payload")
    val payload: JsonObject
)
