/*
 * Carries a single url string under the JSON key url, empty by default.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class SaveAttachmentParams(
    @SerializedName("url")
    var url: String = ""
)
