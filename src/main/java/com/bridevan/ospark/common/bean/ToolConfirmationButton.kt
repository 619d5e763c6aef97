/*
 * Gson maps the snake_case key send_msg_text onto sendMsgText; every property has a default, so
 * absent keys leave those defaults.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class ToolConfirmationButton(
    @SerializedName("key")
    var key: String = "",

    @SerializedName("label")
    var label: String = "",

    @SerializedName("style")
    var style: String = "",

    @SerializedName("send_msg_text")
    var sendMsgText: String? = null
)
