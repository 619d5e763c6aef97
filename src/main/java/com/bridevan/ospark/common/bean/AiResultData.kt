package com.bridevan.ospark.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * AI结果数据类
 */
@Parcelize
data class AiResultData(
    @SerializedName("suggest")
    val suggest: String? = "",
    @SerializedName("quick_actions")
    val quickActions: List<String> = emptyList(),
    @SerializedName("extracted_event")
    val extractedEvent: ExtractedEventData? = null
) : Parcelable
