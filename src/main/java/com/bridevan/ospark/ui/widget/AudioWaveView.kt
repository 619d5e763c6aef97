package com.bridevan.ospark.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs
import kotlin.math.sin

/**
 * An audio wave: a row of bars that rise and fall while it waves, a flat line while it is still.
 */
open class AudioWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF1A73E8.toInt()
        strokeCap = Paint.Cap.ROUND
    }
    private val barCount = 24

    /** Whether the bars move; a still wave is drawn as a flat line. */
    protected var waving = true
        set(value) {
            field = value
            invalidate()
        }

    fun startWave() {
        waving = true
    }

    fun stopWave() {
        waving = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        if (w <= 0 || h <= 0) return
        val step = w.toFloat() / barCount
        paint.strokeWidth = step * 0.5f
        val mid = paddingTop + h / 2f
        val t = SystemClock.uptimeMillis() / 120.0
        for (i in 0 until barCount) {
            val amp = if (waving) (0.2f + 0.8f * abs(sin(t + i * 0.6)).toFloat()) * h / 2f else paint.strokeWidth / 2f
            val x = paddingLeft + step * (i + 0.5f)
            canvas.drawLine(x, mid - amp, x, mid + amp, paint)
        }
        if (waving && isShown) postInvalidateOnAnimation()
    }
}
