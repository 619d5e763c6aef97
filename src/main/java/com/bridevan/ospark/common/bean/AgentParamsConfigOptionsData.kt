/*
 * Describes one selectable option of an agent parameter.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills it through these keys for optionsWithCodes; parseOptionsData sets the same fields by
 * hand and adds fallbacks from name, audio and image.
 */
data class AgentParamsConfigOptionsData(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("placeholder")
    var placeholder: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("video_url")
    var videoUrl: String? = null,
    @SerializedName("need_input_text")
    var needInputText: Boolean? = null,
    @SerializedName("need_image_nums")
    var needImageNums: Int? = null,
    @SerializedName("cover_image_url")
    var coverImageUrl: String? = null
)
