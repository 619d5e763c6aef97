package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * action is nullable, so an item may carry no action.
 */
data class SearchSuggestionItem(
    @c_2("icon")
    val icon: String = "",

    @c_2("title")
    val title: String = "",

    @c_2("subtitle")
    val subtitle: String = "",

    @c_2("action")
    val action: SearchSuggestionAction? = null
)
