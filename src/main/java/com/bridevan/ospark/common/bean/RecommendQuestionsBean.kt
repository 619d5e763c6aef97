/*
 * Pairs a title with the list of prompt strings found under recommend_prompts.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class RecommendQuestionsBean(
    @SerializedName("recommend_prompts")
    val recommendPrompts: ArrayList<String>,
    @SerializedName("title")
    val title: String
)
