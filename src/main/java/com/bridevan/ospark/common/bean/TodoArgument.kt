package com.bridevan.ospark.common.bean

/**
 * All parameters have defaults, so a no-argument constructor also exists.
 */
data class TodoArgument(
    var id: String = "",
    var status: String = "",
    var content: String = "",
)
