/*
 * Pairs a text with its type string, under Gson keys text and type.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class ChatContent(
    @SerializedName("text")
    var text: String,
    @SerializedName("type")
    var type: String,
)
