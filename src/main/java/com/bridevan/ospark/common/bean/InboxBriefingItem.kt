/*
 * One Gson-mapped briefing entry made of string fields plus iconRes, which is nullable and
 * defaults to null rather than a number.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class InboxBriefingItem(
    @SerializedName(value = "id")
    val id: String = "",

    @SerializedName(value = "title")
    val title: String = "",

    @SerializedName(value = "subtitle")
    val subtitle: String = "",

    @SerializedName(value = "time")
    val time: String = "",

    @SerializedName(value = "avatar_letter")
    val avatarLetter: String = "",

    @SerializedName(value = "icon_res")
    val iconRes: Int? = null
)
