/*
 * Global settings that NetworkClient.init fills in before it builds the default Retrofit.
 */
package com.bridevan.ospark.network

import retrofit2.Retrofit

// 网络配置
object NetworkConfig {
    var baseUrl: String = ""

    var retrofitBuilderBlock: (Retrofit.Builder.() -> Unit)? = null
}
