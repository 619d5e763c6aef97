/*
 * Stacks three centered image views inside a FrameLayout: a fixed base, a disc and a cover, and
 * spins the disc and cover together. Sizes and backgrounds come from defaults, from XML attributes
 * read once in init, or from the setters. onMeasure and onLayout then place each child by these
 * pixel sizes rather than by its layout params. Rotation moves between idle, running and paused,
 * tracked by running and paused: startRotation builds two infinite linear animators, pauseRotation
 * stores the disc's angle, and resumeRotation rebuilds both animators from that angle. Visibility
 * changes pause and resume the spin, and detaching from the window resets it to zero.
 */
package com.bridevan.ospark.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import cn.framework.common.imageloader.YSNetImageView
import ids.R
import app.util2.ViewUtils

/**
 * 可复用的旋转唱片控件：
 * - 最底层为固定底图
 * - 上面是同步旋转的唱片层与可替换图片的封面层
 */
class RecordRotateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    //最底层
    private lateinit var baseImageView: AppCompatImageView
    //旋转层
    private lateinit var recordImageView: AppCompatImageView
    //旋转层
    private lateinit var coverImageView: YSNetImageView

    @DrawableRes
    private var baseBackground: Int = R.drawable.record_base_bg

    @DrawableRes
    private var recordBackground: Int = R.drawable.record_disc_bg

    //最底层 - 底图尺寸
    private var baseSize: Int = ViewUtils.dpToPx(context, 300f)
    //旋转层 - 唱片尺寸
    private var recordSize: Int = ViewUtils.dpToPx(context, 272f)
    //旋转层 - 封面尺寸
    private var coverSize: Int = ViewUtils.dpToPx(context, 160f)

    /**
     * The time for one full turn; setRotationDuration and the rotationDuration attribute take
     * seconds.
     */
    private var rotationDurationMs: Long = 20_000L

    private var recordAnimator: ObjectAnimator? = null
    private var coverAnimator: ObjectAnimator? = null
    /**
     * The angle captured at pause; createAnimators starts both animations from here.
     */
    private var rotationAngle: Float = 0f
    /**
     * running true with paused false means spinning, both true means paused, and both false means
     * idle; paused is only set while running.
     */
    private var running = false
    private var paused = false

    init {
        // The views are created first so applySizes can reach them, and attributes are read before
        // applySizes so XML values replace the defaults.
        createImageViews()
        attrs?.let { readAttributes(it) }
        applySizes()
    }

    fun setBaseBackground(@DrawableRes resId: Int) {
        baseBackground = resId
        baseImageView.setBackgroundResource(resId)
    }

    fun setBaseSize(sizeDp: Float) {
        baseSize = ViewUtils.dpToPx(context, sizeDp)
        // layoutParams is changed in place, so requestLayout is needed; onMeasure also reads
        // baseSize, so the whole view resizes.
        baseImageView.layoutParams.width = baseSize
        baseImageView.layoutParams.height = baseSize
        requestLayout()
    }

    fun setRecordBackground(@DrawableRes resId: Int) {
        recordBackground = resId
        recordImageView.setBackgroundResource(resId)
    }

    fun setRecordSize(sizeDp: Float) {
        recordSize = ViewUtils.dpToPx(context, sizeDp)
        recordImageView.layoutParams.width = recordSize
        recordImageView.layoutParams.height = recordSize
        requestLayout()
    }

    fun setCoverSize(sizeDp: Float) {
        coverSize = ViewUtils.dpToPx(context, sizeDp)
        coverImageView.layoutParams.width = coverSize
        coverImageView.layoutParams.height = coverSize
        requestLayout()
    }

    fun setCoverImage(url: String) {
        coverImageView.n(url)
    }

    fun setCoverImage(@DrawableRes resId: Int) {
        coverImageView.setImageResource(resId)
    }

    fun setRotationDuration(durationSeconds: Int) {
        // Example: 30 gives 30000 ms. A running spin is rebuilt at once through pause and resume;
        // while paused, the new duration takes effect at the next resume, since createAnimators
        // reads it.
        rotationDurationMs = (durationSeconds * 1000).toLong()
        if (running && !paused) {
            pauseRotation()
            resumeRotation()
        }
    }

    private fun applySizes() {
        // Background
        baseImageView.setBackgroundResource(baseBackground)
        recordImageView.setBackgroundResource(recordBackground)
        // Layout params
        baseImageView.layoutParams.apply { width = baseSize; height = baseSize }
        recordImageView.layoutParams.apply { width = recordSize; height = recordSize }
        coverImageView.layoutParams.apply { width = coverSize; height = coverSize }
        coverImageView.setDisplayMode(2)
        requestLayout()
    }

    private fun createImageViews() {
        baseImageView = AppCompatImageView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // Children are drawn in the order they are added, so the cover sits above the disc and the
        // disc above the base.
        addView(baseImageView)

        recordImageView = AppCompatImageView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        addView(recordImageView)

        coverImageView = YSNetImageView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        addView(coverImageView)
    }

    private fun readAttributes(attrs: AttributeSet) {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.RecordRotateView)
        try {
            baseBackground = arr.getResourceId(
                R.styleable.RecordRotateView_baseBackground, R.drawable.record_base_bg
            )
            recordBackground = arr.getResourceId(
                R.styleable.RecordRotateView_recordBackground, R.drawable.record_disc_bg
            )
            baseSize = arr.getDimensionPixelSize(
                R.styleable.RecordRotateView_baseSize, ViewUtils.dpToPx(context, 300f)
            )
            recordSize = arr.getDimensionPixelSize(
                R.styleable.RecordRotateView_recordSize, ViewUtils.dpToPx(context, 272f)
            )
            coverSize = arr.getDimensionPixelSize(
                R.styleable.RecordRotateView_coverSize, ViewUtils.dpToPx(context, 160f)
            )
            // The attribute is in seconds with a default of 20, and is converted to milliseconds.
            rotationDurationMs = (arr.getInt(
                R.styleable.RecordRotateView_rotationDuration, 20
            ) * 1000).toLong()
        } finally {
            // recycle sits in finally so the typed array is released even if a lookup throws.
            arr.recycle()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching cancels the animators and returns the view to idle, so startRotation is needed
        // again after reattaching.
        resetRotation()
    }

    fun startRotation() {
        // If already spinning, nothing happens; if paused, the spin resumes from the stored angle;
        // if idle, it starts fresh from rotationAngle, which resetRotation leaves at 0.
        if (running && !paused) return
        if (paused) {
            resumeRotation()
            return
        }
        createAnimators()
        recordAnimator?.start()
        coverAnimator?.start()
        running = true
        paused = false
    }

    fun pauseRotation() {
        if (!running) return
        // Capture current angle to support smooth resume
        rotationAngle = recordImageView.rotation
        recordAnimator?.pause()
        coverAnimator?.pause()
        paused = true
    }

    fun resumeRotation() {
        // Does nothing unless paused, so it cannot start an idle view.
        if (!paused) return
        // Recreate animators from current angle to ensure continuity
        createAnimators()
        recordAnimator?.start()
        coverAnimator?.start()
        paused = false
    }

    fun resetRotation() {
        recordAnimator?.cancel()
        coverAnimator?.cancel()
        recordAnimator = null
        coverAnimator = null
        rotationAngle = 0f
        // The views' rotation is cleared too, since cancel leaves the last animated angle on them.
        recordImageView.rotation = 0f
        coverImageView.rotation = 0f
        running = false
        paused = false
    }

    /**
     * Cancels the old animators so two animators never drive one view, then builds both from the
     * same angle and duration so the disc and cover stay in step.
     */
    private fun createAnimators() {
        // Dispose existing
        recordAnimator?.cancel()
        coverAnimator?.cancel()
        // Record animator start from current angle
        recordAnimator = ObjectAnimator.ofFloat(
            recordImageView,
            "rotation",
            rotationAngle,
            rotationAngle + 360f
        ).apply {
            duration = rotationDurationMs
            repeatCount = ValueAnimator.INFINITE
            // Linear interpolation with infinite repeat keeps a constant speed across each
            // 360-degree wrap.
            interpolator = LinearInterpolator()
        }
        // Cover animator start from current angle
        coverAnimator = ObjectAnimator.ofFloat(
            coverImageView,
            "rotation",
            rotationAngle,
            rotationAngle + 360f
        ).apply {
            duration = rotationDurationMs
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Children are centered by hand using integer halves. Example: a 300-pixel view with
        // recordSize 272 puts the disc at 14..286; an odd size loses one pixel.
        val cx = width / 2
        val cy = height / 2

        baseImageView.layout(
            cx - baseSize / 2, cy - baseSize / 2, cx + baseSize / 2, cy + baseSize / 2
        )

        recordImageView.layout(
            cx - recordSize / 2, cy - recordSize / 2, cx + recordSize / 2, cy + recordSize / 2
        )

        coverImageView.layout(
            cx - coverSize / 2, cy - coverSize / 2, cx + coverSize / 2, cy + coverSize / 2
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's constraints are ignored: the view and its children are always measured as a
        // baseSize square.
        val maxW = MeasureSpec.makeMeasureSpec(baseSize, MeasureSpec.EXACTLY)
        val maxH = MeasureSpec.makeMeasureSpec(baseSize, MeasureSpec.EXACTLY)
        super.onMeasure(maxW, maxH)
        setMeasuredDimension(baseSize, baseSize)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // pauseRotation does nothing when idle, so GONE and INVISIBLE end up acting alike here.
        if (visibility == GONE || (visibility == INVISIBLE && running)) {
            pauseRotation()
        } else if (visibility == VISIBLE && paused) {
            resumeRotation()
        }
    }
}
