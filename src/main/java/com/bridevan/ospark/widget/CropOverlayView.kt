/*
 * Draws a resizable crop frame with four square corner handles over an image, and shades the part
 * of the frame that lies outside the image. The frame may reach past the image into a larger drag
 * area. setImageBounds must run first: it stores the drag area and image rectangle and resets the
 * frame to the image, after which setAspectRatio can reshape the frame around the image's center.
 * A touch drag on a corner resizes cropRect from a snapshot taken at ACTION_DOWN. Every change
 * refreshes the corners array, which both drawing and hit-testing read. getCropParams turns the
 * frame into scaled size and offset values.
 */
package com.bridevan.ospark.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.ids.ColorRes
import app.util2.ViewUtils
import com.bridevan.ospark.common.bean.ChatExpandParams

class CropOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 角点手柄半径(dp)
    private val cornerHandleSize = ViewUtils.dpToPx(context, 8f)
    /**
     * Extra reach added to cornerHandleSize when hit-testing, so the touch area around each corner
     * is larger than the drawn handle.
     */
    private val touchTolerance = ViewUtils.dpToPx(context, 24f)
    /**
     * Smallest width and height the frame can be dragged to, measured from the opposite edge's
     * position at drag start.
     */
    private val minCropSize = ViewUtils.dpToPx(context, 20f)
    /**
     * Index into corners of the handle being dragged, or -1 when no drag is in progress; ACTION_UP
     * and ACTION_CANCEL reset it.
     */
    private var activeHandle = -1

    // 裁剪框矩形
    val cropRect = RectF()

    // 拖拽范围矩形
    val dragBounds = RectF()

    // 图片矩形
    val imageRect = RectF()

    /** 四个角点: 0=左上, 1=右上, 2=右下, 3=左下 */
    private val corners = arrayOf(PointF(), PointF(), PointF(), PointF())

    /** 拖拽开始时的矩形快照 */
    private val startRect = RectF()

    /** 拖拽起始触摸点 */
    private var touchX = 0f
    private var touchY = 0f


    // 边框样式
    private val accentColor = Color.parseColor("#007AFF")
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = accentColor
        strokeWidth = ViewUtils.dpToPx(context, 2f).toFloat()
        style = Paint.Style.STROKE
    }

    // 角点填充
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = accentColor
        style = Paint.Style.FILL
    }

    // 图片外区域的遮罩
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(ColorRes.overlay)
        style = Paint.Style.FILL
    }

    /**
     * Copies both rectangles, resets the frame to exactly the image and refreshes corners; until
     * this runs, setAspectRatio returns early because the rectangles are empty.
     */
    fun setImageBounds(dragBounds: RectF, imageRect: RectF) {
        this.dragBounds.set(dragBounds)
        this.imageRect.set(imageRect)
        this.cropRect.set(imageRect)
        updateCorners()
        invalidate()
    }

    fun setAspectRatio(ratio: Float?) {
        // A null ratio, or an empty image or drag area, leaves the frame unchanged.
        if (ratio == null || imageRect.isEmpty || dragBounds.isEmpty) return
        val imageWidth = imageRect.width()
        val imageHeight = imageRect.height()
        // The frame is made just big enough to cover the image at the given ratio. For a 400x300
        // image and ratio 1, 1 is below 4/3, so the width stays 400 and the height becomes 400,
        // extending 50 above and below the image.
        val (width, height) = if (ratio > imageWidth / imageHeight) {
            imageHeight * ratio to imageHeight
        } else {
            imageWidth to imageWidth / ratio
        }
        val centerX = imageRect.centerX()
        val centerY = imageRect.centerY()

        var left = centerX - width / 2
        var top = centerY - height / 2
        var right = centerX + width / 2
        var bottom = centerY + height / 2

        // 先平移，让裁剪框优先完整覆盖图片
        if (left > imageRect.left) {
            val dx = left - imageRect.left
            left -= dx
            right -= dx
        }
        if (top > imageRect.top) {
            val dy = top - imageRect.top
            top -= dy
            bottom -= dy
        }
        if (right < imageRect.right) {
            val dx = imageRect.right - right
            left += dx
            right += dx
        }
        if (bottom < imageRect.bottom) {
            val dy = imageRect.bottom - bottom
            top += dy
            bottom += dy
        }

        // 再按拖拽范围兜底，避免裁剪框超出可拖拽边界
        if (left < dragBounds.left) {
            val dx = dragBounds.left - left
            left += dx
            right += dx
        }
        // The drag-area shifts run after the image shifts, so the drag area wins. With the 400x400
        // frame above at top 50 and dragBounds.top at 80, the frame moves down 30 to span 80 to
        // 480.
        if (top < dragBounds.top) {
            val dy = dragBounds.top - top
            top += dy
            bottom += dy
        }
        if (right > dragBounds.right) {
            val dx = right - dragBounds.right
            left -= dx
            right -= dx
        }
        if (bottom > dragBounds.bottom) {
            val dy = bottom - dragBounds.bottom
            top -= dy
            bottom -= dy
        }

        cropRect.set(left, top, right, bottom)
        updateCorners()
        invalidate()
    }

    /** 根据 cropRect 更新四个角点坐标 */
    private fun updateCorners() {
        corners[0].set(cropRect.left, cropRect.top)
        corners[1].set(cropRect.right, cropRect.top)
        corners[2].set(cropRect.right, cropRect.bottom)
        corners[3].set(cropRect.left, cropRect.bottom)
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until a non-empty frame exists.
        if (cropRect.isEmpty) return

        // 绘制裁剪框内、图片外的遮罩区域
        // 上方
        if (cropRect.top < imageRect.top) {
            // Top and bottom strips span the frame's full width, while the side strips cover only
            // the image's height, so the shaded pieces meet without overlapping.
            canvas.drawRect(cropRect.left, cropRect.top, cropRect.right, imageRect.top, overlayPaint)
        }
        // 下方
        if (cropRect.bottom > imageRect.bottom) {
            canvas.drawRect(
                cropRect.left,
                imageRect.bottom,
                cropRect.right,
                cropRect.bottom,
                overlayPaint
            )
        }
        // 左侧
        if (cropRect.left < imageRect.left) {
            canvas.drawRect(cropRect.left, imageRect.top, imageRect.left, imageRect.bottom, overlayPaint)
        }
        // 右侧
        if (cropRect.right > imageRect.right) {
            canvas.drawRect(imageRect.right, imageRect.top, cropRect.right, imageRect.bottom, overlayPaint)
        }


        // 裁剪框内绘制边框
        canvas.drawRect(cropRect, borderPaint)

        // 角点手柄(方形)
        for (corner in corners) {
            // Each handle is a square with side twice cornerHandleSize, centered on its corner.
            canvas.drawRect(
                corner.x - cornerHandleSize,
                corner.y - cornerHandleSize,
                corner.x + cornerHandleSize,
                corner.y + cornerHandleSize,
                handlePaint
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Only a touch near a corner starts a drag; other touches go to the default View
                // handling.
                activeHandle = findCornerAt(event.x, event.y)
                if (activeHandle != -1) {
                    touchX = event.x
                    touchY = event.y
                    // The touch point and frame are saved so that each move is computed from the
                    // start of the drag rather than from the previous move.
                    startRect.set(cropRect)
                    // Stops the parent from taking over the gesture, such as to scroll, while a
                    // handle is dragged; this is released on ACTION_UP or ACTION_CANCEL.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (activeHandle != -1) {
                    dragActiveHandle(event.x, event.y)
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activeHandle = -1
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(event)
    }

    private fun findCornerAt(x: Float, y: Float): Int {
        // The hit box is a square of half-side cornerHandleSize + touchTolerance around each
        // corner; where boxes overlap on a small frame, the lowest index from 0 to 3 wins.
        val threshold = cornerHandleSize + touchTolerance
        for (i in corners.indices) {
            val corner = corners[i]
            if (x in (corner.x - threshold)..(corner.x + threshold) &&
                y in (corner.y - threshold)..(corner.y + threshold)
            ) {
                return i
            }
        }
        return -1
    }


    /**
     * Moves the two edges that meet at the active corner. Each edge is clamped between the
     * matching image edge and drag-area edge, so the frame can never cut into the image, and is
     * then kept at least minCropSize from the opposite edge. Example: startRect.left 50, dx -80,
     * dragBounds.left 20, imageRect.left 100 gives -30, which is clamped to 20. coerceIn requires
     * dragBounds to enclose imageRect on that side, otherwise it throws.
     */
    private fun dragActiveHandle(x: Float, y: Float) {
        val dx = x - touchX
        val dy = y - touchY

        var left = startRect.left
        var top = startRect.top
        var right = startRect.right
        var bottom = startRect.bottom

        when (activeHandle) {
            0 -> { // 左上角
                left = (startRect.left + dx).coerceIn(dragBounds.left, imageRect.left)
                    .coerceAtMost(startRect.right - minCropSize)
                top = (startRect.top + dy).coerceIn(dragBounds.top, imageRect.top)
                    .coerceAtMost(startRect.bottom - minCropSize)
            }

            1 -> { // 右上角
                right = (startRect.right + dx).coerceIn(imageRect.right, dragBounds.right)
                    .coerceAtLeast(startRect.left + minCropSize)
                top = (startRect.top + dy).coerceIn(dragBounds.top, imageRect.top)
                    .coerceAtMost(startRect.bottom - minCropSize)
            }

            2 -> { // 右下角
                right = (startRect.right + dx).coerceIn(imageRect.right, dragBounds.right)
                    .coerceAtLeast(startRect.left + minCropSize)
                bottom = (startRect.bottom + dy).coerceIn(imageRect.bottom, dragBounds.bottom)
                    .coerceAtLeast(startRect.top + minCropSize)
            }

            3 -> { // 左下角
                left = (startRect.left + dx).coerceIn(dragBounds.left, imageRect.left)
                    .coerceAtMost(startRect.right - minCropSize)
                bottom = (startRect.bottom + dy).coerceIn(imageRect.bottom, dragBounds.bottom)
                    .coerceAtLeast(startRect.top + minCropSize)
            }

            else -> return
        }

        cropRect.set(left, top, right, bottom)
        updateCorners()
        invalidate()
    }

    /**
     * Scales the frame by viewWidth over the image width and uses that one factor for both axes;
     * the origin is the image's offset inside the frame. Example: viewWidth 800 with a 400-wide
     * image gives scale 2, and a 400x400 frame reaching 50 above the image with aligned left edges
     * gives 800x800, originX 0, originY 100. toInt drops any fraction.
     */
    fun getCropParams(viewWidth: Int, viewHeight: Int): ChatExpandParams {
        val widthScale = viewWidth / imageRect.width()
        return ChatExpandParams(
            targetWidth = (cropRect.width() * widthScale).toInt(),
            targetHeight = (cropRect.height() * widthScale).toInt(),
            originX = ((imageRect.left - cropRect.left) * widthScale).toInt(),
            originY = ((imageRect.top - cropRect.top) * widthScale).toInt(),
        )
    }
}
