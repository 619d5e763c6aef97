/*
 * Describes one selectable effect: its preview video and cover image, whether it needs text input,
 * how many images it needs, and a selection flag.
 */
package com.bridevan.ospark.common.bean

data class MusicEffectData(
    var code: String = "",
    var title: String = "",
    var videoUrl: String = "",
    var coverImageUrl: String = "",
    var needInputText: Boolean = false,
    var needImageNums: Int = 0,
    var placeholder: String = "",
    var isSelect: Boolean = false
)
