package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * 更新用户信息参数
 */
data class UpDateUserInfoParamsData(
    @c_2("userName")
    var userName: String?,
    @c_2("userIcon")
    var userIcon: String?
)
