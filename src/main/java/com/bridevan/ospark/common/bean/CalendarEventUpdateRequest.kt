/*
 * Describes a calendar event as a Gson-mapped object whose JSON keys are camelCase and match the
 * Kotlin property names.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a caller can set only the fields it has.
 * beginTime and endTime are Long values, and reminderMinutes can hold several entries.
 */
data class CalendarEventUpdateRequest(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("beginTime") val beginTime: Long? = null,
    @SerializedName("endTime") val endTime: Long? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("isAllDay") val isAllDay: Boolean? = null,
    @SerializedName("rrule") val rrule: String? = null,
    @SerializedName("hasAlarm") val hasAlarm: Boolean? = null,
    @SerializedName("reminderMinutes") val reminderMinutes: List<Int>? = null
)
