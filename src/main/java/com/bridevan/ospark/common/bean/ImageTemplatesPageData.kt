/*
 * Holds one page of templates read from the JSON "list" key, empty by default.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class ImageTemplatesPageData(
    @SerializedName("list")
    val pageList: List<ImageTemplates> = arrayListOf()
)
