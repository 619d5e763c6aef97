/*
 * Carries a tool confirmation's content: Gson-mapped "fields" and "buttons" lists plus email and
 * calendar values, with calendar times kept both as text and as Long timestamps.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a construction with no arguments gives empty lists and strings,
 * zero timestamps and null confirm and edit buttons.
 */
data class ToolConfirmationData(
    @SerializedName("fields")
    var fields: MutableList<ToolConfirmationField> = mutableListOf(),
    @SerializedName("buttons")
    var buttons: MutableList<ToolConfirmationButton> = mutableListOf(),
    var emailTo: String = "",
    var emailSubject: String = "",
    var emailBodyPreview: String = "",
    var calendarTitle: String = "",
    var calendarBeginTime: String = "",
    var calendarEndTime: String = "",
    var calendarBeginTimestamp: Long = 0,
    var calendarEndTimestamp: Long = 0,
    var calendarLocation: String = "",
    var calendarRrule: String = "",
    var calendarReminderMinutes: MutableList<Int> = mutableListOf(),
    var calendarDateTimeLine: String = "",
    var calendarRepeatText: String = "",
    var calendarReminderText: String = "",
    var confirmButton: ToolConfirmationButton? = null,
    var editButton: ToolConfirmationButton? = null
)
