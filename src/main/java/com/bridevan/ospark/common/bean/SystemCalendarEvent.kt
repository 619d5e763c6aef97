/*
 * Carries one calendar event as immutable data: its timing, recurrence rule, duration and reminder
 * minutes, together with the owning calendar's account and visibility details, compared field by
 * field.
 */
package com.bridevan.ospark.common.bean

data class SystemCalendarEvent(
    val eventId: String,
    val masterEventId: String,
    val title: String?,
    val description: String?,
    val beginTime: Long,
    val endTime: Long,
    val location: String?,
    val isAllDay: Boolean,
    val rrule: String?,
    val hasAlarm: Boolean,
    val duration: String?,
    val reminderMinutes: List<Int>,
    val calendarId: Long,
    val accountName: String?,
    val accountType: String?,
    val calendarDisplayName: String?,
    val ownerAccount: String?,
    val visible: Boolean,
)
