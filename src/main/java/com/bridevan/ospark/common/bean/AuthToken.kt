package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * 登录AUTH数据
 */
data class AuthToken(
    @c_2("access_token")
    val accessToken: String,
    @c_2("refresh_token")
    val refreshToken: String,
    @c_2("token_type")
    val tokenType: String
)
