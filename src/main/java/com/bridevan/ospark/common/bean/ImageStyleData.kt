/*
 * Holds one style option's name, icon URL and whether it is selected.
 */
package com.bridevan.ospark.common.bean

data class ImageStyleData(
    var name : String = "",
    var iconUrl : String = "",
    var isSelect : Boolean = false
)
