/*
 * Gson maps an action's parameters, each nullable and null by default: an x/y point, text,
 * delay_ms, from_x/from_y to to_x/to_y endpoints and duration_ms.
 */
package app.minolio

import com.google.gson.annotations.SerializedName

data class ScreenAutomationOperateParams(
    @SerializedName("x") val x: Float? = null,
    @SerializedName("y") val y: Float? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("delay_ms") val delayMs: Long? = null,
    @SerializedName("from_x") val fromX: Float? = null,
    @SerializedName("from_y") val fromY: Float? = null,
    @SerializedName("to_x") val toX: Float? = null,
    @SerializedName("to_y") val toY: Float? = null,
    @SerializedName("duration_ms") val durationMs: Long? = null
)
