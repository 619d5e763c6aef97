/*
 * Pairs a title with a list of ImageTemplates, both read from JSON.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class WelcomeRecommendedTemplatesData(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("list")
    val list: List<ImageTemplates> = ArrayList(),
)
