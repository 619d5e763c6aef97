package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * All fields are required. Nothing here checks that targets is non-empty.
 */
data class DisconnectAccountParams(
    @c_2("accountId")
    val accountId: Int,

    @c_2("provider")
    val provider: String,

    @c_2("targets")
    val targets: List<String>
)
