/*
 * Wraps one attachment id under the attachment_id key, defaulting to empty.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class ChatAttachment(
    @SerializedName("attachment_id")
    var attachmentId: String = "",
)
