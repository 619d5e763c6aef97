/*
 * Describes one template as read by Gson, with each serialized key matching its property name;
 * language and duration stay null when absent. The four cover size fields have no serialized name
 * and are set by processData from the cover URL and the item width.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class ImageTemplates(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("prompt")
    var prompt: String = "",
    @SerializedName("coverImage")
    var coverImage: String = "",
    @SerializedName("audioUrl")
    var audioUrl: String = "",
    @SerializedName("language")
    var language: String? = null,
    @SerializedName("duration")
    var duration: Double? = null,
    @SerializedName("podcastStyleName")
    var podcastStyleName: String = "",
    @SerializedName("needUploadImage")
    var needUploadImage: Boolean = false,
    var coverWidth: Int = 0,
    var coverHeight: Int = 0,
    var coverViewWidth: Int = 0,
    var coverViewHeight: Int = 0
)
