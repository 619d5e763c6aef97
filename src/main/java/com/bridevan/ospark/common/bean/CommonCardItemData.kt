package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Every field has a default, so a key absent from the data gives 0, false or an empty string
 * instead of null, and start, end and timestamp read as 0.
 */
data class CommonCardItemData(
    @c_2("id") val id: Int = 0,
    @c_2("title") val title: String = "",
    @c_2("subtitle") val subtitle: String = "",
    @c_2("sender_name") val senderName: String = "",
    @c_2("from_avatar") val fromAvatar: String = "",
    @c_2("time_text") val timeText: String = "",
    @c_2("timestamp") val timestamp: Long = 0,
    @c_2("action_text") val actionText: String = "",
    @c_2("action") val action: String = "",
    @c_2("start") val start: Long = 0,
    @c_2("end") val end: Long = 0,
    @c_2("all_day") val allDay: Boolean = false,
    @c_2("start_time_text") val startTimeText: String = "",
    @c_2("end_time_text") val endTimeText: String = "",
    @c_2("location") val location: String = "",
    @c_2("is_conflict") val isConflict: Boolean = false,
    @c_2("button_color") val buttonColor: String = "",
    @c_2("button_text_color") val buttonTextColor: String = ""
)
