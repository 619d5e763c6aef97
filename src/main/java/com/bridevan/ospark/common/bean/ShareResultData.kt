/*
 * Carries the id, title and frontendUrl of a share result, each empty by default.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class ShareResultData(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("frontendUrl")
    var frontendUrl: String = ""
)
