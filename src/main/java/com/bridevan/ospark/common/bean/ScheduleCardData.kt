/*
 * Gson model of a schedule card: an event count plus its list of events.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class ScheduleCardData(
    @SerializedName("event_count")
    val eventCount: Int = 0,

    @SerializedName("events")
    val events: List<ScheduleEventItem> = emptyList()
)
