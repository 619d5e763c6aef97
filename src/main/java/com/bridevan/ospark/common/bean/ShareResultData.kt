package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Every field defaults to an empty string, so a no-argument constructor exists.
 */
data class ShareResultData(
    @c_2("id")
    var id: String = "",
    @c_2("title")
    var title: String = "",
    @c_2("frontendUrl")
    var frontendUrl: String = ""
)
