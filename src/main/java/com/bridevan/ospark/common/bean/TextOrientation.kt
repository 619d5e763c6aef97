/*
 * Two-way flag for whether text runs across or down.
 */
package com.bridevan.ospark.common.bean

enum class TextOrientation { HORIZONTAL, VERTICAL }
