package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 边界框，包含顶点列表
 */
data class BoundingBox(
    @SerializedName("vertices")
    var verticesList: MutableList<Vertices> = mutableListOf()
)
