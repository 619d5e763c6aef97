/*
 * Holds app settings parsed from JSON, with defaults on every field so a blank instance can be
 * built.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The key enable_watch_task_round fills enableCoinTask, and image_play_seconds fills
 * coinTaskSeconds, which defaults to 5.
 */
data class SettingConfigData(
    @SerializedName("privacy_url")
    var privacyUrl:String = "",
    @SerializedName("terms_of_use_url")
    var termsOfUseUrl:String = "",
    @SerializedName("welcome_message")
    var welcomeMessage:String = "",
    @SerializedName("enable_watch_task_round")
    var enableCoinTask:Boolean = false,
    @SerializedName("image_play_seconds")
    var coinTaskSeconds:Int = 5
)
