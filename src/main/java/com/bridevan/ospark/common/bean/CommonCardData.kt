package com.bridevan.ospark.common.bean

import resources.Drawables
import vf.c_2

/**
 * Every property has a default, so a card built with no arguments is valid and absent fields read
 * as empty strings, 0, false or empty lists. An absent value therefore cannot be told apart from a
 * real empty string, zero or false. Count, currentPrice and targetPrice are strings, not numbers.
 * Equality and copy() include iconResId.
 */
data class CommonCardData(
    @c_2("header_text")
    val headerText: String = "",
    @c_2("header_icon")
    val headerIcon: String = "",
    @c_2("action_text")
    val actionText: String = "",
    @c_2("title")
    val title: String = "",
    @c_2("description")
    val description: String = "",
    @c_2("image_url")
    val imageUrl: String = "",
    @c_2("audio_url")
    val audioUrl: String = "",
    @c_2("video_url")
    val videoUrl: String = "",
    @c_2("badge_text")
    val badgeText: String = "",
    @c_2("source_lang")
    val sourceLang: String = "",
    @c_2("target_lang")
    val targetLang: String = "",
    @c_2("primary_text")
    val primaryText: String = "",
    @c_2("secondary_text")
    val secondaryText: String = "",
    @c_2("count")
    val count: String = "",
    @c_2("title_text_color")
    val titleTextColor: String = "",
    @c_2("badge_text_color")
    val badgeTextColor: String = "",
    @c_2("important_count")
    val importantCount: Int = 0,
    @c_2("today_total")
    val todayTotal: Int = 0,
    @c_2("auto_cleared_expired_count")
    val autoClearedExpiredCount: Int = 0,
    @c_2("playable")
    val playable: Boolean = false,
    @c_2("has_bound_email_account")
    val hasBoundEmailAccount: Boolean = false,
    @c_2("has_bound_calendar_account")
    val hasBoundCalendarAccount: Boolean = false,
    @c_2("status")
    val status: String = "",
    @c_2("tracking_count")
    val trackingCount: Int = 0,
    @c_2("tracking_text")
    val trackingText: String = "",
    @c_2("expired_count")
    val expiredCount: Int = 0,
    @c_2("expired_text")
    val expiredText: String = "",
    @c_2("current_price")
    val currentPrice: String = "",
    @c_2("target_price")
    val targetPrice: String = "",
    @c_2("items")
    val items: List<CommonCardItemData> = emptyList(),
    @c_2("buttons")
    val buttons: List<CommonCardButtonData> = emptyList(),
    // Not part of the JSON payload; local icon resource shown on the card.
    val iconResId: Int = Drawables.DEFAULT_CARD_ICON,
)
