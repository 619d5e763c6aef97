package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * The defaults give a blank round id, limit not reached and zero points today.
 */
data class RewardRoundStartData(
    @c_2("round_id")
    val roundId: String = "",
    @c_2("limit_reached")
    val limitReached: Boolean = false,
    @c_2("today_got_points")
    val todayGotPoints: Int = 0
)
