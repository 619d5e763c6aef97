package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 发送邮件 / 回复邮件的请求体
 * 回复时传 emailId
 */
data class EmailSendOrReplyParams(
    @SerializedName("emailId") var emailId: Int? = null,
    @SerializedName("accountId") var accountId: Int = 0,
    @SerializedName("to") var to: List<String>? = null,
    @SerializedName("cc") var cc: List<String>? = null,
    @SerializedName("bcc") var bcc: List<String>? = null,
    @SerializedName("subject") var subject: String = "",
    @SerializedName("bodyText") var bodyText: String = "",
    @SerializedName("bodyHtml") var bodyHtml: String? = null,
    @SerializedName("attachments") var attachments: List<EmailAttachmentItem>? = null,
)
