/*
 * Gson-mapped briefing card: an important count, a list of items and an auto-cleared count.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class InboxBriefingCardData(
    @SerializedName(value = "important_count")
    val importantCount: Int = 0,

    @SerializedName(value = "items")
    val items: List<InboxBriefingItem> = emptyList(),

    @SerializedName(value = "auto_cleared_count")
    val autoClearedCount: Int = 0
)
