/*
 * Groups status bar, navigation bar and tab layout colours with a light-mode flag.
 */
package com.bridevan.ospark.common.bean

data class StatusBarConfig(
    val statusBarColor: Int,
    val isLightMode: Boolean,
    val navigationBarColor: Int,
    val tabLayoutBackgroundColor: Int
)
