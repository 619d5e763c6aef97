/*
 * Message part mapped from the type, text and annotations keys; isComplete has no annotation and
 * defaults to true, while the other fields start empty.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class MessageContent(
    @SerializedName("type") var type: String = "",
    @SerializedName("text") var text: String = "",
    @SerializedName("annotations") var annotations: MutableList<String> = mutableListOf(),
    var isComplete: Boolean = true
)
