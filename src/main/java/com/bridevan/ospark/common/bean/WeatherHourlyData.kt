/*
 * Holds one hour of weather that Gson fills from the snake_case JSON keys shown; a key that is
 * absent keeps its empty or zero default.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class WeatherHourlyData(
    // 天气的状况
    @SerializedName("condition") var condition: String = "",
    // 天气图标
    @SerializedName("icon") var icon: String = "",
    // 小时的温度
    @SerializedName("temperature") var temperature: Int = 0,
    // 温度单位
    @SerializedName("temperature_unit") var temperatureUnit: String = "",
    // 时间
    @SerializedName("time") var time: String = ""
)
