package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Both fields are required and non-null, and recommendPrompts is a mutable ArrayList.
 */
data class RecommendQuestionsBean(
    @c_2("recommend_prompts")
    val recommendPrompts: ArrayList<String>,
    @c_2("title")
    val title: String
)
