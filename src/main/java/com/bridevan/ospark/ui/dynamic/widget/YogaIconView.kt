/*
 * An image view for small icons that can show a resource or a text symbol drawn into a square
 * bitmap. `makeCircular` rounds the corners to half the shorter side. It does this at once if the
 * view is already laid out, or else after its next layout. `setSymbol` renders a string centred in
 * a bitmap of the requested size and colour.
 */
package com.bridevan.ospark.ui.dynamic.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.constraintlayout.utils.widget.ImageFilterView
import kotlin.math.min

class YogaIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageFilterView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.CENTER_INSIDE
    }

    /**
     * The width and height are trusted only when laid out with no pending layout. Otherwise a
     * one-shot listener removes itself on the first layout change and applies the radius then. A
     * zero-sized side skips rounding.
     */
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

    fun setSymbol(symbol: String, sizePx: Int, color: Int) {
        // Blank text or a non-positive size clears the image instead of creating an empty bitmap.
        if (symbol.isBlank() || sizePx <= 0) {
            setImageDrawable(null)
            return
        }
        val drawable = createSymbolDrawable(symbol, sizePx, color)
        setImageDrawable(drawable)
    }

    @Suppress("unused")
    fun setCornerRadiusPx(px: Float) {
        setRound(px.coerceAtLeast(0f))
    }

    companion object {
        fun createSymbolDrawable(symbol: String, sizePx: Int, color: Int): BitmapDrawable {
            val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textAlign = Paint.Align.CENTER
                // The glyph height is 55% of the side: a 40 px bitmap uses 22 px text.
                textSize = sizePx * 0.55f
                this.color = color
                typeface = Typeface.DEFAULT
                isSubpixelText = true
            }
            val fontMetrics = paint.fontMetrics
            val x = sizePx / 2f
            // The baseline is shifted so the glyph's ascent-to-descent span is centred. With
            // ascent -20 and descent 5 on a 40 px side, y = 20 + 7.5 = 27.5.
            val y = sizePx / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2f
            canvas.drawText(symbol, x, y, paint)
            return BitmapDrawable(null, bitmap)
        }
    }
}
