package com.bridevan.ospark.network

// 网络异常定义
class NetworkException(
    message: String? = null,
    val code: Int = -1,
    cause: Throwable? = null
) : Exception(message, cause)
