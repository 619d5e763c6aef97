package com.bridevan.ospark.ui.home.selronia

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import app.selronia.BlurEffectTarget

/**
 * A frosted-glass card: behind its children it draws the part of the nearest enclosing
 * [BlurEffectTarget]'s blurred background that lies under it, clipped to rounded corners, with a
 * light veil on top so text stays readable. Without a target or bitmap only the veil is drawn.
 * The target invalidates its attached views when its background changes.
 */
class BlurEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var target: BlurEffectTarget? = null
    private var cornerRadius = 0f
    private val clip = Path()
    private val bounds = RectF()
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val veil = Paint().apply { color = 0xB3FFFFFF.toInt() }
    private val src = Rect()
    private val dst = Rect()
    private val here = IntArray(2)
    private val there = IntArray(2)

    init {
        setWillNotDraw(false)
    }

    fun setCornerRadius(px: Int) {
        cornerRadius = px.toFloat()
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        var p = parent
        while (p != null && p !is BlurEffectTarget) p = p.parent
        target = p as? BlurEffectTarget
        target?.attachBlurEffect(this)
    }

    override fun onDetachedFromWindow() {
        target?.detachBlurEffect(this)
        target = null
        super.onDetachedFromWindow()
    }

    override fun draw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.reset()
        clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(clip)
        drawBlur(canvas)
        canvas.drawRect(bounds, veil)
        super.draw(canvas)
        canvas.restoreToCount(save)
    }

    private fun drawBlur(canvas: Canvas) {
        val t = target ?: return
        val bitmap = t.blurredBitmap ?: return
        val root = t.providerRootView ?: return
        if (bitmap.isRecycled || root.width == 0 || root.height == 0) return
        getLocationInWindow(here)
        root.getLocationInWindow(there)
        val sx = bitmap.width.toFloat() / root.width
        val sy = bitmap.height.toFloat() / root.height
        val left = here[0] - there[0]
        val top = here[1] - there[1]
        src.set((left * sx).toInt(), (top * sy).toInt(), ((left + width) * sx).toInt(), ((top + height) * sy).toInt())
        dst.set(0, 0, width, height)
        canvas.drawBitmap(bitmap, src, dst, bitmapPaint)
    }
}
