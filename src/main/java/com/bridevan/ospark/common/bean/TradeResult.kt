package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Only marketId has a default and no c_2 key; every other field must be passed.
 */
data class TradeResult(
    var marketId:String = "",
    @c_2("betAmount")
    val betAmount: Int,
    @c_2("betPrice")
    val betPrice: Int,
    @c_2("orderId")
    val orderId: String,
    @c_2("outcomeName")
    val outcomeName: String,
    @c_2("sellAmount")
    val sellAmount: Int,
    @c_2("shares")
    val shares: Int
)
