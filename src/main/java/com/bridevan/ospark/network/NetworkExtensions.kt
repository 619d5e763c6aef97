/*
 * Turns Retrofit calls returning Response<BaseResponse<T>> into ApiResult values and adds helpers
 * to read them. safeApiCall runs the call on Dispatchers.IO and converts the response through
 * ApiResponseConverter. If isShowHint is set, it toasts an Error's message on the main thread.
 * Exceptions go through the same converter, except cancellation, which is rethrown. apiCall and
 * apiCallOrNull build on safeApiCall, while getOrDefault, getOrThrow, onSuccess and onError work
 * on a result the caller already has.
 */
package com.bridevan.ospark.network

import android.util.Log
import app.common.AppLogger
import app.common.GlobalContext
import app.util2.ToastUtils
import com.bridevan.ospark.network.converter.ApiResponseConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.util.concurrent.CancellationException

inline fun <T> ApiResult<T>.onError(
    crossinline action: (message: String, code: Int) -> Unit
): ApiResult<T> {
    if (this is ApiResult.Error) {
        // A null message becomes "请求失败"; the receiver is returned so calls can be chained.
        action(message ?: "请求失败", code)
    }
    return this
}

inline fun <T> ApiResult<T>.onError(crossinline action: (message: String) -> Unit): ApiResult<T> {
    if (this is ApiResult.Error) {
        action(message ?: "请求失败")
    }
    return this
}

// 协程安全的 API 调用
suspend fun <T> safeApiCall(
    isShowHint: Boolean = true,
    call: suspend () -> Response<BaseResponse<T>>
): ApiResult<T> {
    return withContext(Dispatchers.IO) {
        try {
            val response = call()
            val result = ApiResponseConverter.convert<T>(response)
            // The toast needs the main thread, so the code switches there; an Error with a null
            // message shows nothing.
            if (result is ApiResult.Error && isShowHint) withContext(Dispatchers.Main) {
                result.message?.let {
                    ToastUtils.showToastInContext(it, GlobalContext.appContext!!)
                }
            }
            result
        } catch (e: Exception) {
            // On the JVM, coroutine cancellation uses this exception type, so rethrowing keeps a
            // cancelled coroutine from turning into an ApiResult.Error.
            if (e is CancellationException) throw e
            AppLogger.instance.logError("网络请求异常", e)
            val result = ApiResponseConverter.convertException<T>(e)
            Log.d("convertException", "safeApiCall: $result")
            if (result is ApiResult.Error && isShowHint) withContext(Dispatchers.Main) {
                result.message?.let {
                    ToastUtils.showToastInContext(it, GlobalContext.appContext!!)
                }
            }
            result
        }
    }
}

// 快捷方法：直接返回数据，失败时抛出异常
suspend fun <T> apiCall(
    isShowHint: Boolean = true,
    call: suspend () -> Response<BaseResponse<T>>
): T {
    // The toast, if enabled, has already been shown inside safeApiCall before the NetworkException
    // with the same message and code is thrown.
    return when (val result = safeApiCall<T>(isShowHint, call)) {
        is ApiResult.Success -> result.data
        is ApiResult.Error -> throw NetworkException(result.message, result.code)
    }
}

// 快捷方法：直接返回数据，失败时返回null
suspend fun <T> apiCallOrNull(
    isShowHint: Boolean = true,
    call: suspend () -> Response<BaseResponse<T>>
): T? {
    return safeApiCall<T>(isShowHint, call).dataOrNull
}

fun <T> ApiResult<T>.getOrDefault(defaultValue: T): T {
    return when (this) {
        is ApiResult.Success -> data
        is ApiResult.Error -> defaultValue
    }
}

/**
 * Throws the same NetworkException as apiCall, but shows no toast because it only reads an
 * existing result.
 */
fun <T> ApiResult<T>.getOrThrow(): T {
    return when (this) {
        is ApiResult.Success -> data
        is ApiResult.Error -> throw NetworkException(message, code)
    }
}

/**
 * Runs the action only on Success and returns the receiver, so it can be chained with onError.
 */
inline fun <T> ApiResult<T>.onSuccess(action: (value: T) -> Unit): ApiResult<T> {
    if (this is ApiResult.Success) {
        action(data)
    }
    return this
}
