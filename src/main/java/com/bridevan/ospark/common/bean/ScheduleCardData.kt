package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * eventCount is stored as given and never checked against events.size.
 */
data class ScheduleCardData(
    @c_2("event_count")
    val eventCount: Int = 0,

    @c_2("events")
    val events: List<ScheduleEventItem> = emptyList()
)
