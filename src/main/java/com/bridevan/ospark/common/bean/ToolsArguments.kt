/*
 * Holds the arguments of a tool call as Gson maps them from JSON, plus display fields that the
 * extension functions below fill in place. Each process and set function changes the receiver, or
 * its nested weather or confirmation object, and returns that same instance, so calls can be
 * chained, for example setToolsShowInfo(...).processImageAspectRatio(). Weather processing turns
 * condition codes into drawable ids and wind degrees into localized direction names. Confirmation
 * processing copies keyed JSON values into typed properties and picks out the confirm and edit
 * buttons. Widget extraction searches several fields in a fixed priority order for an embedded
 * JSON object, and every string lookup and dp conversion goes through the application context from
 * GlobalContext.
 */
package com.bridevan.ospark.common.bean

import android.content.Context
import app.common.DateFormatHelper
import app.common.GlobalContext
import app.ids.AppStrings
import app.ids.DrawableIds
import app.ids.WeatherDrawables
import app.imageload.AppUtils
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class ToolsArguments(
    @SerializedName("total_steps") var totalSteps: Int = 0,
    @SerializedName("pending_steps") var pendingSteps: Int = 0,
    @SerializedName("duration") var duration: Long = 0,
    @SerializedName("title") var title: String = "",
    @SerializedName("summary") var summary: String = "",
    @SerializedName("audio_url") var audioUrl: String = "",
    @SerializedName("poster_url") var posterUrl: String = "",
    @SerializedName("instruction") var instruction: String = "",
    @SerializedName("script") var script: String = "",
    @SerializedName("podcast_style") var podcastStyle: String = "",
    @SerializedName("url") var url: String = "",
    @SerializedName("content") var content: String = "",
    @SerializedName("language") var language: String = "",
    @SerializedName("query") var query: String = "",
    @SerializedName("youtube_url") var youtubeUrl: String = "",
    @SerializedName("prompt") var prompt: String = "",
    @SerializedName("subject") var subject: String = "",
    @SerializedName("image_url") var imageUrl: String = "",
    @SerializedName("video_url") var videoUrl: String = "",
    @SerializedName("cover_url") var coverUrl: String = "",
    @SerializedName("location") var location: String = "",
    @SerializedName("poster_generation_prompt") var posterGenerationPrompt: String = "",

    @SerializedName("voiceNames") var voiceNames: MutableList<String> = mutableListOf(),

    @SerializedName("steps") var steps: MutableList<InputDataTodo> = mutableListOf(),

    @SerializedName("input_data") var inputData: InputData = InputData(),

    @SerializedName("weather_data") var weatherData: WeatherData? = null,
    @SerializedName("weather_simple_text") var weatherSimpleText: String = "",
    @SerializedName("unit") var unit: String = "",
    @SerializedName("observed_at") var observedAt: String = "",

    @SerializedName("num_results") var numResults: Int? = 0,

    @SerializedName("result_category") var resultCategory: String? = "",

    @SerializedName("aspect_ratio") var aspectRatio: String? = "", // Optional

    @SerializedName("show_usage_limit_card") var showUsageLimitCard: Boolean? = null,
    @SerializedName("usage_limit_card_data") var usageLimitCardData: UsageLimitCardData? = null,
    @SerializedName("confirmation") var confirmation: ToolConfirmationData? = null,
    @SerializedName("widget_json") var widgetJson: String = "",
    @SerializedName("ui_json") var uiJson: String = "",
    @SerializedName("widget") var widget: JsonElement? = null,
    @SerializedName("ui") var ui: JsonElement? = null,

    // Local Attr
    var theImageWidth:Int = 160,
    var theImageHeight:Int = 90,

    var toolsOutputArray: MutableList<ToolsArrayData>? = null,

    var toolsCardTitle: String = "",
    var toolsCardTitleContent: String? = "",
    var toolsCardListTitle: String = "",

    @SerializedName("items") var emailItems: MutableList<EmailListItemData> = mutableListOf(),

    var isExpand: Boolean = false,
    var toolsWaitMessage: String? = null
) {
}

/**
 * Returns text only when the element is a JSON object. null, JsonNull, arrays and primitives all
 * give null, so a widget sent as an array or as a quoted string is not found here.
 */
private fun JsonElement?.asWidgetJsonStringOrNull(): String? {
    val element = this ?: return null
    return if (element.isJsonNull || !element.isJsonObject) {
        null
    } else {
        element.toString()
    }
}

/**
 * Checks the string fields first, in the order widgetJson, uiJson, content, and takes the first
 * non-blank one that looks like an object once trimmed; that value is returned untrimmed. For
 * example, with widgetJson blank, uiJson "[1]" and content " {\"a\":1} ", content comes back as it
 * is.
 */
fun ToolsArguments.extractDynamicWidgetJson(): String? {
    val flatCandidates = listOf(widgetJson, uiJson, content)
    flatCandidates.firstOrNull { !it.isNullOrBlank() && it.looksLikeJsonObject() }
        ?.let { return it }

    // Reached only when no string field qualifies. A JSON object in widget wins over one in ui.
    val nestedCandidates = listOf(widget, ui)
    nestedCandidates.firstNotNullOfOrNull { it.asWidgetJsonStringOrNull() }?.let { return it }

    return null
}

/**
 * True exactly when extractDynamicWidgetJson finds a candidate, because every candidate it returns
 * is non-blank; even an empty nested object serializes to "{}".
 */
fun ToolsArguments.hasDynamicWidgetPayload(): Boolean = !extractDynamicWidgetJson().isNullOrBlank()

/**
 * Checks only the first and last non-whitespace characters and does not parse. "{not json}"
 * passes, so any code that parses the result must handle malformed text.
 */
private fun String.looksLikeJsonObject(): Boolean {
    val trimmed = trim()
    return trimmed.startsWith("{") && trimmed.endsWith("}")
}

/**
 * Fills the nested weatherData in place. When there is no weather data, the receiver is returned
 * untouched.
 */
fun ToolsArguments.processWeatherData(): ToolsArguments {
    val data = weatherData ?: return this

    val sunriseStr = data.sunrise
    val sunsetStr = data.sunset
    // It counts as night only when both times are present and the current time falls outside them.
    // If either time is missing or blank, the day assets are used.
    data.isNight = !sunriseStr.isNullOrBlank() &&
        !sunsetStr.isNullOrBlank() &&
        !DateFormatHelper.isBetweenSunriseSunset(sunriseStr, sunsetStr)

    // The card background and the main icon follow the night flag. The widget background has no
    // night variant.
    data.cardBgResource = processWeatherBg(data.conditionIcon, data.isNight)
    data.widgetBgResource = processWeatherWidgetBg(data.conditionIcon)
    data.conditionIconResource = processWeatherIcon(data.conditionIcon, data.isNight)

    // Computed once before the loop, so every daily entry that matches today gets the same label.
    val todayWeekday = DateFormatHelper.todayLabel(DateFormatHelper.currentLocale())

    for (day in data.daily) {
        // Daily icons use the default isNight = false, so forecast rows always show the day
        // variants.
        day.iconResource = processWeatherIcon(day.icon)
        // A blank date leaves dateString and weekday as received.
        if (day.date.isNotBlank()) {
            val formatted = DateFormatHelper.formatShortMonthDay(day.date)
            day.dateString = formatted
            if (DateFormatHelper.isToday(day.date)) {
                day.weekday = todayWeekday
            } else {
                // When no short weekday can be derived, the weekday value already on the entry is
                // kept.
                day.weekday = DateFormatHelper.dayOfWeekShort(day.date) ?: day.weekday
            }
        }
    }

    // Speed and unit are joined with no space between them, so windSpeed 12 with windUnit "m/s"
    // gives "12m/s". That text goes into the format string next to the direction name.
    data.windString = AppContext.getString(
        AppStrings.windInfoFormat,
        windDirectionToName(data.windDirection),
        "${data.windSpeed}${data.windUnit}",
    )

    return this
}

/**
 * Does nothing when confirmation is null. Each known key is copied into its calendar property,
 * unknown keys are ignored, and if a key repeats, the last value wins.
 */
fun ToolsArguments.processCalendarConfirmationData(): ToolsArguments {
    confirmation?.apply {
        for (item in fields) {
            when (item.key) {
                "reminder_minutes" -> calendarReminderMinutes = item.value.toIntList()
                "rrule" -> calendarRrule = item.value.toConfirmationText()
                "title" -> calendarTitle = item.value.toConfirmationText()
                "end_timestamp" -> calendarEndTimestamp = item.value.toLongValue()
                "begin_time" -> calendarBeginTime = item.value.toConfirmationText()
                "begin_timestamp" -> calendarBeginTimestamp = item.value.toLongValue()
                "end_time" -> calendarEndTime = item.value.toConfirmationText()
                "location" -> calendarLocation = item.value.toConfirmationText()
                else -> {}
            }
        }

        // These derived texts are built after the loop, so they use the final values no matter
        // what order the fields arrive in.
        calendarDateTimeLine = DateFormatHelper.joinTimeRange(calendarBeginTime, calendarEndTime)
        calendarRepeatText = DateFormatHelper.formatRecurrenceRule(calendarRrule)
        calendarReminderText = DateFormatHelper.formatReminders(calendarReminderMinutes)

        // Only the "confirm" and "edit" buttons are kept, and a later duplicate replaces an
        // earlier one.
        for (button in buttons) {
            when (button.key) {
                "confirm" -> confirmButton = button
                "edit" -> editButton = button
            }
        }
    }
    return this
}

/**
 * The widget background depends only on the condition, matched without regard to case. Cloudy,
 * unknown and any unlisted code share the clear background, while "Rain-Heavy" gets the rain
 * background.
 */
private fun processWeatherWidgetBg(icon: String): Int = when (icon.lowercase()) {
    "clear-sky", "mainly-clear", "sunny" -> WeatherDrawables.widgetBgClear
    "partly-cloudy", "overcast", "cloudy", "unknown" -> WeatherDrawables.widgetBgClear
    "fog", "depositing-rime-fog" -> WeatherDrawables.widgetBgFog

    "drizzle-light",
    "drizzle-moderate",
    "drizzle-dense",
    "freezing-drizzle",
    "freezing-drizzle-light",
    "freezing-drizzle-dense",
    "rain-slight",
    "rain-moderate",
    "rain-heavy",
    "rain",
    "freezing-rain",
    "freezing-rain-light",
    "freezing-rain-heavy",
    "thunderstorm",
    "thunderstorm-with-slight-hail",
    "thunderstorm-with-heavy-hail",
    "rain-showers",
    "rain-showers-slight",
    "rain-showers-moderate",
    "rain-showers-violent",
    -> WeatherDrawables.widgetBgRain

    "snow-fall-slight",
    "snow-fall-moderate",
    "snow-fall-heavy",
    "snow-fall",
    "snow-grains",
    "snow-showers-slight",
    "snow-showers-heavy",
    "snow-showers",
    -> WeatherDrawables.widgetBgSnow

    else -> WeatherDrawables.widgetBgClear
}

/**
 * Matching ignores case, and each group has a night and a day drawable. The cloudy group and any
 * unlisted code fall back to the clear pair, so "snow-grains" at night gives the snow night
 * background.
 */
private fun processWeatherBg(
    icon: String,
    isNight: Boolean = false,
): Int = when (icon.lowercase()) {
    "sunny",
    "clear-sky",
    "mainly-clear",
    "partly-cloudy",
    "overcast",
    "cloudy",
    "unknown",
    -> if (isNight) DrawableIds.weatherBgClearNight else DrawableIds.weatherBgClearDay

    "fog",
    "depositing-rime-fog",
    -> if (isNight) DrawableIds.weatherBgFogNight else DrawableIds.weatherBgFogDay

    "drizzle-light",
    "drizzle-moderate",
    "drizzle-dense",
    "freezing-drizzle",
    "freezing-drizzle-light",
    "freezing-drizzle-dense",
    "rain-slight",
    "rain-moderate",
    "rain-heavy",
    "rain",
    "freezing-rain",
    "freezing-rain-light",
    "freezing-rain-heavy",
    "thunderstorm",
    "thunderstorm-with-slight-hail",
    "thunderstorm-with-heavy-hail",
    "rain-showers",
    "rain-showers-slight",
    "rain-showers-moderate",
    "rain-showers-violent",
    -> if (isNight) DrawableIds.weatherBgRainNight else DrawableIds.weatherBgRainDay

    "snow-fall-slight",
    "snow-fall-moderate",
    "snow-fall-heavy",
    "snow-fall",
    "snow-grains",
    "snow-showers-slight",
    "snow-showers-heavy",
    "snow-showers",
    -> if (isNight) DrawableIds.weatherBgSnowNight else DrawableIds.weatherBgSnowDay

    else -> if (isNight) DrawableIds.weatherBgClearNight else DrawableIds.weatherBgClearDay
}

/**
 * Only clear-sky, mainly-clear, partly-cloudy and the graded rain and snow shower codes have night
 * variants. "cloudy", "rain", "freezing-rain", "freezing-drizzle", "snow-fall", "rain-showers" and
 * "snow-showers" have no entry here, so they get the unknown icon.
 */
private fun processWeatherIcon(
    icon: String,
    isNight: Boolean = false,
): Int = when (icon.lowercase()) {
    "clear-sky" -> if (isNight) WeatherDrawables.iconClearSkyNight else WeatherDrawables.iconClearSkyDay
    "mainly-clear" -> if (isNight) WeatherDrawables.iconMainlyClearNight else WeatherDrawables.iconMainlyClearDay
    "partly-cloudy" -> if (isNight) WeatherDrawables.iconPartlyCloudyNight else WeatherDrawables.iconPartlyCloudyDay
    "overcast" -> WeatherDrawables.iconOvercast
    "unknown" -> WeatherDrawables.iconUnknown

    "fog" -> WeatherDrawables.iconFog
    "depositing-rime-fog" -> WeatherDrawables.iconDepositingRimeFog

    "drizzle-light" -> WeatherDrawables.iconDrizzleLight
    "drizzle-moderate" -> WeatherDrawables.iconDrizzleModerate
    "drizzle-dense" -> WeatherDrawables.iconDrizzleDense

    "freezing-drizzle-light" -> WeatherDrawables.iconFreezingDrizzleLight
    "freezing-drizzle-dense" -> WeatherDrawables.iconFreezingDrizzleDense
    "freezing-rain-light" -> WeatherDrawables.iconFreezingRainLight
    "freezing-rain-heavy" -> WeatherDrawables.iconFreezingRainHeavy

    "rain-slight" -> WeatherDrawables.iconRainSlight
    "rain-moderate" -> WeatherDrawables.iconRainModerate
    "rain-heavy" -> WeatherDrawables.iconRainHeavy

    "snow-fall-slight" -> WeatherDrawables.iconSnowFallSlight
    "snow-fall-moderate" -> WeatherDrawables.iconSnowFallModerate
    "snow-fall-heavy" -> WeatherDrawables.iconSnowFallHeavy
    "snow-grains" -> WeatherDrawables.iconSnowGrains

    "rain-showers-slight" -> if (isNight) WeatherDrawables.iconRainShowersSlightNight else WeatherDrawables.iconRainShowersSlightDay
    "rain-showers-moderate" -> if (isNight) WeatherDrawables.iconRainShowersModerateNight else WeatherDrawables.iconRainShowersModerateDay
    "rain-showers-violent" -> if (isNight) WeatherDrawables.iconRainShowersViolentNight else WeatherDrawables.iconRainShowersViolentDay

    "snow-showers-slight" -> if (isNight) WeatherDrawables.iconSnowShowersSlightNight else WeatherDrawables.iconSnowShowersSlightDay
    "snow-showers-heavy" -> if (isNight) WeatherDrawables.iconSnowShowersHeavyNight else WeatherDrawables.iconSnowShowersHeavyDay

    "thunderstorm" -> WeatherDrawables.iconThunderstorm
    "thunderstorm-with-slight-hail" -> WeatherDrawables.iconThunderstormSlightHail
    "thunderstorm-with-heavy-hail" -> WeatherDrawables.iconThunderstormHeavyHail

    else -> WeatherDrawables.iconUnknown
}

/**
 * The card title is the display name, and titleArgumentName picks, by its JSON key, which argument
 * becomes the title content. For example, "youtube_url" takes youtubeUrl, and any name not listed
 * gives "".
 */
fun ToolsArguments.setToolsShowInfo(
    displayName: String,
    titleArgumentName: String,
    outputTitle: String,
    waitMessage: String?,
): ToolsArguments {
    toolsCardTitle = displayName
    toolsCardTitleContent = when (titleArgumentName) {
        "query" -> query
        "subject" -> subject
        "content" -> content
        "url" -> url
        "title" -> title
        "youtube_url" -> youtubeUrl
        "prompt" -> prompt
        "image_url" -> imageUrl
        "location" -> location
        else -> ""
    }
    toolsCardListTitle = outputTitle
    toolsWaitMessage = waitMessage
    return this
}

/**
 * Email counterpart of processCalendarConfirmationData. Arrays are joined with ", ", so two
 * recipients in "to" become "a, b". Any other key is ignored, and the buttons are picked the same
 * way.
 */
fun ToolsArguments.processToolConfirmationData(): ToolsArguments {
    confirmation?.apply {
        for (item in fields) {
            when (item.key) {
                "to" -> emailTo = item.value.toConfirmationText()
                "subject" -> emailSubject = item.value.toConfirmationText()
                "body_preview" -> emailBodyPreview = item.value.toConfirmationText()
            }
        }

        for (button in buttons) {
            when (button.key) {
                "confirm" -> confirmButton = button
                "edit" -> editButton = button
            }
        }
    }
    return this
}

fun ToolsArguments.processTodoListStatus(): ToolsArguments {
    steps?.let { list ->
        if (list.isEmpty()) return this
        // Steps before the first pending one get 2, the first pending one 1, later ones 0;
        // without any pending step every step gets 2.
        val inProgressIndex = list.indexOfFirst { it.status == "pending" }
        list.forEachIndexed { index, step ->
            step.statusCode = when {
                inProgressIndex == -1 || index < inProgressIndex -> 2
                index == inProgressIndex -> 1
                else -> 0
            }
        }
    }
    return this
}

fun ToolsArguments.processSearchEmailListData(): ToolsArguments {
    // Replaces the list with a fresh copy. A reference to the old list held elsewhere no longer
    // sees changes made through emailItems, and the reverse holds too.
    emailItems = emailItems.toMutableList()
    return this
}

/**
 * Parses "W:H". A missing, blank, non-numeric, zero or negative part keeps 16:9. Parts after the
 * second are ignored, so "3:2:1" uses 3:2, and "16" alone has only one part, so the default stays.
 */
fun ToolsArguments.processImageAspectRatio(): ToolsArguments {
    var ratioWidth = 16f
    var ratioHeight = 9f

    if (!aspectRatio.isNullOrBlank()) {
        try {
            val parts = aspectRatio!!.split(":")
            if (parts.size > 1) {
                val w = parts[0].trim().toFloatOrNull()
                val h = parts[1].trim().toFloatOrNull()
                if (w != null && h != null && w > 0 && h > 0) {
                    ratioWidth = w
                    ratioHeight = h
                }
            }
        } catch (e: Exception) {
        }
    }

    // Fit the image into a 300dp square while keeping the aspect ratio.
    val baseSizePx = AppUtils.dpToPx(AppContext, 300f).toFloat()

    // Starts at full width and derives the height. With a base of 300 px, 16:9 gives a height of
    // 168.75 and a width of 300, stored after truncation as 300x168.
    var heightPx = baseSizePx * ratioHeight / ratioWidth
    var widthPx = baseSizePx

    // Tall ratios overflow the base, so the height is clamped and the width scaled down. With 9:16
    // the height comes out at 533.3, above 300, so the width becomes 9*300/16 = 168.75 and the
    // size is stored as 168x300.
    if (heightPx > baseSizePx) {
        widthPx = ratioWidth * widthPx / ratioHeight
        heightPx = baseSizePx
    }

    theImageWidth = widthPx.toInt()
    theImageHeight = heightPx.toInt()
    return this
}

/**
 * Read again from GlobalContext on every access, never cached.
 */
private val AppContext: Context
    get() = GlobalContext.appContext

/**
 * Flattens a value for display. null and JsonNull give "", strings come back without quotes, and
 * objects come back as JSON text. Arrays drop null elements and join the rest with ", ", so ["a",
 * 1, null] gives "a, 1".
 */
private fun JsonElement?.toConfirmationText(): String {
    if (this == null || isJsonNull) return ""
    return if (isJsonArray) {
        asJsonArray.mapNotNull { element ->
            if (element == null || element.isJsonNull) null
            else if (element.isJsonPrimitive) element.asJsonPrimitive.asString
            else element.toString()
        }.joinToString(", ")
    } else if (isJsonPrimitive) {
        val primitive = asJsonPrimitive
        if (primitive.isString || primitive.isNumber || primitive.isBoolean) {
            primitive.asString
        } else {
            primitive.toString()
        }
    } else {
        toString()
    }
}

/**
 * [10, "15", null, "x"] gives [10, 15], because Gson's asInt parses numeric strings and
 * runCatching drops elements that fail. A single 30 or "30" gives [30], and anything else
 * non-numeric gives an empty list.
 */
private fun JsonElement?.toIntList(): MutableList<Int> {
    if (this == null || isJsonNull) return mutableListOf()
    if (!isJsonArray) return toConfirmationText().toIntOrNull()?.let { mutableListOf(it) } ?: mutableListOf()
    return asJsonArray.mapNotNull { element ->
        if (element == null || element.isJsonNull) null else runCatching { element.asInt }.getOrNull()
    }.toMutableList()
}

/**
 * A primitive is converted by Gson, so a numeric string also works. An array or object goes
 * through its display text, so [5] gives "5" and then 5. Any failure yields 0, which therefore
 * also stands for a missing or unparsable value.
 */
private fun JsonElement?.toLongValue(): Long {
    if (this == null || isJsonNull) return 0L
    return runCatching {
        if (isJsonPrimitive) asJsonPrimitive.asLong else toConfirmationText().toLong()
    }.getOrDefault(0L)
}

/**
 * Folds the angle into 0 to 359 first, so -90 becomes (-90 + 360) % 360 = 270 (West) and 725
 * becomes 5 (North). It then uses 45-degree sectors centred on the compass points, each including
 * its lower bound, so 22.5 gives Northeast and 337.5 gives North.
 */
private fun windDirectionToName(degrees: Int): String
{
    val context = AppContext
    val deg = when {
        degrees < 0 -> (degrees % 360 + 360) % 360
        degrees >= 360 -> degrees % 360
        else -> degrees
    }.toDouble()
    return when {
        // North spans zero degrees, so it needs a test on both ends instead of a single range.
        deg >= 337.5 || deg < 22.5 -> context.getString(AppStrings.windDirectionNorth)
        deg in (22.5..<67.5) -> context.getString(AppStrings.windDirectionNortheast)
        deg in (67.5..<112.5) -> context.getString(AppStrings.windDirectionEast)
        deg in (112.5..<157.5) -> context.getString(AppStrings.windDirectionSoutheast)
        deg in (157.5..<202.5) -> context.getString(AppStrings.windDirectionSouth)
        deg in (202.5..<247.5) -> context.getString(AppStrings.windDirectionSouthwest)
        deg in (247.5..<292.5) -> context.getString(AppStrings.windDirectionWest)
        else -> context.getString(AppStrings.windDirectionNorthwest)
    }
}

// Maps a wind speed to its Beaufort scale level (0-12).
private fun windSpeedToBeaufort(speed: Int): Int
{
    // Each bound is inclusive: 19 gives 3, 20 gives 4, anything above 117 gives 12, and zero or
    // negative speeds give 0.
    return when
    {
        speed <= 1 -> 0
        speed <= 5 -> 1
        speed <= 11 -> 2
        speed <= 19 -> 3
        speed <= 28 -> 4
        speed <= 38 -> 5
        speed <= 49 -> 6
        speed <= 61 -> 7
        speed <= 74 -> 8
        speed <= 88 -> 9
        speed <= 102 -> 10
        speed <= 117 -> 11
        else -> 12
    }
}
