/*
 * Builds one Retrofit instance on first use, with the shared OkHttp client and a Gson converter,
 * and creates API service proxies from it.
 */
package com.bridevan.ospark.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import config.AppConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {

    private val gson: Gson by lazy {
        // Date fields are written to and read from JSON with this pattern.
        GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create()
    }

    private var retrofit: Retrofit? = null

    /**
     * 获取Retrofit实例
     */
    private fun getRetrofit(baseUrl: String): Retrofit {
        // The instance is built once, with the baseUrl of the first call; later calls reuse it
        // whatever baseUrl they pass.
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkhttpClient.okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        }
        return retrofit!!
    }

    /**
     * 创建API服务
     */
    fun <T> createService(serviceClass: Class<T>, baseUrl: String = AppConfig.octoBaseUrl): T {
        return getRetrofit(baseUrl).create(serviceClass)
    }

}
