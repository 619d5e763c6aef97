package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * There are no defaults, so the content id, content type and watch seconds must all be supplied.
 */
data class RewardRoundSegmentParams(
    @c_2("content_id")
    val contentId: Int,
    @c_2("content_type")
    val contentType: String,
    @c_2("watch_seconds")
    val watchSeconds: Int
)
