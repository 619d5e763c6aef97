package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * url is mutable and defaults to empty, so it can be assigned after construction.
 */
data class SaveAttachmentParams(
    @c_2("url")
    var url: String = ""
)
