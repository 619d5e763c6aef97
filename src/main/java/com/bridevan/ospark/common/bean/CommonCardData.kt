/*
 * Holds the content of one card as decoded from JSON with Gson. Each annotated property reads the
 * snake_case key named in its SerializedName, so renaming a Kotlin property leaves the wire format
 * unchanged, while editing an annotation string changes which key is read. Every property has a
 * default, so a key missing from the payload leaves an empty string, zero, false or an empty list
 * rather than failing. Nested items and buttons decode as lists of their own card types, and one
 * icon resource is set locally instead of being read from the data.
 */
package com.bridevan.ospark.common.bean

import resources.Drawables
import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor
 * that Gson can use, so omitted keys keep these defaults. Count and the two prices are typed as
 * strings, so formatting them is left to whatever displays the card.
 */
data class CommonCardData(
    @SerializedName("header_text")
    val headerText: String = "",
    @SerializedName("header_icon")
    val headerIcon: String = "",
    @SerializedName("action_text")
    val actionText: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("image_url")
    val imageUrl: String = "",
    @SerializedName("audio_url")
    val audioUrl: String = "",
    @SerializedName("video_url")
    val videoUrl: String = "",
    @SerializedName("badge_text")
    val badgeText: String = "",
    @SerializedName("source_lang")
    val sourceLang: String = "",
    @SerializedName("target_lang")
    val targetLang: String = "",
    @SerializedName("primary_text")
    val primaryText: String = "",
    @SerializedName("secondary_text")
    val secondaryText: String = "",
    @SerializedName("count")
    val count: String = "",
    @SerializedName("title_text_color")
    val titleTextColor: String = "",
    @SerializedName("badge_text_color")
    val badgeTextColor: String = "",
    @SerializedName("important_count")
    val importantCount: Int = 0,
    @SerializedName("today_total")
    val todayTotal: Int = 0,
    @SerializedName("auto_cleared_expired_count")
    val autoClearedExpiredCount: Int = 0,
    @SerializedName("playable")
    val playable: Boolean = false,
    @SerializedName("has_bound_email_account")
    val hasBoundEmailAccount: Boolean = false,
    @SerializedName("has_bound_calendar_account")
    val hasBoundCalendarAccount: Boolean = false,
    @SerializedName("status")
    val status: String = "",
    @SerializedName("tracking_count")
    val trackingCount: Int = 0,
    @SerializedName("tracking_text")
    val trackingText: String = "",
    @SerializedName("expired_count")
    val expiredCount: Int = 0,
    @SerializedName("expired_text")
    val expiredText: String = "",
    @SerializedName("current_price")
    val currentPrice: String = "",
    @SerializedName("target_price")
    val targetPrice: String = "",
    @SerializedName("items")
    val items: List<CommonCardItemData> = emptyList(),
    @SerializedName("buttons")
    val buttons: List<CommonCardButtonData> = emptyList(),
    // Not part of the JSON payload; local icon resource shown on the card.
    val iconResId: Int = Drawables.DEFAULT_CARD_ICON,
)
