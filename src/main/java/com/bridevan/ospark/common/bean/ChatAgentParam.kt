/*
 * Holds the optional agent settings a chat request can carry, with Gson using the snake_case keys.
 * toJsonObject serializes the fields through the shared Gson instance. It then merges in deeplink
 * extras, which never replace a key already present in the tree.
 */
package com.bridevan.ospark.common.bean

import app.common.GsonHelper
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class  ChatAgentParam (
    @SerializedName("input_type")
    var inputType: String? = null,

    @SerializedName("host")
    var host       : String? = null,

    @SerializedName("language")
    var language: String? = null,

    @SerializedName("style")
    var style: String? = null,

    @SerializedName("aspect_ratio")
    var aspectRatio: String? = null,

    @SerializedName("source_language")
    var sourceLanguage: String? = null,

    @SerializedName("target_language")
    var targetLanguage: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("edit_type")
    var editType: String? = null,

    @SerializedName("mask_image_url")
    var maskImageUrl: String? = null,

    @SerializedName("expand_params")
    var expandParams: ChatExpandParams? = null,

    @SerializedName("video_effect")
    var videoEffect: String? = null,

    @SerializedName("duration")
    var duration: String? = null,

    @SerializedName("vocals")
    var vocals: String? = null,

    @SerializedName("scene")
    var scene: String? = null,

    @SerializedName("trip_id")
    var tripId: String? = null,
) {
    /**
     * For example, with language "en" and extras {language: "fr", mode: "x", note: " "}, language
     * stays "en", mode is added and the blank note is dropped.
     */
    fun toJsonObject(deeplinkExtras: Map<String, String>? = null): JsonObject = GsonHelper.getGson().toJsonTree(this).asJsonObject.apply {
        deeplinkExtras?.forEach { (key, value) ->
            if (value.isNotBlank() && !has(key)) addProperty(key, value)
        }
    }

}
