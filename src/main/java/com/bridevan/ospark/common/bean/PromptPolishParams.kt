/*
 * Wraps one required text value under the JSON key content.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class PromptPolishParams(
    @SerializedName("content")
    val content:String
)
