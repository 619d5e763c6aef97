/*
 * Reads round_id, limit_reached and today_got_points, and because every field has a default,
 * absent keys leave empty, false or zero.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class RewardRoundStartData(
    @SerializedName("round_id")
    val roundId: String = "",
    @SerializedName("limit_reached")
    val limitReached: Boolean = false,
    @SerializedName("today_got_points")
    val todayGotPoints: Int = 0
)
