package com.bridevan.ospark.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import app.ids.StyleableIds

open class RoundCornerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Rebuilt by updatePath whenever the size or radii change. draw clips to it only while some
     * radius is positive.
     */
    private val path = Path()
    private val rect = RectF()

    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomRightRadius = 0f
    private var bottomLeftRadius = 0f

    init {
        // Load the default corner radius, then the individual corner radii, falling back to the default if not set.
        val ta = context.obtainStyledAttributes(attrs, StyleableIds.RoundCornerLayout)
        // The typed array is recycled in finally, even if a lookup throws.
        try {
            // With no attributes at all, every radius is 0f, so there is no clip and no software
            // layer.
            val defaultRadius = ta.getDimension(StyleableIds.RoundCornerLayout_cornerRadius, 0f)
            topLeftRadius = ta.getDimension(StyleableIds.RoundCornerLayout_cornerRadiusTopLeft, defaultRadius)
            topRightRadius = ta.getDimension(StyleableIds.RoundCornerLayout_cornerRadiusTopRight, defaultRadius)
            bottomRightRadius = ta.getDimension(StyleableIds.RoundCornerLayout_cornerRadiusBottomRight, defaultRadius)
            bottomLeftRadius = ta.getDimension(StyleableIds.RoundCornerLayout_cornerRadiusBottomLeft, defaultRadius)
        } finally {
            ta.recycle()
        }

        updateLayerType()
    }

    fun updateLayerType() {
        // Use a software layer only when there are rounded corners.
        setLayerType(if (hasRoundedCorners()) LAYER_TYPE_SOFTWARE else LAYER_TYPE_NONE, null)
    }

    /**
     * Zero or negative radii count as square corners.
     */
    fun hasRoundedCorners(): Boolean {
        return topLeftRadius > 0f || topRightRadius > 0f || bottomRightRadius > 0f || bottomLeftRadius > 0f
    }

    /**
     * Set the corner radii for each of the four corners.
     *
     * @param topLeft Radius for the top-left corner.
     * @param topRight Radius for the top-right corner.
     * @param bottomRight Radius for the bottom-right corner.
     * @param bottomLeft Radius for the bottom-left corner.
     */
    fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        this.topLeftRadius = topLeft
        this.topRightRadius = topRight
        this.bottomRightRadius = bottomRight
        this.bottomLeftRadius = bottomLeft
        // The layer type is set first, then the path, then invalidate, so the next draw uses both.
        // Before layout, updatePath does nothing and onSizeChanged builds the path later.
        updateLayerType()
        updatePath()
        invalidate()
    }

    fun updatePath() {
        val width = width.toFloat()
        val height = height.toFloat()

        // Keeps the previous path. onSizeChanged calls this again once a real size is known.
        if (width == 0f || height == 0f || !hasRoundedCorners()) return

        rect.set(0f, 0f, width, height)
        path.reset()
        // Eight values give an x and a y radius per corner, clockwise from top-left.
        // setCornerRadius(8f) gives eight 8f entries.
        path.addRoundRect(
            rect, floatArrayOf(
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
            ), Path.Direction.CW
        )
    }

    override fun draw(canvas: Canvas) {
        if (hasRoundedCorners()) {
            // save and restore keep the clip to this view's own drawing.
            canvas.save()
            canvas.clipPath(path)
            super.draw(canvas)
            canvas.restore()
        } else {
            super.draw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePath()
    }

    // Convenience method to set the same radius on all corners.
    fun setCornerRadius(radius: Float) {
        setCornerRadii(radius, radius, radius, radius)
    }

    // Getter methods for each corner's radius.
    fun getTopLeftRadius() = topLeftRadius
    fun getTopRightRadius() = topRightRadius
    fun getBottomRightRadius() = bottomRightRadius
    fun getBottomLeftRadius() = bottomLeftRadius
}
