/*
 * Gson-mapped result of an image translation: the direction and target language, the recognized
 * text blocks, and the attachment and image identifiers, with empty defaults.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class ImageTranslateResultData(
    @SerializedName("direction")
    var direction: String = "",

    @SerializedName("target_language")
    var targetLanguage: String = "",

    @SerializedName("text_blocks")
    var textBlockList: MutableList<TextBlock> = mutableListOf(),

    @SerializedName("attachment_id")
    var attachmentId: String = "",

    @SerializedName("image_url")
    var imageUrl: String = ""
)
