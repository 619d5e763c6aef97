/*
 * Names the corner of a text box where text begins.
 */
package com.bridevan.ospark.common.bean

enum class TextStartPosition {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
