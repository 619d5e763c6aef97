package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 登录AUTH数据
 */
data class AuthToken(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("token_type")
    val tokenType: String
)
