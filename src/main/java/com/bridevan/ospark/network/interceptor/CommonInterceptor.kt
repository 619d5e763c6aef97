/*
 * Rewrites requests to AppConfig.octoBaseUrl so that each one carries device and locale headers, a
 * bearer token and an HMAC-SHA1 signature. Other requests pass through unchanged. intercept builds
 * the header map once, and that same map supplies both the outgoing headers and the header part of
 * the signed string. processSignature collects the query and form parameters and adds access_key
 * and timestamp. buildWaitSignString joins method, path, params, headers and any JSON body into
 * one string. That string is signed with AppConfig.signSecret, and access_key, timestamp and
 * signature are appended to the URL.
 */
package com.bridevan.ospark.network.interceptor

import config.AppConfig
import app.common.ScreenCaptureUtils
import java.net.URLDecoder
import java.net.URLEncoder
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

/**
 * 网络请求通用拦截器
 * - 添加公共请求头（包括授权信息）
 * - 对匹配特定URL的请求添加签名和通用参数
 */
class CommonInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestUrl = originalRequest.url.toString()

        // 检查请求URL是否以特定 BaseURL 开头
        if (!requestUrl.startsWith(AppConfig.octoBaseUrl)) {
            // 如果不是目标 BaseURL 的请求，直接放行
            return chain.proceed(originalRequest)
        }
        val requestBuilder = originalRequest.newBuilder()
        // This header is sent, but it lacks the bridevan- prefix, so it is never signed.
        requestBuilder.addHeader("X-Accel-Buffering", "no")
        // 1. 构建并添加公共请求头 (包括授权头)
        val commonHeaders = buildCommonHeaders(requestUrl)
        // addHeader appends rather than replaces, so if the caller already set a header with the
        // same name, both values are sent.
        addCommonHeadersToTheRequest(requestBuilder, commonHeaders)
        return chain.proceed(processSignature(originalRequest, requestBuilder, commonHeaders))
    }

    /**
     * 向请求中添加公共请求头
     */
    private fun addCommonHeadersToTheRequest(
        requestBuilder: Request.Builder,
        headers: Map<String, String>
    ) {
        headers.forEach { (key, value) ->
            requestBuilder.addHeader(key, value)
        }
    }

    /**
     * 构建公共请求头
     */
    private fun buildCommonHeaders(requestUrl: String): LinkedHashMap<String, String> {
        val headers = LinkedHashMap<String, String>()

        // 基础头信息 - 始终添加
        headers.apply {
            // Every bridevan- header here is part of the signature string, so changing one changes
            // the signature.
            put("bridevan-app", AppConfig.accessKey)
            put("bridevan-deviceid", AppConfig.androidId)
            put("bridevan-language", AppConfig.languageCode)
            put("bridevan-platform", "android")
            put("bridevan-timezone", AppConfig.timeZoneId)
            put("bridevan-versioncode", AppConfig.versionCode.toString())

            // Optional values are put only when non-blank, so a blank value leaves the header out
            // of both the request and the signature. Location, country, region and city are
            // URL-encoded here.
            AppConfig.temperatureUnit?.takeIf { it.isNotBlank() }?.let { put("bridevan-tu", it) }
            AppConfig.coordinate?.takeIf { it.isNotBlank() }
                ?.let { put("bridevan-location", URLEncoder.encode(it, "utf-8")) }
            AppConfig.country?.takeIf { it.isNotBlank() }
                ?.let { put("bridevan-country", URLEncoder.encode(it, "utf-8")) }
            AppConfig.region?.takeIf { it.isNotBlank() }
                ?.let { put("bridevan-region", URLEncoder.encode(it, "utf-8")) }
            AppConfig.city?.takeIf { it.isNotBlank() }
                ?.let { put("bridevan-city", URLEncoder.encode(it, "utf-8")) }
        }

        // 授权信息
        if (requestUrl.endsWith("/refresh_token")) {
            AppConfig.refreshToken?.takeIf { it.isNotBlank() }?.let { token ->
                headers["Authorization"] = "Bearer $token"
            }
        } else {
            AppConfig.accessToken?.takeIf { it.isNotBlank() }?.let { token ->
                headers["Authorization"] = "Bearer $token"
            }
        }


        return headers
    }

    /**
     * 处理并添加签名
     */
    private fun processSignature(
        originalRequest: Request,
        requestBuilder: Request.Builder,
        commonHeaders: Map<String, String>
    ): Request {
        if (!originalRequest.url.toString().contains(AppConfig.octoBaseUrl)) {
            return requestBuilder.build() // 未匹配，直接返回构建的请求
        }

        try {
            // 1. 收集签名所需的所有参数
            val httpMethod = originalRequest.method
            val originalUrl = originalRequest.url
            val relativePath = originalUrl.encodedPath
            val body = originalRequest.body
            val contentType =
                body?.contentType()?.toString() ?: originalRequest.header("Content-Type") ?: ""

            val signatureParams = mutableMapOf<String, String>()

            // 添加URL查询参数
            for (key in originalUrl.queryParameterNames) {
                // Each assignment overwrites the key, so for ?id=1&id=2 only id=2 is signed, while
                // both values stay in the URL.
                val values = originalUrl.queryParameterValues(key)
                for (value in values) {
                    signatureParams[key] = value ?: ""
                }
            }

            // 获取请求体内容并解析表单参数
            val bodyString = getRequestBodyString(originalRequest)
            // Form fields overwrite query parameters of the same name. A pair that does not split
            // into exactly two parts, such as flag or a=b=c, is left out of the signature.
            if (contentType.contains("application/x-www-form-urlencoded") && bodyString.isNotEmpty()) {
                bodyString.split("&").forEach { pair ->
                    val parts = pair.split("=")
                    if (parts.size == 2) {
                        val key = URLDecoder.decode(parts[0], "utf-8")
                        val value = URLDecoder.decode(parts[1], "utf-8")
                        signatureParams[key] = value
                    }
                }
            }

            // 添加签名所需的公共参数
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            signatureParams["access_key"] = AppConfig.accessKey
            signatureParams["timestamp"] = timestamp

            // 2. 构建待签名字符串
            val waitSignString = buildWaitSignString(
                httpMethod,
                relativePath,
                signatureParams,
                bodyString,
                contentType,
                commonHeaders
            )

            // 3. 生成签名
            val signature = ScreenCaptureUtils.hmacSha1Hex(waitSignString, AppConfig.signSecret)

            // 4. 添加新添加的原始URL参数和签名到构建的请求URL
            val urlBuilder =
                originalUrl.newBuilder() // 从原始 URL 获取 builder
            // 添加通用参数
            urlBuilder.addQueryParameter("access_key", AppConfig.accessKey)
            urlBuilder.addQueryParameter("timestamp", timestamp)
            // 添加签名
            if (!signature.isNullOrEmpty()) {
                // If the hash comes back null or empty, the request still goes out with access_key
                // and timestamp but without a signature.
                urlBuilder.addQueryParameter("signature", signature)
            }
            // 注意：原始URL的原始查询参数已经被 originalUrl.newBuilder() 自动包含了

            // 构建最终的HttpUrl
            val newUrl = urlBuilder.build()
            requestBuilder.url(newUrl)

            // 返回包含公共头、签名查询参数的请求
            return requestBuilder.build()

        } catch (e: Exception) {
            // If an exception occurs before url() is called, the request is built with the common
            // headers but with the original URL, unsigned.
            e.printStackTrace()
            // 签名失败时返回构建好的普通请求
        }
        return requestBuilder.build()
    }

    /**
     * 构建待签名的字符串
     */
    private fun buildWaitSignString(
        httpMethod: String,
        relativePath: String,
        signatureParams: Map<String, String>,
        bodyString: String,
        contentType: String,
        commonHeaders: Map<String, String>
    ): String {
        val waitSignString = StringBuilder().apply {
            append(httpMethod)
            append("&")
            // The layout is METHOD&path&params&headers[&JSON body]. The params are encoded twice,
            // so "a=1&b=2" becomes "a%3D1%26b%3D2".
            append(URLEncoder.encode(relativePath, "utf-8"))
            append("&")

            // 构建查询参数部分的签名字符串
            val paramsSignString =
                signatureParams.entries.sortedBy { it.key }.joinToString("&") { (key, value) ->
                    "$key=${URLEncoder.encode(value, "utf-8")}"
                }
            append(URLEncoder.encode(paramsSignString, "utf-8"))
            append("&")

            // 添加请求头签名
            val headerSignString = buildHeaderSignString(commonHeaders)
            if (headerSignString.isNotEmpty()) {
                append(headerSignString)
            }

            // 添加JSON请求体（如果适用）
            if (contentType.contains("application/json") && bodyString.isNotEmpty()) {
                // Only JSON bodies are signed as a body. Form bodies were already folded into the
                // params above, and other content types add nothing.
                append("&")
                append(URLEncoder.encode(bodyString, "utf-8"))
            }
        }.toString()

        // These swaps run over the whole string, header part included. URLEncoder writes a space
        // as + and leaves * unencoded, so these become %20 and %2A, and %7E turns back into ~.
        return waitSignString
            .replace("+", "%20")
            .replace("*", "%2A")
            .replace("/", "%2F")
            .replace("%7E", "~")
    }

    /**
     * 构建请求头签名字符串
     */
    private fun buildHeaderSignString(headers: Map<String, String>): String {
        // 筛选出需要参与签名的请求头（以 bridevan- 开头）
        val signHeaders = headers.filterKeys { it.startsWith("bridevan-") }

        // With no bridevan- headers, the string ends with the "&" appended before it.
        if (signHeaders.isEmpty()) {
            return ""
        }

        // 按键名排序并构建签名字符串
        return signHeaders.entries
            .sortedBy { it.key }
            .joinToString("%26") { (headerKey, headerValue) ->
                val encodedValue = if (isAlreadyEncoded(headerValue)) {
                    // A value containing any % is kept as it is. For example, a coordinate 1.5,2.5
                    // was already encoded to 1.5%2C2.5 when the headers were built, so it stays. A
                    // value without % is encoded here.
                    headerValue
                } else {
                    URLEncoder.encode(headerValue, "utf-8")
                }
                "$headerKey%3D$encodedValue"
            }
    }

    /**
     * 检查字符串是否已经被URL编码
     */
    private fun isAlreadyEncoded(value: String): Boolean {
        // 只检查是否包含 %
        return value.contains("%")
    }

    /**
     * 获取请求体字符串
     */
    private fun getRequestBodyString(request: Request): String {
        return try {
            request.newBuilder().build().let { copiedRequest ->
                val buffer = Buffer()
                // The body is written into a buffer and read as UTF-8. A missing body, or any
                // exception, gives an empty string, which then signs as if there were no body.
                copiedRequest.body?.writeTo(buffer)
                buffer.readUtf8()
            }
        } catch (e: Exception) {
            ""
        }
    }
}
