package com.bridevan.ospark.common.bean

import json.JsonField

/**
 * Only sendMsgText is nullable, so null marks an absent value rather than an empty string.
 */
data class ToolConfirmationButton(
    @JsonField("key")
    var key: String = "",

    @JsonField("label")
    var label: String = "",

    @JsonField("style")
    var style: String = "",

    @JsonField("send_msg_text")
    var sendMsgText: String? = null
)
