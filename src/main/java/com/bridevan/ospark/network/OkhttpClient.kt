package com.bridevan.ospark.network

import com.bridevan.ospark.network.interceptor.CommonInterceptor
import com.bridevan.ospark.network.interceptor.PlayerHeaderInterceptor
import com.bridevan.ospark.network.interceptor.ResponseInterceptor
import app.common.GlobalContext
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Each client is built on first access and then reused. Each builder gets its own connection pool,
 * so the clients share no connections.
 */
object OkhttpClient {
    private var _okHttpClient: OkHttpClient? = null
    private var _mediaOkHttpClient: OkHttpClient? = null
    private var _sseOkHttpClient: OkHttpClient? = null
    private var _fileOkHttpClient: OkHttpClient? = null

    /**
     * The token refresher of the default (REST) client. Made at the first response, since the
     * clients are built at start before the application context is handed on.
     */
    private val responseInterceptor by lazy { ResponseInterceptor(GlobalContext.globalContext) }

    val okHttpClient: OkHttpClient
        get() = _okHttpClient ?: createDefaultHttpClient().also {
            _okHttpClient = it
        }

    val mediaOkHttpClient: OkHttpClient
        get() = _mediaOkHttpClient ?: createMediaHttpClient().also {
            _mediaOkHttpClient = it
        }

    val sseOkHttpClient: OkHttpClient
        get() = _sseOkHttpClient ?: createSseHttpClient().also {
            _sseOkHttpClient = it
        }

    val fileOkHttpClient: OkHttpClient
        get() = _fileOkHttpClient ?: createFileHttpClient().also {
            _fileOkHttpClient = it
        }

    private fun createDefaultHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(60, TimeUnit.SECONDS)
            // Reads may stall up to 10 minutes and writes up to 5 before failing.
            readTimeout(600, TimeUnit.SECONDS)
            writeTimeout(300, TimeUnit.SECONDS)
            addInterceptor(CommonInterceptor())
            // After CommonInterceptor, so a retry after a token refresh replaces the signed
            // request's Authorization header.
            addInterceptor { chain -> responseInterceptor.intercept(chain) }
        }.build()
    }

    private fun createFileHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(60, TimeUnit.SECONDS)
            // Reads may stall up to 30 minutes. It carries downloads (FileDownloader), so the token
            // refresher, which reads each answer as JSON, is left off.
            readTimeout(1800, TimeUnit.SECONDS)
            writeTimeout(300, TimeUnit.SECONDS)
            addInterceptor(CommonInterceptor())
        }.build()
    }

    private fun createMediaHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(600, TimeUnit.SECONDS)
            writeTimeout(300, TimeUnit.SECONDS)
            // Uses PlayerHeaderInterceptor instead of CommonInterceptor.
            addInterceptor(PlayerHeaderInterceptor)
        }.build()
    }

    /**
     * Reads and writes never time out, so an idle stream stays open. Up to 5 idle connections are
     * kept for 10 minutes.
     */
    private fun createSseHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            // 连接超时：60秒
            connectTimeout(60, TimeUnit.SECONDS)

            // SSE连接特殊配置：长连接
            readTimeout(0, TimeUnit.SECONDS)     // 0表示不超时，保持SSE长连接
            writeTimeout(0, TimeUnit.SECONDS)    // 0表示不超时

            // 连接池配置：增加连接保持时间
            connectionPool(ConnectionPool(5, 10, TimeUnit.MINUTES))

            // SSE需要保持连接活跃
            retryOnConnectionFailure(true)

            // 添加通用拦截器，保持与主client一致的网络特征
            addInterceptor(CommonInterceptor())
        }.build()
    }
}
