/*
 * Turns Retrofit responses and thrown errors into ApiResult values, so callers get one result type
 * instead of exceptions. convert handles a received Response. convertException handles a failure
 * thrown before or during the call. getGenericType reads the first type argument of a
 * parameterized type.
 */
package com.bridevan.ospark.network.converter

import android.util.Log
import app.common.AppLogger
import com.bridevan.ospark.network.ApiResult
import com.bridevan.ospark.network.BaseResponse
import com.bridevan.ospark.network.NetworkException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Response

/**
 * API响应转换器
 */
object ApiResponseConverter {

    val TAG = "ApiResponseConverter"

    fun <T> convert(response: Response<BaseResponse<T>>): ApiResult<T> {
        return try {
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // A 2xx response with a body is passed to BaseResponse's own mapping, so any
                    // business-level status inside the body is judged there, not here.
                    body.toApiResult() // 转换为 ApiResult
                } else {
                    // 处理空响应体（例如 204 No Content）的情况
                    Log.e(TAG, "响应体为空")
                    ApiResult.Error("响应体为空", -1)
                }
            } else {
                // 处理 HTTP 错误 (非 2xx 状态码)
                val errorBody = response.errorBody()
                // If reading the error body throws, the catch below returns code -1 instead of the
                // HTTP status.
                val errorMessage = errorBody?.string() ?: "网络请求失败"
                 Log.e(TAG, "HTTP错误: ${response.code()} - $errorMessage")
                ApiResult.Error(errorMessage, response.code())
            }
        } catch (e: Exception) {
            // 处理解析或转换异常
            Log.e("响应转换异常",e.toString())
            ApiResult.Error(e.message ?: "响应转换失败", -1)
        }
    }

    /**
     * 将Throwable转换为ApiResult.Error
     */
    fun <T> convertException(throwable: Throwable): ApiResult<T> {
        return when (throwable) {
            is NetworkException -> {
                ApiResult.Error(throwable.message, throwable.code)
            }
            else -> {
                AppLogger.instance.logError("网络请求异常", throwable)

                ApiResult.Error(throwable.message ?: "网络请求失败", -1)
            }
        }
    }

    /**
     * 获取泛型的实际类型
     */
    fun getGenericType(type: Type): Type? {
        return if (type is ParameterizedType) {
            // For BaseResponse<User> this gives User. A plain, non-generic class gives null.
            type.actualTypeArguments.firstOrNull()
        } else {
            null
        }
    }
}
