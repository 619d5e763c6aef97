package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Unlike the other beans here, ticket is non-null and has a default.
 */
data class UserPointsExchangeTicketData(
    @c_2("ticket")
    val ticket: String = ""
)
