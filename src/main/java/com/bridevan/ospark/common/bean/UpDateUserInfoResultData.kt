package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Name and icon default to empty strings but still accept null, so readers must check both.
 */
data class UpDateUserInfoResultData(
    @c_2("userId")
    var userId: Int = 0,
    @c_2("userName")
    var userName: String? = "",
    @c_2("userIcon")
    var userIcon: String? = ""
)
