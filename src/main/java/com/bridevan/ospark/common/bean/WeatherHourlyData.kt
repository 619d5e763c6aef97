package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
data class WeatherHourlyData(
    // 天气的状况
    @c_2("condition") var condition: String = "",
    // 天气图标
    @c_2("icon") var icon: String = "",
    // 小时的温度
    @c_2("temperature") var temperature: Int = 0,
    // 温度单位
    @c_2("temperature_unit") var temperatureUnit: String = "",
    // 时间
    @c_2("time") var time: String = ""
)
