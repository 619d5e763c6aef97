/*
 * Gson-mapped request body pairing a content list with an attachment list that stays null unless
 * set.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class ChatInput(
    @SerializedName("content")
    var chatContent: MutableList<ChatContent> = mutableListOf(),
    @SerializedName("attachments")
    var chatAttachment: MutableList<ChatAttachment>?=null,
)
