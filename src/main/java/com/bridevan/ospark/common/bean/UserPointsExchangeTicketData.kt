/*
 * Gson maps the JSON "ticket" field here, defaulting to an empty string.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class UserPointsExchangeTicketData(
    @SerializedName("ticket")
    val ticket: String = ""
)
