package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * isSelect is mutable and unannotated, while code and name are fixed once constructed.
 */
data class ReportTypeData (
    var isSelect: Boolean = false,
    @c_2("code")
    val code: String = "",
    @c_2("name")
    val name: String = "",

)
