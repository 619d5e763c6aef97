package com.bridevan.ospark.common.bean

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
