/*
 * One event in a calendar sync payload, read and written by Gson under the listed JSON keys.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Only eventId, masterEventId, beginTime and endTime lack defaults, so any Kotlin constructor call
 * must pass them; the other fields fall back to null, false or an empty list.
 */
data class CalendarSyncEvent(
    @SerializedName("eventId") val eventId: String,
    @SerializedName("masterEventId") val masterEventId: String,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("beginTime") val beginTime: Long,
    @SerializedName("endTime") val endTime: Long,
    @SerializedName("duration") val duration: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("isAllDay") val isAllDay: Boolean = false,
    @SerializedName("rrule") val rrule: String? = null,
    @SerializedName("hasAlarm") val hasAlarm: Boolean = false,
    @SerializedName("reminderMinutes") val reminderMinutes: List<Int> = emptyList()
)
