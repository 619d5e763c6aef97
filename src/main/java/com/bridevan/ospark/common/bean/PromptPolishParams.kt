package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * content has no default, so every instance must be given its text.
 */
data class PromptPolishParams(
    @c_2("content")
    val content:String
)
