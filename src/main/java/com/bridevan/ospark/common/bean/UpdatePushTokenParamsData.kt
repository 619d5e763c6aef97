package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Body of `POST api/user/fcm_token`.
 */
data class UpdatePushTokenParamsData(
    @SerializedName("fcm_token") val pushToken: String,
)
