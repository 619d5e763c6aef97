/*
 * Pairs a message id with its replacement text; both are required and non-null.
 */
package com.bridevan.ospark.common.bean

data class UpDataChatMsgContent(
    var msgId:String,
    var newContent:String
)
