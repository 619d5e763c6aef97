/*
 * Mark-email response with email_id and is_important keys; position has no annotation, is mutable
 * and defaults to zero.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class MarkEmailResultData(
    @SerializedName("email_id") val emailId: Int = 0,
    @SerializedName("is_important")
    val isImportant: Boolean = false,
    var position: Int = 0,
)
