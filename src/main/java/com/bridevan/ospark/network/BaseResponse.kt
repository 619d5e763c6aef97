/*
 * Server envelope where code 0 means success; toApiResult converts it into an ApiResult.
 */
package com.bridevan.ospark.network

import app.common.GlobalContext
import app.ids.AppStrings

/**
 * 统一响应结构：
 * code: 状态码，0 表示成功
 * data: 泛型实际数据
 * message: 可选提示信息
 */
data class BaseResponse<T>(
    val code: Int,
    val status: String,
    val message: String?,
    val data: T?
) {
    val isSuccess get() = code == 0

    /**
     * Success with null data still becomes an Error carrying the server code and a localized
     * no-data text, so the Success produced here always holds non-null data.
     */
    fun toApiResult(): ApiResult<T> =
        if (isSuccess) data?.let { ApiResult.Success(it, message) }
            ?: ApiResult.Error(GlobalContext.appContext.getString(AppStrings.noData) ?: "data is null", code)
        else ApiResult.Error(message, code)
}
