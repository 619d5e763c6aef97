/*
 * Gson model of one search suggestion row; action is nullable, so a suggestion may carry no
 * action.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class SearchSuggestionItem(
    @SerializedName("icon")
    val icon: String = "",

    @SerializedName("title")
    val title: String = "",

    @SerializedName("subtitle")
    val subtitle: String = "",

    @SerializedName("action")
    val action: SearchSuggestionAction? = null
)
