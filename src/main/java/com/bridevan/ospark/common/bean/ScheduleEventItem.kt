package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Start and end times are kept as raw strings, not parsed.
 */
data class ScheduleEventItem(
    @c_2("id")
    val id: String = "",

    @c_2("title")
    val title: String = "",

    @c_2("start_time")
    val startTime: String = "",

    @c_2("end_time")
    val endTime: String = ""
)
