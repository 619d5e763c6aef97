/*
 * Describes one source cited by an event detail insight; Gson fills its four text fields from
 * matching JSON keys.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class EventDetailInsightSourcesBean(
    @SerializedName("headline")
    val headline: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("sourceHref")
    val sourceHref: String,
    @SerializedName("author")
    val author: String
)
