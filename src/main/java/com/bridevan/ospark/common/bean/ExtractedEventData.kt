package com.bridevan.ospark.common.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An event the server found in an email.
 */
@Parcelize
data class ExtractedEventData(
    @SerializedName("title") val title: String? = null,
    @SerializedName("start_time") val startTime: String? = null,
    @SerializedName("end_time") val endTime: String? = null,
    @SerializedName("location") val location: String? = null,
) : Parcelable
