package com.bridevan.ospark.common.bean

import com.google.gson.annotations.SerializedName

/**
 * One corner of a bounding box, in image pixels.
 */
data class Vertices(
    @SerializedName("x") var x: Int = 0,
    @SerializedName("y") var y: Int = 0,
)
