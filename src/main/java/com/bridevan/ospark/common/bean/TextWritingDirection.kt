/*
 * Names the four axis directions in which characters follow one another.
 */
package com.bridevan.ospark.common.bean

enum class TextWritingDirection {
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
    TOP_TO_BOTTOM,
    BOTTOM_TO_TOP
}
