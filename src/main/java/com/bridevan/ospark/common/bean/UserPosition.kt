package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * 接口返回的持仓数据
 */
data class UserPosition(
    @c_2("outcomeName")
    val outcomeName: String,
    @c_2("position")
    val position: Int
)
