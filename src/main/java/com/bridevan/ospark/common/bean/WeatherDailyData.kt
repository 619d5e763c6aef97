/*
 * Holds one day's forecast read from JSON by Gson, with the high and low as whole numbers whose
 * unit is given separately in temperatureUnit.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The last two fields have no SerializedName, so they are not tied to the feed's key names and
 * keep their defaults of 0 and empty unless set.
 */
data class WeatherDailyData(
    @SerializedName("condition") var condition: String = "",
    @SerializedName("date") var date: String = "",
    @SerializedName("high") var high: Int = 0,
    @SerializedName("icon") var icon: String = "",
    @SerializedName("low") var low: Int = 0,
    @SerializedName("temperature_unit") var temperatureUnit: String = "",
    @SerializedName("weekday") var weekday: String = "",
    var iconResource: Int = 0,
    var dateString: String = "",
)
