/*
 * Holds HTTP request header values, each mapped by Gson to its exact header name, and can be
 * passed between Android components as a Parcelable.
 */
package com.bridevan.ospark.common.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so all five headers are
 * written and restored together.
 */
@Parcelize
data class VideoHttpHeadersData (
    @SerializedName("Accept") var accept: String = "",
    @SerializedName("Accept-Language") var acceptLanguage: String = "",
    @SerializedName("Referer") var referer: String = "",
    @SerializedName("Sec-Fetch-Mode") var secFetchMode: String = "",
    @SerializedName("User-Agent") var userAgent: String = ""
) : Parcelable
