/*
 * Holds one entry's title, url, rank, size, snippet and favicon, read by Gson from same-named JSON
 * keys; missing keys keep empty strings or 0.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class ToolsArrayData(
    @SerializedName("title")
    var title:String = "",
    @SerializedName("url")
    var url:String = "",
    @SerializedName("rank")
    var rank:Int = 0,
    @SerializedName("size")
    var size:String = "",
    @SerializedName("snippet")
    var snippet:String = "",
    @SerializedName("favicon")
    var favicon:String = ""
)
