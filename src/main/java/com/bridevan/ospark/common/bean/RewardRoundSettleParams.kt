package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * The round's start and end are Long values, and the type allows an empty segments list.
 */
data class RewardRoundSettleParams(
    @c_2("round_id")
    val roundId: String,
    @c_2("round_start_at")
    val roundStartAt: Long,
    @c_2("round_end_at")
    val roundEndAt: Long,
    @c_2("segments")
    val segments: List<RewardRoundSegmentParams>
)
