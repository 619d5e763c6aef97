package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Defaults are an empty title and an empty list, so neither starts null.
 */
data class WelcomeRecommendedTemplatesData(
    @c_2("title")
    val title: String = "",
    @c_2("list")
    val list: List<ImageTemplates> = ArrayList(),
)
