/*
 * Copies a host view's measure specs onto a root YogaNode, one axis at a time. The mode decides
 * whether the size becomes the node's fixed size, its cap, or neither. Each branch sets both
 * fields, so nothing from an earlier measure pass lingers.
 */
package ui.widget.layout

import android.view.View.MeasureSpec
import com.facebook.yoga.YogaConstants
import com.facebook.yoga.YogaNode

/** Bounds a root Yoga node by its host's measure specs: EXACTLY fixes the size, AT_MOST caps it. */
object MeasureSpecApplier {
    fun applyMeasureSpecs(node: YogaNode, widthSpec: Int, heightSpec: Int) {
        val width = MeasureSpec.getSize(widthSpec).toFloat()
        val height = MeasureSpec.getSize(heightSpec).toFloat()
        when (MeasureSpec.getMode(widthSpec)) {
            // Clearing the max matters after an earlier AT_MOST pass: if AT_MOST 500 had been
            // followed by EXACTLY 800, a maxWidth of 500 would have clamped the width.
            MeasureSpec.EXACTLY -> { node.setWidth(width); node.setMaxWidth(YogaConstants.UNDEFINED) }
            // For example, AT_MOST 1080 leaves the width to the content, capped at 1080 px.
            MeasureSpec.AT_MOST -> { node.setWidth(YogaConstants.UNDEFINED); node.setMaxWidth(width) }
            else -> { node.setWidth(YogaConstants.UNDEFINED); node.setMaxWidth(YogaConstants.UNDEFINED) }
        }
        when (MeasureSpec.getMode(heightSpec)) {
            MeasureSpec.EXACTLY -> { node.setHeight(height); node.setMaxHeight(YogaConstants.UNDEFINED) }
            MeasureSpec.AT_MOST -> { node.setHeight(YogaConstants.UNDEFINED); node.setMaxHeight(height) }
            else -> { node.setHeight(YogaConstants.UNDEFINED); node.setMaxHeight(YogaConstants.UNDEFINED) }
        }
    }
}
