package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Holds four integer counters that Gson maps from snake_case JSON keys to camelCase fields; a
 * missing key leaves 0.
 */
data class TypeFreeInfoData(
    @SerializedName("avg_speed_per_min")
    var avgSpeedPerMin: Int = 0,
    @SerializedName("saved_time_min")
    var savedTimeMin: Int = 0,
    @SerializedName("total_duration_min")
    var totalDurationMin: Int = 0,
    @SerializedName("total_word_count")
    var totalWordCount: Int = 0
)
