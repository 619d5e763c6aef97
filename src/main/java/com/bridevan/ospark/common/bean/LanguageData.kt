/*
 * Language option with a name, two code strings and a selection flag.
 */
package com.bridevan.ospark.common.bean

data class LanguageData(
    var name: String = "",
    var languageBCPCode: String = "",
    var languageCode: String = "",
    var isSelect: Boolean = false,
)
