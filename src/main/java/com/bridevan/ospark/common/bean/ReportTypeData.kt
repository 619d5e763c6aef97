/*
 * Code and name come from JSON, while the unannotated isSelect keeps its field name as key and
 * defaults to false.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

data class ReportTypeData (
    var isSelect: Boolean = false,
    @SerializedName("code")
    val code: String = "",
    @SerializedName("name")
    val name: String = "",

)
