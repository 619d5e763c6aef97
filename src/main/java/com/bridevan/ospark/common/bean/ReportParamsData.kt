package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * All four fields are mutable with empty defaults, so callers can create it empty and fill fields
 * later.
 */
data class ReportParamsData(
    @c_2("feedback_type")
    var feedbackType: String = "",
    @c_2("content_type")
    var contentType: String = "",
    @c_2("content_id")
    var contentId: String = "",
    @c_2("description")
    var description: String = ""
)
