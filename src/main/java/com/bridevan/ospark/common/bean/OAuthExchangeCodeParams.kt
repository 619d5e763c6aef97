package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * No defaults, so provider, code and scopes must all be given.
 */
data class OAuthExchangeCodeParams(
    @c_2("provider")
    val provider: String,
    @c_2("code")
    val code: String,
    @c_2("scopes")
    val scopes: List<String>
)
