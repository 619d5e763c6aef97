package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Every property has a default, so an instance can be built from any subset of named values;
 * visible is the only Boolean defaulting to true. Unlike CalendarDetailData, this is not
 * Parcelable.
 */
data class CalendarEventItem(
    @c_2("id") val id: Long = 0,
    @c_2("event_id") val eventId: String = "",
    @c_2("master_event_id") val masterEventId: String? = null,
    @c_2("calendar_id") val calendarId: String? = null,
    @c_2("account_name") val accountName: String? = null,
    @c_2("account_type") val accountType: String? = null,
    @c_2("calendar_display_name") val calendarDisplayName: String? = null,
    @c_2("owner_account") val ownerAccount: String? = null,
    @c_2("visible") val visible: Boolean = true,
    @c_2("title") val title: String = "",
    @c_2("description") val description: String? = null,
    @c_2("start") val start: Long = 0,
    @c_2("end") val end: Long = 0,
    @c_2("duration") val duration: String? = null,
    @c_2("all_day") val allDay: Boolean = false,
    @c_2("location") val location: String? = null,
    @c_2("has_alarm") val hasAlarm: Boolean = false,
    @c_2("reminder_minutes") val reminderMinutes: List<Int> = emptyList(),
    @c_2("rrule") val rrule: String? = null,
    @c_2("provider") val provider: String? = null
)
