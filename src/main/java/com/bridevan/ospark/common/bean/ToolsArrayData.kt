package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Every field has a default, so Kotlin also gives this class a no-argument constructor.
 */
data class ToolsArrayData(
    @c_2("title")
    var title:String = "",
    @c_2("url")
    var url:String = "",
    @c_2("rank")
    var rank:Int = 0,
    @c_2("size")
    var size:String = "",
    @c_2("snippet")
    var snippet:String = "",
    @c_2("favicon")
    var favicon:String = ""
)
