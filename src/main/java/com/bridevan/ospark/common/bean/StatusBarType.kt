/*
 * Lists the kinds of status bar, and MINE is its only value.
 */
package com.bridevan.ospark.common.bean

enum class StatusBarType {
    MINE,
}
