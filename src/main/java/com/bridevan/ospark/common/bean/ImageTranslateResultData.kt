package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Every field has a default, so the class can be built with no arguments.
 */
data class ImageTranslateResultData(
    @c_2("direction")
    var direction: String = "",

    @c_2("target_language")
    var targetLanguage: String = "",

    @c_2("text_blocks")
    var textBlockList: MutableList<TextBlock> = mutableListOf(),

    @c_2("attachment_id")
    var attachmentId: String = "",

    @c_2("image_url")
    var imageUrl: String = ""
)
