package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 接口返回的持仓数据
 */
data class UserPosition(
    @SerializedName("outcomeName")
    val outcomeName: String,
    @SerializedName("position")
    val position: Int
)
