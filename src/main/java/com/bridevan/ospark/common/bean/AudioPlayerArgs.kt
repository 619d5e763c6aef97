package com.bridevan.ospark.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 音频播放页面Extras参数
 */
@Parcelize
data class AudioPlayerArgs(
    var audioUrl: String = "",
    var coverUrl: String = "",
    var title: String = ""
) : Parcelable
