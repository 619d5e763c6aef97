/*
 * Holds four string fields for a report, each bound to a snake_case JSON key and defaulting to an
 * empty string.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class ReportParamsData(
    @SerializedName("feedback_type")
    var feedbackType: String = "",
    @SerializedName("content_type")
    var contentType: String = "",
    @SerializedName("content_id")
    var contentId: String = "",
    @SerializedName("description")
    var description: String = ""
)
