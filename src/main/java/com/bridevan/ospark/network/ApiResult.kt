/*
 * Two-outcome result whose accessors read either branch without a when-check. Error is typed
 * Nothing so it fits any ApiResult<T>.
 */
package com.bridevan.ospark.network

sealed class ApiResult<out T> {
    data class Success<out T>(val data: T, val message: String? = null) : ApiResult<T>()
    data class Error(val message: String?, val code: Int = -1) : ApiResult<Nothing>()

    val dataOrNull: T?
        get() = when (this) {
            is Success -> data
            is Error -> null
        }

    val errorMessage: String?
        get() = when (this){
            is Success -> null
            is Error -> message
        }

    val successMessage: String?
        get() = when (this){
            is Success -> message
            is Error -> null
        }

    /**
     * Success reports 200, and Error its stored code, which defaults to -1 when none is given.
     */
    val errorCode: Int
        get() = when (this){
            is Success -> 200
            is Error -> code
        }

    val isSuccess: Boolean
        get() = when (this){
            is Success -> true
            is Error -> false
        }
}
