/*
 * Records the outcome of one content action, keeping the prior state and count beside success or
 * error messages.
 */
package com.bridevan.ospark.common.bean

data class ContentActionResult(
    var requestId: Long = 0,

    val actionType: ActionType,
    val contentId: Int,
    val previousState: Boolean,
    val previousCount: Int,

    var isSuccess: Boolean = false,
    var errorMsg: String = "",
    var successMsg: String = "",
)
