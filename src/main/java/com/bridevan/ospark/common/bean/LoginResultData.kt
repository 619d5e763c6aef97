/*
 * Login response mapped from the keys auth_token, email and user_id; building it in Kotlin
 * requires all three values.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class LoginResultData(
    @SerializedName("auth_token")
    val authToken: AuthToken,
    @SerializedName("email")
    val email: String,
    @SerializedName("user_id")
    val userId: Int
)
