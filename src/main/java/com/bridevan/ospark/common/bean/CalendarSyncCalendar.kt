/*
 * Describes one calendar that can be synced, keyed by a required Long calendarId with optional
 * account and display details.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Only calendarId has no default, so Kotlin callers must supply it. visible is true unless a
 * caller passes another value.
 */
data class CalendarSyncCalendar(
    @SerializedName("calendarId") val calendarId: Long,
    @SerializedName("accountName") val accountName: String? = null,
    @SerializedName("accountType") val accountType: String? = null,
    @SerializedName("calendarDisplayName") val calendarDisplayName: String? = null,
    @SerializedName("ownerAccount") val ownerAccount: String? = null,
    @SerializedName("visible") val visible: Boolean = true
)
