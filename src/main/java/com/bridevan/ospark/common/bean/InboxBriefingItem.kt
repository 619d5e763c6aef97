package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Only iconRes is nullable, defaulting to null; the other fields default to empty strings.
 */
data class InboxBriefingItem(
    @c_2(value = "id")
    val id: String = "",

    @c_2(value = "title")
    val title: String = "",

    @c_2(value = "subtitle")
    val subtitle: String = "",

    @c_2(value = "time")
    val time: String = "",

    @c_2(value = "avatar_letter")
    val avatarLetter: String = "",

    @c_2(value = "icon_res")
    val iconRes: Int? = null
)
