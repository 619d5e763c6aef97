package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 更新用户信息参数
 */
data class UpDateUserInfoParamsData(
    @SerializedName("userName")
    var userName: String?,
    @SerializedName("userIcon")
    var userIcon: String?
)
