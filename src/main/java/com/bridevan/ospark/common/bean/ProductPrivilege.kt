/*
 * Gson-mapped record of four text fields, each bound to the snake_case JSON key in its annotation
 * and empty by default.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class ProductPrivilege(
    @SerializedName("image")
    var image: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("normal_user_description")
    var normalUserDescription: String = ""
)
