package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 邮件列表中的单条邮件，snake_case
 */
data class EmailListItemData(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("message_id") val messageId: String? = "",
    @SerializedName("subject") val subject: String? = "",
    @SerializedName("from_addr") val fromAddr: String? = "",
    @SerializedName("to_addrs") val toAddrs: String? = "",
    @SerializedName("date") val date: String? = null,
    @SerializedName("timestamp") val timestamp: Long = 0L,
    @SerializedName("snippet") val snippet: String? = "",
    @SerializedName("is_read") val isRead: Boolean = false,
    @SerializedName("is_important") val isImportant: Boolean = false,
    @SerializedName("is_spam") val isSpam: Boolean = false,
    // 所属邮箱提供商
    @SerializedName("provider") val provider: String? = "",
    // 发件人头像
    @SerializedName("from_avatar") val fromAvatar: String? = "",
    // 快速回复建议
    @SerializedName("suggest") val suggest: String? = "",
)
