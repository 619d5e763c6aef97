/*
 * Shows a select field as a single-line, ellipsized label with a caret icon, with both children
 * passing touches to this row. The stored value and the displayed label change together only
 * through `setValueAndLabel`. The label may be any text and need not equal the value.
 * `setDisplayedLabel` alone changes the text without touching the stored value.
 */
package com.bridevan.ospark.ui.dynamic.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import ids.DrawableIds

class YogaSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val labelView = YogaTextView(context)
    val trailingIconView = YogaIconView(context)
    var fieldName: String = ""
    /**
     * Only `setValueAndLabel` can assign this.
     */
    var selectValue: String = ""
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val density = resources.displayMetrics.density

        // Zero width with weight 1 gives the label all space before the icon, so long labels
        // ellipsize.
        labelView.layoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
        labelView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        labelView.maxLines = 1
        labelView.ellipsize = TextUtils.TruncateAt.END

        trailingIconView.layoutParams = LayoutParams(
            dpToPx(density, 12),
            dpToPx(density, 12)
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
            marginStart = dpToPx(density, 4)
        }

        addView(labelView)
        addView(trailingIconView)
        // This replaces the params just set and loads the caret drawable.
        setDefaultTrailingDropdownIcon(12)

        labelView.isClickable = false
        labelView.isFocusable = false
        trailingIconView.isClickable = false
        trailingIconView.isFocusable = false
    }

    fun setValueAndLabel(value: String, displayLabel: CharSequence) {
        selectValue = value
        setDisplayedLabel(displayLabel)
    }

    @Suppress("SameParameterValue")
    fun setDefaultTrailingDropdownIcon(sideDp: Int) {
        val density = resources.displayMetrics.density
        val sidePx = (sideDp.coerceAtLeast(12) * density).toInt()
        trailingIconView.layoutParams = LayoutParams(sidePx, sidePx).apply {
            gravity = Gravity.CENTER_VERTICAL
            marginStart = (4 * density).toInt()
        }
        trailingIconView.scaleType = ImageView.ScaleType.FIT_CENTER
        trailingIconView.setImageResource(DrawableIds.CommonIcCaretBottom)
        trailingIconView.colorFilter = null
    }

    fun setDisplayedLabel(text: CharSequence) {
        labelView.text = text
    }

    companion object {
        private fun dpToPx(density: Float, value: Int): Int = (value * density).toInt()
    }
}
