/*
 * Lays out a horizontal row of start icon, label and end icon, with both icons hidden until a
 * caller shows them. `setIconSideDp` resizes both icons together and clamps them to at least 12
 * dp. `setLabelBlockMode` switches the label between shrinking to its text and filling the
 * remaining width. The three child views are public, so callers set text, images and visibility on
 * them directly.
 */
package com.bridevan.ospark.ui.dynamic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView

class YogaButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val iconStartView = YogaIconView(context)
    val labelView = AppCompatTextView(context)
    val iconEndView = YogaIconView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val density = resources.displayMetrics.density

        // 20 dp at density 2.625 is 52.5, which truncates to 52 px.
        iconStartView.layoutParams = LayoutParams(
            dpToPx(density, 20),
            dpToPx(density, 20)
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
            marginEnd = dpToPx(density, 4)
        }
        // While GONE, LinearLayout reserves neither the icon nor its 4 dp margin, so a text-only
        // button has no gap.
        iconStartView.visibility = GONE

        labelView.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
        labelView.gravity = Gravity.CENTER

        iconEndView.layoutParams = LayoutParams(
            dpToPx(density, 20),
            dpToPx(density, 20)
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
            marginStart = dpToPx(density, 4)
        }
        iconEndView.visibility = GONE

        addView(iconStartView)
        addView(labelView)
        addView(iconEndView)
    }

    /**
     * The size is clamped to at least 12 dp: 8 dp at density 2 becomes 24 px. The existing params
     * are edited in place, so `requestLayout` is needed for the change to apply.
     */
    fun setIconSideDp(sideDp: Int) {
        val sidePx = (sideDp.coerceAtLeast(12) * resources.displayMetrics.density).toInt()
        (iconStartView.layoutParams as LayoutParams).apply {
            width = sidePx
            height = sidePx
        }
        (iconEndView.layoutParams as LayoutParams).apply {
            width = sidePx
            height = sidePx
        }
        iconStartView.requestLayout()
        iconEndView.requestLayout()
    }

    /**
     * Block mode uses width 0 with weight 1, so the label absorbs all leftover row width and
     * pushes the end icon to the far edge. Weight 0 with wrap_content restores shrink-to-text.
     */
    fun setLabelBlockMode(block: Boolean) {
        val params = labelView.layoutParams as LayoutParams
        if (block) {
            params.width = 0
            params.weight = 1f
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.weight = 0f
        }
        // Reassigning the params is what triggers the relayout after the in-place edits.
        labelView.layoutParams = params
    }

    companion object {
        private fun dpToPx(density: Float, value: Int): Int = (value * density).toInt()
    }
}
