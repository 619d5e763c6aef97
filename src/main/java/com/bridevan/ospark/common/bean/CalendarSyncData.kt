package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * One calendar and one timezone string cover the whole events list.
 */
data class CalendarSyncData(
    @c_2("calendar") val calendar: CalendarSyncCalendar,
    @c_2("timezone") val timezone: String,
    @c_2("events") val events: List<CalendarSyncEvent>
)
