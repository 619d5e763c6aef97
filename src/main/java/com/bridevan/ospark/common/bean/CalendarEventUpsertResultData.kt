/*
 * Holds the result of saving a calendar event, read by Gson from snake_case JSON keys into
 * camelCase properties.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so any key missing from the JSON stays null. id is
 * an Int, while eventId and masterEventId are strings.
 */
data class CalendarEventUpsertResultData(
    @SerializedName("calendar_id") val calendarId: String? = null,
    @SerializedName("action") val action: String? = null,
    @SerializedName("saved") val saved: Boolean? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("event_id") val eventId: String? = null,
    @SerializedName("master_event_id") val masterEventId: String? = null,
    @SerializedName("saved_recurrence_rules") val savedRecurrenceRules: Int? = null,
    @SerializedName("deactivated_recurrence_rules") val deactivatedRecurrenceRules: Int? = null
)
