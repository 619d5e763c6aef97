/*
 * Holds one page of calendar events parsed by Gson, with paging counters and flags for bound email
 * and calendar accounts.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin emits a no-argument constructor that Gson can use. A
 * missing key keeps its default, such as an empty items list or page 1.
 */
data class CalendarEventsPageData(
    @SerializedName("items") val items: List<CalendarEventItem> = emptyList(),
    @SerializedName("total") val total: Int = 0,
    @SerializedName("page") val page: Int = 1,
    @SerializedName("size") val size: Int = 0,
    @SerializedName("trip_id") val tripId: Int? = null,
    @SerializedName("has_bound_email_account") val hasBoundEmailAccount: Boolean = false,
    @SerializedName("has_bound_calendar_account") val hasBoundCalendarAccount: Boolean = false
)
