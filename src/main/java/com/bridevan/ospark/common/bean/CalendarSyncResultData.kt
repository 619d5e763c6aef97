package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * When not supplied, every count defaults to zero and calendarId to null.
 */
data class CalendarSyncResultData(
    @c_2("calendar_id") val calendarId: String? = null,
    @c_2("received") val received: Int = 0,
    @c_2("saved_events") val savedEvents: Int = 0,
    @c_2("saved_recurrence_rules") val savedRecurrenceRules: Int = 0
)
