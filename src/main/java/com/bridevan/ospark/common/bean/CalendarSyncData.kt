/*
 * Gson-mapped sync payload holding one calendar, its timezone string and the list of its events.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class CalendarSyncData(
    @SerializedName("calendar") val calendar: CalendarSyncCalendar,
    @SerializedName("timezone") val timezone: String,
    @SerializedName("events") val events: List<CalendarSyncEvent>
)
