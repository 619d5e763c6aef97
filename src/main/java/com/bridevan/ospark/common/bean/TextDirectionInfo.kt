/*
 * Groups the three layout enums with the float rectangle that bounds the text they describe.
 */
package com.bridevan.ospark.common.bean

import android.graphics.RectF

data class TextDirectionInfo(
    val orientation: TextOrientation,
    val startPosition: TextStartPosition,
    val writingDirection: TextWritingDirection,
    val boundingBox: RectF
)
