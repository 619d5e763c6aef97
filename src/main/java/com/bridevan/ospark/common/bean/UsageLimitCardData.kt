package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The card a tool output shows when a usage limit is reached (`usage_limit_card_data`).
 */
data class UsageLimitCardData(
    @SerializedName("message") var message: String = "",
    @SerializedName("button_label") var buttonLabel: String = "",
    @SerializedName("button_action") var buttonAction: String = "",
)
