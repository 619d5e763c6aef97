/*
 * Request body that carries one email id, serialized by Gson as email_id.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class MarkEmailParams(
    @SerializedName("email_id") val emailId: Int
)
