package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * When omitted, enableCoinTask defaults to false and coinTaskSeconds to 5.
 */
data class SettingConfigData(
    @c_2("privacy_url")
    var privacyUrl:String,
    @c_2("terms_of_use_url")
    var termsOfUseUrl:String,
    @c_2("welcome_message")
    var welcomeMessage:String,
    @c_2("enable_watch_task_round")
    var enableCoinTask:Boolean = false,
    @c_2("image_play_seconds")
    var coinTaskSeconds:Int = 5
)
