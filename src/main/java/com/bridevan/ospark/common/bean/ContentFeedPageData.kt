/*
 * Holds one page of feed items parsed by Gson: the JSON key "list" fills pageList, and page
 * defaults to 0.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class ContentFeedPageData(
    @SerializedName("page")
    val page: Int = 0,
    @SerializedName("recommId")
    val recommId: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("list")
    val pageList: MutableList<ContentFeedData> = mutableListOf()
)
