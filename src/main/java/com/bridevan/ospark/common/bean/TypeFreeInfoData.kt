package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * All four counts are Ints defaulting to zero, giving a no-argument constructor too.
 */
data class TypeFreeInfoData(
    @c_2("avg_speed_per_min")
    var avgSpeedPerMin: Int = 0,
    @c_2("saved_time_min")
    var savedTimeMin: Int = 0,
    @c_2("total_duration_min")
    var totalDurationMin: Int = 0,
    @c_2("total_word_count")
    var totalWordCount: Int = 0
)
