package com.bridevan.ospark.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import vf.c_2

/**
 * AI结果数据类
 */
@Parcelize
data class AiResultData(
    @c_2("suggest")
    val suggest: String? = "",
    @c_2("quick_actions")
    val quickActions: List<String> = emptyList(),
    @c_2("extracted_event")
    val extractedEvent: ExtractedEventData? = null
) : Parcelable
