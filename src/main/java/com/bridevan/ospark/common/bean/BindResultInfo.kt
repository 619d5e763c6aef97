package com.bridevan.ospark.common.bean

/**
 * 账号绑定结果
 */
data class BindResultInfo(
    val provider: String,
    val bindType: Int,
    val accountId: Int
)
