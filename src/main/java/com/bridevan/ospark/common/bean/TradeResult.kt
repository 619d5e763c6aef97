/*
 * Carries one trade's bet, sell and share figures along with its order id and outcome name.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class TradeResult(
    var marketId:String = "",
    @SerializedName("betAmount")
    val betAmount: Int,
    @SerializedName("betPrice")
    val betPrice: Int,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("outcomeName")
    val outcomeName: String,
    @SerializedName("sellAmount")
    val sellAmount: Int,
    @SerializedName("shares")
    val shares: Int
)
