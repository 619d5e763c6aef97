/*
 * Describes one podcast tab: its name, its hint and whether it is selected.
 */
package com.bridevan.ospark.common.bean

data class PodcastTabData(
    var isSelect: Boolean = false,
    var tabName: String = "",
    var tabHint: String = "",
)
