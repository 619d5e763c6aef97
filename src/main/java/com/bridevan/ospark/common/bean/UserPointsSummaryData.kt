/*
 * Carries a user's points summary from JSON: total, available and frozen counts, today's gain,
 * display titles, the points-to-USD rate kept as a string, watch task rule lines and an exchange
 * URL.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Counts default to zero, and the optional text and list fields default to null when their key is
 * missing.
 */
data class UserPointsSummaryData(
    @SerializedName("total_points")
    val totalPoints: Int = 0,
    @SerializedName("available_points")
    val availablePoints: Int = 0,
    @SerializedName("frozen_points")
    val frozenPoints: Int = 0,
    @SerializedName("today_got_points")
    val todayGotPoints: Int = 0,
    @SerializedName("today_got_title")
    val todayGotTitle: String? = null,
    @SerializedName("total_got_title")
    val totalGotTitle: String? = null,
    @SerializedName("points_to_usd_rate")
    val pointsToUsdRate: String? = null,
    @SerializedName("watch_task_rules")
    val watchTaskRules: List<String>? = null,
    @SerializedName("exchange_url")
    val exchangeUrl: String? = null
)
