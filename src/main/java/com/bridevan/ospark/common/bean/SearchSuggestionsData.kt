/*
 * Gson model of a suggestion response: the suggestion list and a separately reported total.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class SearchSuggestionsData(
    @SerializedName("suggestions")
    val suggestions: List<SearchSuggestionItem> = emptyList(),

    @SerializedName("total")
    val total: Int = 0
)
