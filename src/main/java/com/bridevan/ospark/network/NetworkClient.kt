/*
 * Keeps one default Retrofit client plus any number of extra Retrofit clients stored under string
 * keys. `init` must run first. It applies the caller's block to NetworkConfig, then builds the
 * default Retrofit on the shared OkHttp client from OkhttpClient, using NetworkConfig.baseUrl and
 * the Gson converter. Until then `retrofit`, `okHttpClient` and `createApiService` throw
 * IllegalStateException. `register` builds a separate OkHttp and Retrofit pair for each key and
 * stores both in maps, and `getApiService` creates services from those maps.
 */
package com.bridevan.ospark.network

import app.common.GsonHelper
import app.common.AppLogger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.Proxy

// 网络客户端单例
object NetworkClient {
    /**
     * Stays null until `init` runs buildClient; a second `init` replaces it with a newly built
     * instance.
     */
    private var _retrofit: Retrofit? = null
    private var defaultOkHttpClient: OkHttpClient? = null
    private const val DEF_KEY = "default"
    /**
     * Registering the same key again overwrites the earlier Retrofit here and the earlier client
     * in okHttpMap.
     */
    private val retrofitMap = mutableMapOf<String, Retrofit>()
    private val okHttpMap = mutableMapOf<String, OkHttpClient>()

    /** 获取Retrofit实例 */
    val retrofit: Retrofit
        get() = _retrofit ?: throw IllegalStateException("NetworkClient未初始化")

    /** 获取OkHttpClient实例 */
    val okHttpClient: OkHttpClient
        get() = defaultOkHttpClient ?: throw IllegalStateException("NetworkClient未初始化")

    /** 构建网络客户端 */
    private fun buildClient() {
        // Reuses OkhttpClient's lazily built default client, so the default Retrofit gets that
        // client's interceptors and timeouts.
        defaultOkHttpClient = OkhttpClient.okHttpClient
        Retrofit.Builder()
            .baseUrl(NetworkConfig.baseUrl)
            .client(defaultOkHttpClient!!)
            .addConverterFactory(GsonConverterFactory.create(GsonHelper.gson))
            .apply {
                // Runs after the Gson factory is added, so any converter factory added here comes
                // after Gson, which Retrofit tries first.
                NetworkConfig.retrofitBuilderBlock?.invoke(this)
            }
            .build().also { retrofit ->
                _retrofit = retrofit
            }
    }

    fun init(config: NetworkConfig.() -> Unit) {
        NetworkConfig.config()
        // Must follow config(), because buildClient reads baseUrl and retrofitBuilderBlock from
        // NetworkConfig.
        buildClient()
    }

    /** 清除网络缓存 */
    fun clearCache() {
        // Clears only the default client's cache. This does nothing if init has not run or if that
        // client has no cache; registered clients are not touched.
        defaultOkHttpClient?.cache?.evictAll()
        AppLogger.instance.logDebug("网络缓存已清除")
    }

    /** 创建API服务 */
    inline fun <reified T> createApiService(): T = retrofit.create(T::class.java)

    /** 注册其他环境网络 */
    fun register(
        logBody: Boolean,
        key: String = DEF_KEY,
        baseUrl: String,
        okHttpBlock: (OkHttpClient.Builder.() -> Unit)? = null,
        retrofitBlock: (Retrofit.Builder.() -> Unit)? = null
    ) {
        val okHttpClient = OkHttpClient.Builder().apply {
            // The caller's block runs first, so the logging interceptor is added after the
            // caller's interceptors.
            okHttpBlock?.invoke(this)
            addInterceptor(HttpLoggingInterceptor().apply {
                level = if (logBody) HttpLoggingInterceptor.Level.BODY
                else HttpLoggingInterceptor.Level.NONE
            })
            // Set after the caller's block, so it replaces any proxy that block configured and
            // forces direct connections.
            proxy(Proxy.NO_PROXY)
        }.build().also {
            okHttpMap[key] = it
        }

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonHelper.gson))
            .apply { retrofitBlock?.invoke(this) }
            .build().also {
                retrofitMap[key] = it
            }

        AppLogger.instance.logDebug("网络环境注册成功: $key -> $baseUrl")
    }

    fun <T> getApiService(key: String, service: Class<T>): T {
        // Throws if the key was never registered; each call asks Retrofit for a new service proxy.
        return retrofitMap[key]?.create(service) ?: throw IllegalStateException("请先注册$key 环境")
    }
}
