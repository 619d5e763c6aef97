/*
 * Sends the push token kept in app preferences to the server. One shared instance keeps the
 * context from the first getInstance call; a null or empty token is skipped, otherwise the request
 * runs on a background coroutine and errors are only printed.
 */
package com.bridevan.ospark.service

import android.content.Context
import android.text.TextUtils
import app.common.GlobalContext
import app.core.AppPreferences
import app.network.api.ApiRepository
import com.bridevan.ospark.common.bean.UpdatePushTokenParamsData

class PushTokenUploader private constructor(
    private val context: Context
) {
    private val client = ApiRepository()

    /**
     * 单例
     */
    companion object {
        @Volatile
        private var instance: PushTokenUploader? = null

        fun getInstance(ctx: Context): PushTokenUploader {
            // The volatile read skips locking once the instance exists; the repeated check inside
            // the lock stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: PushTokenUploader(ctx).also { instance = it }
            }
        }
    }

    fun uploadPushToken() {

        val token = AppPreferences.getInstance(context).getFcmToken()

        if (TextUtils.isEmpty(token)){
            return
        }

        val requestBody = UpdatePushTokenParamsData(pushToken = token!!)

        GlobalContext.launchDefault {
            runCatching {
                val tokenResult = client.updatePushToken(requestBody)
            }.onFailure { it.printStackTrace() }
        }

    }
}
