package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * total is separate from suggestions.size and may differ from it.
 */
data class SearchSuggestionsData(
    @c_2("suggestions")
    val suggestions: List<SearchSuggestionItem> = emptyList(),

    @c_2("total")
    val total: Int = 0
)
