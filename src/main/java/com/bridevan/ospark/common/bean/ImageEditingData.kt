/*
 * Holds one editing option's name, icon URL and integer icon id.
 */
package com.bridevan.ospark.common.bean

data class ImageEditingData(
    var name : String = "",
    var iconUrl : String = "",
    var iconId : Int = 0
)
