/*
 * Result of a calendar sync: an optional calendar id plus received and saved counts, each
 * defaulting to null or zero.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class CalendarSyncResultData(
    @SerializedName("calendar_id") val calendarId: String? = null,
    @SerializedName("received") val received: Int = 0,
    @SerializedName("saved_events") val savedEvents: Int = 0,
    @SerializedName("saved_recurrence_rules") val savedRecurrenceRules: Int = 0
)
