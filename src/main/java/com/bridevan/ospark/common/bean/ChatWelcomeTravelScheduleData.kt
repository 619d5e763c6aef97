/*
 * A list of travel cards with email and calendar binding flags, defaulting to empty and unbound.
 */
package com.bridevan.ospark.common.bean

data class ChatWelcomeTravelScheduleData(
    val items: List<ChatWelcomeTravelCardData> = emptyList(),
    val hasBoundEmailAccount: Boolean = false,
    val hasBoundCalendarAccount: Boolean = false,
)
