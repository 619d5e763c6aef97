/*
 * Turns the agent card list into home card items. Each item's width and agent decide whether it is
 * filled or half, that flag and the agent key pick a numeric card type, and the type picks a
 * header icon written into the card data. Items with an unknown agent, or whose conversion throws,
 * are dropped.
 */
@file:JvmName("AgentCardsDataKt")

package com.bridevan.ospark.common.bean

import res.HeaderIcons

const val AGENT_WORK_FOR_YOU = "work_for_you"

const val AGENT_END_MARKER = "end_marker"

/**
 * Keeps list order, and leaves out any item that normalizeOrNull rejects.
 */
fun AgentCardsData.toHomeCardItems(): List<AgentCardItem> {
    return items.mapNotNull { it.normalizeOrNull() }
}

private fun AgentCardItem.normalizeOrNull(): AgentCardItem? {
    try {
        // Fill is the default unless width equals "half" ignoring case, so "HALF" gives false and
        // an empty width gives true.
        val isFill = shouldForceHalfCard(this, !width.equals("half", ignoreCase = true))
        val cardType = agent.resolveHomeCardType(isFill) ?: return null
        val headerIconResId = cardType.resolveHeaderIconResId()
        return copy(data = data.copy(iconResId = headerIconResId), isFill = isFill, cardType = cardType)
    } catch (error: Throwable) {
        return null
    }
}

/**
 * Returns false (half) for shopping, and for email or calendar with no items and no bound account;
 * otherwise keeps defaultFill.
 */
private fun shouldForceHalfCard(item: AgentCardItem, defaultFill: Boolean): Boolean {
    val itemsEmpty = item.data.items.isNullOrEmpty()
    return when (item.agent) {
        "email_agent" -> if (itemsEmpty && !item.data.hasBoundEmailAccount) false else defaultFill
        "calendar_agent" -> if (itemsEmpty && !item.data.hasBoundCalendarAccount) false else defaultFill
        "shopping_agent" -> false
        else -> defaultFill
    }
}

private fun Int.resolveHeaderIconResId(): Int {
    return when (this) {
        2, 3 -> HeaderIcons.emailHeader
        4, 5 -> HeaderIcons.calendarHeader
        6 -> HeaderIcons.translateHeader
        7 -> HeaderIcons.translateAltHeader
        8 -> HeaderIcons.imageHeader
        9 -> HeaderIcons.imageAltHeader
        10 -> HeaderIcons.videoHeader
        11 -> HeaderIcons.videoAltHeader
        12 -> HeaderIcons.podcastHeader
        13 -> HeaderIcons.podcastAltHeader
        14 -> HeaderIcons.musicHeader
        15 -> HeaderIcons.musicAltHeader
        16, 17 -> HeaderIcons.travelHeader
        18 -> HeaderIcons.shoppingHeader
        else -> HeaderIcons.defaultHeader
    }
}

// Maps an agent key to its home card type: the filled variant when isFill, otherwise the half-width one
private fun String.resolveHomeCardType(isFill: Boolean): Int? {
    // Example: travel_agent with isFill false gives 17, which resolveHeaderIconResId maps to
    // travelHeader.
    return when (this) {
        "email_agent" -> if (isFill) 2 else 3
        "calendar_agent" -> if (isFill) 4 else 5
        "translate_agent" -> if (isFill) 6 else 7
        "image_agent" -> if (isFill) 8 else 9
        "video_agent" -> if (isFill) 10 else 11
        "podcast_agent" -> if (isFill) 12 else 13
        "music_agent" -> if (isFill) 14 else 15
        "travel_agent" -> if (isFill) 16 else 17
        "shopping_agent" -> 18
        else -> null
    }
}
