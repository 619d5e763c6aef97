package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * Only waitMessage is nullable and has a default; every other field must be given explicitly.
 */
data class ServerToolsData(
    @c_2("display_name")
    var displayName:String,
    @c_2("icon")
    var icon: String,
    @c_2("is_visible")
    var isVisible: Boolean,
    @c_2("name")
    var name:String,
    @c_2("title_argument_name")
    var titleArgumentName:String,
    @c_2("output_title")
    var outputTitle:String,
    @c_2("visible_outputs")
    var visibleOutputs:List<String>,
    @c_2("expected_wait_message")
    var waitMessage:String? = null
)
