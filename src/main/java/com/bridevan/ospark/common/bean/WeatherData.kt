/*
 * Holds one weather report that Gson builds from JSON: each annotated property maps to one
 * snake_case key, and daily holds the per-day entries as WeatherDailyData objects. Every property
 * is a var, so values can be changed after parsing.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class WeatherData (
    @SerializedName("condition")
    var condition: String = "",
    @SerializedName("condition_icon")
    var conditionIcon: String = "",
    @SerializedName("feels_like")
    var feelsLike: Double = 0.0,
    @SerializedName("high")
    var high: Int = 0,
    @SerializedName("humidity")
    var humidity: Int = 0,
    @SerializedName("humidity_unit")
    var humidityUnit: String = "",
    @SerializedName("location")
    var location: String = "",
    @SerializedName("low")
    var low: Int = 0,
    @SerializedName("observation_time")
    var observationTime: String = "",
    @SerializedName("precipitation_probability")
    var precipitationProbability: Int = 0,
    @SerializedName("sunrise")
    var sunrise: String = "",
    @SerializedName("sunset")
    var sunset: String = "",
    @SerializedName("temperature")
    var temperature: Int = 0,
    @SerializedName("temperature_unit")
    var temperatureUnit: String = "",
    @SerializedName("timezone_abbreviation")
    var timezoneAbbreviation: String = "",
    @SerializedName("wind_direction")
    var windDirection: Int = 0,
    @SerializedName("wind_speed")
    var windSpeed: Int = 0,
    @SerializedName("wind_unit")
    var windUnit: String = "",
    @SerializedName("uv_index")
    var uvIndex: String = "",
    @SerializedName("pressure_msl")
    var pressureMsl: String = "",
    @SerializedName("pressure_msl_unit")
    var pressureMslUnit: String = "",
    @SerializedName("daily")
    var daily: List<WeatherDailyData> = ArrayList(),
    var isNight: Boolean = false,
    var conditionIconResource: Int = 0,
    var cardBgResource: Int = 0,
    var widgetBgResource: Int = 0,
    var windString: String = "",
)
