/*
 * Groups a round id, its start and end values as longs and its segments, which Gson writes as an
 * array of RewardRoundSegmentParams objects.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class RewardRoundSettleParams(
    @SerializedName("round_id")
    val roundId: String,
    @SerializedName("round_start_at")
    val roundStartAt: Long,
    @SerializedName("round_end_at")
    val roundEndAt: Long,
    @SerializedName("segments")
    val segments: List<RewardRoundSegmentParams>
)
