/*
 * Identifies one email attachment by its id, keyed for Gson.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class EmailAttachmentItem(
    @SerializedName("attachmentId")
    val attachmentId: String
)
