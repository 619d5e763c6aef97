package com.bridevan.ospark.common.bean

/**
 * Every property has a default, so a no-argument constructor exists; all fields stay mutable.
 */
data class VideoEffectData (
    var code: String = "",
    var title: String = "",
    var videoUrl: String = "",
    var coverImageUrl: String = "",
    var needInputText: Boolean = false, // True if the effect requires input text
    var needImageNums: Int = 0, // Number of images required for the effect
    var placeholder: String = "", // Placeholder text for input fields
    var isSelect: Boolean = false // True if this effect is selected
)
