/*
 * An image view that keeps its drawable's aspect ratio via `adjustViewBounds`. It can be rounded
 * into a circle or given a fixed corner radius. `makeCircular` uses half the shorter side as the
 * radius. It applies it immediately when the view is already laid out with no layout pending.
 * Otherwise it waits for a single layout change through a listener that removes itself.
 */
package com.bridevan.ospark.ui.dynamic.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.utils.widget.ImageFilterView
import kotlin.math.min

class YogaImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageFilterView(context, attrs, defStyleAttr) {

    init {
        adjustViewBounds = true
    }

    fun makeCircular() {
        if (isLaidOut && !isLayoutRequested) {
            val size = min(width, height).toFloat()
            if (size > 0f) {
                setRound(size / 2f)
            }
            return
        }
        addOnLayoutChangeListener(object : android.view.View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: android.view.View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                v.removeOnLayoutChangeListener(this)
                val size = min(width, height).toFloat()
                if (size > 0f) {
                    setRound(size / 2f)
                }
            }
        })
    }

    @Suppress("unused")
    fun setCornerRadiusPx(px: Float) {
        // Negative radii are clamped to 0.
        setRound(px.coerceAtLeast(0f))
    }
}
