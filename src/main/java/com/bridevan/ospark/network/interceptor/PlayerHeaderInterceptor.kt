/*
 * Holds one shared, replaceable set of extra headers and appends every one of them to each request
 * that passes through. Setting null or an empty map turns this off.
 */
package com.bridevan.ospark.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 为播放器请求追加额外请求头的拦截器。
 * 请求头为空时不添加任何内容。
 */
object PlayerHeaderInterceptor : Interceptor {
    @Volatile
    private var headers: Map<String, String>? = null

    fun setHeaders(newHeaders: Map<String, String>?) {
        headers = if (newHeaders.isNullOrEmpty()) null else newHeaders
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        headers?.forEach { (name, value) ->
            builder.addHeader(name, value)
        }
        return chain.proceed(builder.build())
    }
}
