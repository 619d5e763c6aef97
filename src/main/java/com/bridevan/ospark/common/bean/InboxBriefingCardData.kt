package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Counts default to zero and items to empty when fields are absent.
 */
data class InboxBriefingCardData(
    @c_2(value = "important_count")
    val importantCount: Int = 0,

    @c_2(value = "items")
    val items: List<InboxBriefingItem> = emptyList(),

    @c_2(value = "auto_cleared_count")
    val autoClearedCount: Int = 0
)
