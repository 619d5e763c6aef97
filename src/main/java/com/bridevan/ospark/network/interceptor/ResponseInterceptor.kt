/*
 * Checks every response for a token-expired signal that arrives as a JSON body with "code" 401
 * inside an HTTP 200, and answers it by refreshing the access token and replaying the request. The
 * first thread to see the signal takes the ReentrantLock, posts to the refresh endpoint through a
 * separate OkHttpClient, stores the new tokens in AppConfig and AppPreferences, and retries with a
 * fresh Bearer header. Threads that see isRefreshing set wait on the same lock and then read
 * lastRefreshSucceeded to decide between retrying and failing. When refresh fails, the user
 * session is cleared, LoginActivity is started on the main looper, and callers receive a locally
 * built 401 response.
 */
package com.bridevan.ospark.network.interceptor

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import app.common.AppLogger
import config.AppConfig
import app.core.AppConstants
import app.core.AppPreferences
import org.json.JSONException
import org.json.JSONObject
import com.bridevan.ospark.ui.mine.account.LoginActivity
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import app.user.UserSession

/**
 * 响应拦截器，处理401状态码和token刷新
 */
class ResponseInterceptor(private val context: Context) : Interceptor {

    // 用于控制刷新token的锁，避免并发刷新
    private val lock = ReentrantLock()
    /**
     * Written only while the lock is held, but read without it by the fast-path check in
     * synchronizedRefreshToken, so it must be volatile.
     */
    @Volatile
    private var isRefreshing = false
    // 最近一次刷新的结果，供等待线程判断
    @Volatile
    private var lastRefreshSucceeded = false

    /**
     * Non-200 codes are only logged here; only the JSON-body 401 on an HTTP 200 starts a refresh.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val startTime = System.currentTimeMillis()
        val originalRequest = chain.request()
        val response = chain.proceed(originalRequest)
        val code = response.code
        if (code == 200) {
            // Requesting Long.MAX_VALUE buffers the whole body, and reading a clone of the buffer
            // leaves the original bytes for whoever consumes the response downstream.
            val source = response.body!!.source()
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer
            try {
                val str = buffer.clone().readUtf8()
                val jsonObject = JSONObject(str)
                // The server can report an expired token inside an HTTP 200 body. A body that is
                // not JSON or has no integer "code" throws JSONException, and the response passes
                // through unchanged.
                if (jsonObject.getInt("code") == 401 && AppConstants.featureFlag) {
                    // A blank or null access token means nobody is logged in, so the body's 401 is
                    // passed through unchanged.
                    val accessToken = AppConfig.accessToken
                    if (accessToken != null && accessToken.isNotBlank()) {
                        val url = originalRequest.url.toString()
                        // A 401 from the refresh call itself means the refresh token was rejected;
                        // refreshing again would loop, so this goes straight to login.
                        if (url.contains("/user/refresh_token")) {
                            handleRefreshTokenFailed()
                            return response
                        }

                        // 关闭原响应，准备重新请求
                        response.close()
                        Log.i("dbg", "刷新token")
                        // The caller receives the retried or synthetic response instead of the
                        // closed original.
                        return synchronizedRefreshToken(chain, originalRequest)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            when (code) {
                401 -> {
                    AppLogger.instance.logVerbose("Token过期，尝试刷新token")
                }
                403 -> {
                    AppLogger.instance.logVerbose("权限不足: ${originalRequest.url}")
                }
                404 -> {
                    AppLogger.instance.logVerbose("请求的资源不存在: ${originalRequest.url}")
                }
                500 -> {
                    AppLogger.instance.logInfo("服务器内部错误: ${originalRequest.url}")
                }
                else -> {
                    // For example, 502 is logged here, while 500 already has its own branch above.
                    if (code in 500..599) {
                        AppLogger.instance.logInfo("服务器错误: ${response.code} - ${originalRequest.url}")
                    }
                }
            }
        }
        // Only pass-through responses reach this timing log; the refresh paths return earlier.
        val endTime = System.currentTimeMillis()
        Log.i("dbg", "通用拦截器耗时" + (endTime - startTime))
        return response
    }

    /**
     * 同步刷新token，避免并发刷新
     */
    private fun synchronizedRefreshToken(chain: Interceptor.Chain, originalRequest: Request): Response {
        // 如果已经在刷新中，等待刷新完成
        if (isRefreshing) {
            // This fast path skips the lock; waitForRefreshAndRetry then blocks on lock() until
            // the refreshing thread releases it.
            return waitForRefreshAndRetry(chain, originalRequest)
        }

        lock.lock()
        try {
            // 双重检查
            if (isRefreshing) {
                // The lock is reentrant, so this thread holds it twice here; the callee's finally
                // releases one hold and the outer finally releases the other.
                return waitForRefreshAndRetry(chain, originalRequest)
            }

            lastRefreshSucceeded = false
            isRefreshing = true

            // 执行token刷新
            val refreshSuccess = refreshToken()
            // The result is stored before isRefreshing is cleared, so a waiter that sees
            // isRefreshing false also sees this refresh's outcome.
            lastRefreshSucceeded = refreshSuccess

            isRefreshing = false

            // The retry runs while the lock is still held, so waiting threads stay blocked until
            // this request has been replayed.
            return if (refreshSuccess) {
                // 刷新成功，重新执行原请求
                retryOriginalRequest(chain, originalRequest)
            } else {
                // 刷新失败，跳转登录
                handleRefreshTokenFailed()
                createUnauthorizedResponse(originalRequest)
            }
        } finally {
            // Clearing the flag again in finally means an exception from refreshToken or the retry
            // cannot leave waiters seeing a refresh in progress.
            isRefreshing = false
            if (lock.isHeldByCurrentThread) {
                lock.unlock()
            }
        }
    }

    /**
     * 同步执行token刷新（在拦截器中同步调用）
     */
    private fun refreshToken(): Boolean {
        val appPreferences = AppPreferences.getInstance(context)
        val refreshToken = appPreferences.getRefreshToken()

        // With no stored refresh token, the method returns false and the caller goes to the login
        // path.
        if (refreshToken.isNullOrEmpty()) {
            AppLogger.instance.logInfo("RefreshToken为空，无法刷新")
            return false
        }

        try {
            AppLogger.instance.logWarning("开始刷新token...")
            // 刷新请求以refreshToken授权：CommonInterceptor reads AppConfig.refreshToken for
            // requests ending in /refresh_token.
            AppConfig.refreshToken = refreshToken

            // 创建刷新token的请求
            val requestBody = RequestBody.create(
                "application/json".toMediaType(),
                "{}"
            )

            // The path is appended directly, so AppConfig.baseUrl must end with a slash.
            val request = Request.Builder()
                .url("${AppConfig.baseUrl}api/user/refresh_token")
                .post(requestBody)
                .addHeader("Content-Type", "application/json")
                .build()

            // 创建用于刷新token的OkHttpClient
            val refreshClient = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(CommonInterceptor())
                .build()

            // The call is synchronous and blocks the OkHttp thread that hit the expired token.
            val response = refreshClient.newCall(request).execute()

            AppLogger.instance.logDebug("刷新token响应码: ${response.code}")

            if (response.isSuccessful) {
                val responseBody: String? = response.body?.string()
                AppLogger.instance.logDebug("刷新token响应体长度: ${responseBody?.length}")

                if (!responseBody.isNullOrEmpty()) {
                    val json = JSONObject(responseBody)
                    // A missing "code" becomes -1 and counts as a business failure; only 0 is
                    // success.
                    val code = json.optInt("code", -1)

                    if (code == 0) {
                        val data = json.optJSONObject("data")

                        if (data != null) {
                            val tokenData = data.optJSONObject("auth_token")

                            if (tokenData != null) {
                                // getString throws JSONException when a key is absent; the catch
                                // below turns that into false.
                                val newAccessToken = tokenData.getString("access_token")
                                val newRefreshToken = tokenData.getString("refresh_token")

                                if (newAccessToken.isNotEmpty()) {
                                    // 更新全局token
                                    AppConfig.accessToken = newAccessToken
                                    // With the flag set again, later 401 bodies can trigger
                                    // another refresh.
                                    AppConstants.featureFlag = true

                                    // 保存token
                                    appPreferences.setAccessToken(newAccessToken)
                                    // An empty refresh token in the reply keeps the previously
                                    // stored one.
                                    if (newRefreshToken.isNotEmpty()) {
                                        appPreferences.setRefreshToken(newRefreshToken)
                                    }
                                    appPreferences.setRefreshTokenTime(System.currentTimeMillis())

                                    AppLogger.instance.logWarning("Token刷新成功")
                                    return true
                                } else {
                                    AppLogger.instance.logInfo("刷新token返回的access_token为空")
                                }
                            } else {
                                AppLogger.instance.logInfo("刷新token响应中缺少auth_token字段")
                            }
                        } else {
                            AppLogger.instance.logInfo("刷新token响应中缺少data字段")
                        }
                    } else {
                        AppLogger.instance.logInfo("刷新token业务失败: code=$code, message=${json.optString("message", "刷新token失败")}")
                    }
                } else {
                    AppLogger.instance.logInfo("刷新token响应体为空")
                }
            } else {
                AppLogger.instance.logInfo("刷新token请求失败: ${response.code}")
                AppLogger.instance.logInfo("刷新token错误响应: ${response.body?.string()}")
            }
            return false
        } catch (e: Exception) {
            AppLogger.instance.logInfo("刷新token异常: ${e.message}")
            e.printStackTrace()
        }
        return false

    }

    /**
     * 等待刷新完成并重试请求
     */
    private fun waitForRefreshAndRetry(chain: Interceptor.Chain, originalRequest: Request): Response {
        // 等待刷新完成（最多等待10秒）
        var waitCount = 0
        // Fifty polls at 200 ms each give the 10-second limit.
        val maxWaitCount = 50 // 最多等待10秒

        lock.lock()
        try {
            while (isRefreshing && waitCount < maxWaitCount) {
                Thread.sleep(200)
                waitCount++
            }

            // 检查刷新是否成功
            return if (!isRefreshing && lastRefreshSucceeded) {
                // 刷新成功，重新执行原请求
                retryOriginalRequest(chain, originalRequest)
            } else {
                // 超时才在此跳转登录；刷新失败时刷新线程已跳转
                if (isRefreshing) handleRefreshTokenFailed()
                // The caller gets the same synthetic 401 whether the refresh failed or the wait
                // timed out.
                createUnauthorizedResponse(originalRequest)
            }
        } finally {
            if (lock.isHeldByCurrentThread) {
                lock.unlock()
            }
        }
    }

    /**
     * 使用新token重试原始请求
     */
    private fun retryOriginalRequest(chain: Interceptor.Chain, originalRequest: Request): Response {
        AppLogger.instance.logWarning("使用新token重试原始请求: ${originalRequest.url}")

        // 构建新的请求，替换Authorization头
        val newRequest = originalRequest.newBuilder()
            .removeHeader("Authorization")
            .addHeader("Authorization", "Bearer ${AppConfig.accessToken}")
            .build()

        // The replayed response returns to the caller without this interceptor checking it again,
        // so a second 401 body comes through unchanged.
        return chain.proceed(newRequest)
    }

    /**
     * 处理token刷新失败，跳转登录页
     */
    private fun handleRefreshTokenFailed() {
        AppLogger.instance.logVerbose("刷新token失败，跳转登录界面")

        // 清除用户数据
        Thread {
            clearUserData()
            // 跳转登录界面
            gotoLoginActivity()
        }.start()
    }

    /**
     * 清除用户数据
     */
    private fun clearUserData() {
        try {
            // 清除用户会话
            val userSession = UserSession.getInstance(context)
            // A failure is only logged, so login is still attempted afterwards.
            userSession.clearUser()

            AppLogger.instance.logWarning("用户数据已清除")
        } catch (e: Exception) {
            AppLogger.instance.logInfo("清除用户数据失败: ${e.message}")
        }
    }

    /**
     * 跳转到登录界面
     */
    private fun gotoLoginActivity() {
        try {
            // Posting to the main looper starts the activity on the UI thread; starting it from
            // the application context needs FLAG_ACTIVITY_NEW_TASK.
            Handler(context.mainLooper).post {
                // Started by class name, so the network clients built at start don't need the
                // screens compiled; from the running application (this interceptor is made once).
                val app = app.common.GlobalContext.appContext
                val intent = Intent(app, LoginActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                app.startActivity(intent)
            }
        } catch (e: Exception) {
            AppLogger.instance.logInfo("跳转登录界面失败: ${e.message}")
        }
    }

    /**
     * 创建未授权响应
     */
    private fun createUnauthorizedResponse(request: Request): Response {
        // The response is built locally and never touches the network; its body uses the server's
        // JSON shape with code 401, so callers that parse "code" handle it the same way.
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(401)
            .message("Unauthorized")
            .body(ResponseBody.create(
                "application/json".toMediaType(),
                "{\"code\":401,\"message\":\"Token刷新失败，请重新登录\"}"
            ))
            .build()
    }
}
