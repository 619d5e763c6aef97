/*
 * Read-only player display state; a change needs a copy, and position and duration both start at
 * zero.
 */
package com.bridevan.ospark.common.bean

data class PlayerUiState(
    val title: String = "",
    val coverUrl: String? = null,
    val isPlaying: Boolean = false,
    val currentPosition: Long = 0L,
    val duration: Long = 0L
)
