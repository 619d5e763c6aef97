package com.bridevan.ospark.common.bean

import json.JsonKey

data class ImageTemplates(
    @JsonKey("id")
    var id: String = "",
    @JsonKey("name")
    var name: String = "",
    @JsonKey("prompt")
    var prompt: String = "",
    @JsonKey("coverImage")
    var coverImage: String = "",
    @JsonKey("audioUrl")
    var audioUrl: String = "",
    @JsonKey("language")
    var language: String? = null,
    @JsonKey("duration")
    var duration: Double? = null,
    @JsonKey("podcastStyleName")
    var podcastStyleName: String = "",
    @JsonKey("needUploadImage")
    var needUploadImage: Boolean = false,
    var coverWidth: Int = 0,
    var coverHeight: Int = 0,
    var coverViewWidth: Int = 0,
    var coverViewHeight: Int = 0
)
