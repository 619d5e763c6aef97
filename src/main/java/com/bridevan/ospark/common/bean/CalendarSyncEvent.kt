package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Only eventId, masterEventId, beginTime and endTime have no defaults. Any other field left out
 * becomes null, false or an empty reminder list.
 */
data class CalendarSyncEvent(
    @c_2("eventId") val eventId: String,
    @c_2("masterEventId") val masterEventId: String,
    @c_2("title") val title: String? = null,
    @c_2("description") val description: String? = null,
    @c_2("beginTime") val beginTime: Long,
    @c_2("endTime") val endTime: Long,
    @c_2("duration") val duration: String? = null,
    @c_2("location") val location: String? = null,
    @c_2("isAllDay") val isAllDay: Boolean = false,
    @c_2("rrule") val rrule: String? = null,
    @c_2("hasAlarm") val hasAlarm: Boolean = false,
    @c_2("reminderMinutes") val reminderMinutes: List<Int> = emptyList()
)
