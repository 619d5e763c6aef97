/*
 * One travel entry for the welcome screen: event id, title, optional location and time label.
 */
package com.bridevan.ospark.common.bean

data class ChatWelcomeTravelCardData(
    val eventId: Long,
    val title: String,
    val location: String?,
    val timeLabel: String,
)
