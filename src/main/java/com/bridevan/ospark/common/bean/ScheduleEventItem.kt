/*
 * Gson model of one schedule event, with its start and end times kept as unparsed strings.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class ScheduleEventItem(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("title")
    val title: String = "",

    @SerializedName("start_time")
    val startTime: String = "",

    @SerializedName("end_time")
    val endTime: String = ""
)
