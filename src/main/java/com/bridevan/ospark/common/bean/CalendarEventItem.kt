/*
 * Describes one calendar event entry, with Gson mapping each property to a snake_case JSON key. It
 * has every field of CalendarDetailData plus calendar, account, duration, alarm and provider
 * fields. Unlike that class, it is not Parcelable.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; visible
 * starts as true, while allDay and hasAlarm start as false.
 */
data class CalendarEventItem(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("event_id") val eventId: String = "",
    @SerializedName("master_event_id") val masterEventId: String? = null,
    @SerializedName("calendar_id") val calendarId: String? = null,
    @SerializedName("account_name") val accountName: String? = null,
    @SerializedName("account_type") val accountType: String? = null,
    @SerializedName("calendar_display_name") val calendarDisplayName: String? = null,
    @SerializedName("owner_account") val ownerAccount: String? = null,
    @SerializedName("visible") val visible: Boolean = true,
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String? = null,
    @SerializedName("start") val start: Long = 0,
    @SerializedName("end") val end: Long = 0,
    @SerializedName("duration") val duration: String? = null,
    @SerializedName("all_day") val allDay: Boolean = false,
    @SerializedName("location") val location: String? = null,
    @SerializedName("has_alarm") val hasAlarm: Boolean = false,
    @SerializedName("reminder_minutes") val reminderMinutes: List<Int> = emptyList(),
    @SerializedName("rrule") val rrule: String? = null,
    @SerializedName("provider") val provider: String? = null
)
