package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Point counts are Int, unlike the Long balances in UserPointsLedgerItem; the USD rate is a String
 * and must be parsed before arithmetic.
 */
data class UserPointsSummaryData(
    @c_2("total_points")
    val totalPoints: Int = 0,
    @c_2("available_points")
    val availablePoints: Int = 0,
    @c_2("frozen_points")
    val frozenPoints: Int = 0,
    @c_2("today_got_points")
    val todayGotPoints: Int = 0,
    @c_2("today_got_title")
    val todayGotTitle: String? = null,
    @c_2("total_got_title")
    val totalGotTitle: String? = null,
    @c_2("points_to_usd_rate")
    val pointsToUsdRate: String? = null,
    @c_2("watch_task_rules")
    val watchTaskRules: List<String>? = null,
    @c_2("exchange_url")
    val exchangeUrl: String? = null
)
