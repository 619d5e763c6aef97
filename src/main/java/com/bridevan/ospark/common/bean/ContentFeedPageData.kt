package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Every field has a default, so an instance can be built with no arguments. recommId and title are
 * nullable.
 */
data class ContentFeedPageData(
    @c_2("page")
    val page: Int = 0,
    @c_2("recommId")
    val recommId: String? = "",
    @c_2("title")
    val title: String? = "",
    @c_2("list")
    val pageList: MutableList<ContentFeedData> = mutableListOf()
)
