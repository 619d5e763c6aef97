/*
 * Holds one card item as Gson maps it from JSON, with sender, time, action, a start-end range with
 * all-day and conflict flags, a location and button colors; it has no logic of its own.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor; Gson can then
 * build the object through it, and keys missing from the JSON keep these defaults.
 */
data class CommonCardItemData(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("subtitle") val subtitle: String = "",
    @SerializedName("sender_name") val senderName: String = "",
    @SerializedName("from_avatar") val fromAvatar: String = "",
    @SerializedName("time_text") val timeText: String = "",
    @SerializedName("timestamp") val timestamp: Long = 0,
    @SerializedName("action_text") val actionText: String = "",
    @SerializedName("action") val action: String = "",
    @SerializedName("start") val start: Long = 0,
    @SerializedName("end") val end: Long = 0,
    @SerializedName("all_day") val allDay: Boolean = false,
    @SerializedName("start_time_text") val startTimeText: String = "",
    @SerializedName("end_time_text") val endTimeText: String = "",
    @SerializedName("location") val location: String = "",
    @SerializedName("is_conflict") val isConflict: Boolean = false,
    @SerializedName("button_color") val buttonColor: String = "",
    @SerializedName("button_text_color") val buttonTextColor: String = ""
)
