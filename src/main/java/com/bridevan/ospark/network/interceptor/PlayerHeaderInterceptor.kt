package com.bridevan.ospark.network.interceptor

import xo.a0_2
import xo.h0_2

/**
 * 为播放器请求追加额外请求头的拦截器。
 * 请求头为空时不添加任何内容。
 */
object PlayerHeaderInterceptor : a0_2 {
    /**
     * Volatile so that a value set on one thread is seen by requests running on other threads.
     */
    @Volatile
    private var headers: Map<String, String>? = null

    fun setHeaders(newHeaders: Map<String, String>?) {
        // An empty map is stored as null, so requests get no extra headers.
        headers = if (newHeaders.isNullOrEmpty()) null else newHeaders
    }

    override fun intercept(chain: a0_2.a_2): h0_2 {
        val builder = chain.i().i()
        headers?.forEach { (name, value) ->
            builder.a(name, value)
        }
        return chain.b(builder.b())
    }
}
