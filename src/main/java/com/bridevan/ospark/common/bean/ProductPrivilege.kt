package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Each field defaults to an empty string, so a no-argument instance holds only blank text.
 */
data class ProductPrivilege(
    @c_2("image")
    var image: String = "",
    @c_2("title")
    var title: String = "",
    @c_2("description")
    var description: String = "",
    @c_2("normal_user_description")
    var normalUserDescription: String = ""
)
