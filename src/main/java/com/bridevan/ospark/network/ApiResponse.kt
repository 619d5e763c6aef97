/*
 * Three request states: success with nullable data, error with code and message, or loading.
 */
package com.bridevan.ospark.network

sealed class ApiResponse<out T> {
    data class Success<out T>(val data: T?) : ApiResponse<T>()
    data class Error(val code: Int, val message: String) : ApiResponse<Nothing>()
    object Loading : ApiResponse<Nothing>()
}
