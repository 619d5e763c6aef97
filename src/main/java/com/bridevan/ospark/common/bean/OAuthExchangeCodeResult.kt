package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Both fields are required, with no default for either one.
 */
data class OAuthExchangeCodeResult(
    @c_2("account_id")
    val accountId: Int,
    @c_2("provider")
    val provider: String
)
