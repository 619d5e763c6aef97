/*
 * One segment entry with content id, content type and watch_seconds, all required because none has
 * a default.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class RewardRoundSegmentParams(
    @SerializedName("content_id")
    val contentId: Int,
    @SerializedName("content_type")
    val contentType: String,
    @SerializedName("watch_seconds")
    val watchSeconds: Int
)
