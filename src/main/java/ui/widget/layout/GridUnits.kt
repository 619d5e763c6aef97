package ui.widget.layout

import kotlin.math.roundToInt

/** Widget spacing (padding, margin, gap) is given in grid units of 4 dp. */
object GridUnits {
    private const val UNIT_DP = 4f

    fun toPixelsRounded(units: Int, density: Float): Int = (units * UNIT_DP * density).roundToInt()
}
