/*
 * Sizes and positions child views from a Yoga node tree. Only a host flagged as root feeds the
 * parent's measure specs into `yogaNode` and runs `calculateLayout`. Other hosts reuse the layout
 * numbers already stored on their node. Each child carries its own `YogaNode` in a view tag.
 * `measureTaggedChildren` forces each tagged child to that node's size, and `onLayout` places it
 * at that node's offset.
 */
package com.bridevan.ospark.ui.dynamic.render.yoga

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.yoga.YogaNode
import app.ids.ResourceIds
import ui.widget.layout.MeasureSpecApplier
import kotlin.math.roundToInt

class YogaWidgetHostLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Must be assigned before the first measure pass, since `onMeasure` reads it on every host
     * whether or not it is root.
     */
    lateinit var yogaNode: YogaNode
    var rootYogaHost: Boolean = false

    /**
     * Children added without params get wrap_content rather than FrameLayout's match_parent.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the root host applies the incoming specs and computes the Yoga layout.
        if (rootYogaHost) {
            MeasureSpecApplier.applyMeasureSpecs(
                yogaNode,
                widthMeasureSpec,
                heightMeasureSpec
            )
            // NaN passes Yoga an undefined owner size, so the node's own style and the applied
            // specs bound the result.
            yogaNode.calculateLayout(Float.NaN, Float.NaN)
        }

        // A negative layout size is clamped to 0. `resolveSize` then yields to the spec: a 300 px
        // node under AT_MOST 200 measures 200, and under EXACTLY 250 it measures 250.
        val measuredWidth = yogaNode.layoutWidth.roundToInt().coerceAtLeast(0)
        val measuredHeight = yogaNode.layoutHeight.roundToInt().coerceAtLeast(0)

        setMeasuredDimension(
            resolveSize(measuredWidth, widthMeasureSpec),
            resolveSize(measuredHeight, heightMeasureSpec)
        )

        measureTaggedChildren()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Positions come straight from Yoga and are relative to this host. Untagged children are
        // neither measured nor laid out.
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val childNode = child.getTag(ResourceIds.YogaNodeTag) as? YogaNode ?: continue

            val childLeft = childNode.layoutX.roundToInt()
            val childTop = childNode.layoutY.roundToInt()
            // Edges round origin and size separately: x=10.4 and width=20.6 give left 10 and right
            // 31.
            child.layout(
                childLeft,
                childTop,
                childNode.layoutWidth.roundToInt() + childLeft,
                childNode.layoutHeight.roundToInt() + childTop,
            )
        }
    }

    /**
     * EXACTLY specs make each child take Yoga's size whatever it would prefer. This is only
     * meaningful after the node layout has been computed.
     */
    fun measureTaggedChildren() {
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val childNode = child.getTag(ResourceIds.YogaNodeTag) as? YogaNode ?: continue
            val childWidth = childNode.layoutWidth.roundToInt().coerceAtLeast(0)
            val childHeight = childNode.layoutHeight.roundToInt().coerceAtLeast(0)

            child.measure(
                MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY),
            )
        }
    }
}
