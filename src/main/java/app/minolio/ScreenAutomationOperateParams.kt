package app.minolio

import vf.c_2

/**
 * Every field is nullable and must be checked before use. Coordinates are Float and delays and
 * durations are Long milliseconds.
 */
data class ScreenAutomationOperateParams(
    @c_2("x") val x: Float? = null,
    @c_2("y") val y: Float? = null,
    @c_2("text") val text: String? = null,
    @c_2("delay_ms") val delayMs: Long? = null,
    @c_2("from_x") val fromX: Float? = null,
    @c_2("from_y") val fromY: Float? = null,
    @c_2("to_x") val toX: Float? = null,
    @c_2("to_y") val toY: Float? = null,
    @c_2("duration_ms") val durationMs: Long? = null
)
