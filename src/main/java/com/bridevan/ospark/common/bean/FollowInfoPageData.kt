/*
 * Holds one page of follow entries that Gson parses from JSON, along with the total count, the
 * page number and the page size.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "list" fills pageList, and recommId can still be null.
 */
data class FollowInfoPageData(
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("page")
    val page: Int = 0,
    @SerializedName("pageSize")
    val pageSize: Int = 0,
    @SerializedName("recommId")
    val recommId: String? = "",
    @SerializedName("list")
    val pageList: MutableList<FollowInfoData> = mutableListOf()
)
