package com.bridevan.ospark.common.bean

import vf.c_2

/**
 * 边界框，包含顶点列表
 */
data class BoundingBox(
    @c_2("vertices")
    var verticesList: MutableList<Vertices> = mutableListOf()
)
