package ui.widget.layout

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ids.ResourceIds
import app.ui.action.WidgetEventHandler
import app.ui.node.BoxNode
import app.ui.node.CardNode
import app.ui.node.ColNode
import app.ui.node.FormNode
import app.ui.node.NodeStyle
import app.ui.node.RowNode
import app.ui.node.WidgetNode
import app.widget.YogaWidgetRenderer
import com.bridevan.ospark.ui.dynamic.render.yoga.YogaWidgetHostLayout
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaFlexDirection
import com.facebook.yoga.YogaGutter
import com.facebook.yoga.YogaJustify
import com.facebook.yoga.YogaMeasureMode
import com.facebook.yoga.YogaMeasureOutput
import com.facebook.yoga.YogaNode
import com.facebook.yoga.YogaNodeFactory
import kotlin.math.roundToInt

/**
 * Turns a widget tree into views: every container (Col, Row, Card, Box, Form) becomes a
 * YogaWidgetHostLayout whose YogaNode carries the container's style, every leaf comes from
 * YogaWidgetRenderer and gets a YogaNode sized from the view's own layout params and measurement.
 * The root host is sized by the container it is put in and lays the whole tree out.
 */
object WidgetRenderer {

    fun render(root: WidgetNode, container: ViewGroup, eventHandler: WidgetEventHandler?) {
        container.removeAllViews()
        val renderer = YogaWidgetRenderer(container.context, eventHandler)
        val host = YogaWidgetHostLayout(container.context)
        host.yogaNode = YogaNodeFactory.create()
        host.rootYogaHost = true
        addChild(host, root, 0, renderer, null, true)
        container.addView(host)
    }

    private fun addChild(parent: YogaWidgetHostLayout, node: WidgetNode, index: Int, renderer: YogaWidgetRenderer,
                         form: FormNode?, vertical: Boolean) {
        val yoga = YogaNodeFactory.create()
        parent.yogaNode.addChildAt(yoga, index)
        val children = childrenOf(node)
        val view = if (children != null) {
            buildContainer(node, children, yoga, renderer, form)
        } else {
            // The leaf's parent orientation: 1 vertical, 0 horizontal.
            renderer.buildWidget(node, if (vertical) 1 else 0, form).also { sizeLeaf(yoga, it, vertical) }
        }
        view.setTag(ResourceIds.YogaNodeTag, yoga)
        parent.addView(view)
    }

    private fun childrenOf(node: WidgetNode): List<WidgetNode>? = when (node) {
        is ColNode -> node.children
        is RowNode -> node.children
        is CardNode -> node.children
        is BoxNode -> node.children
        is FormNode -> node.children
        else -> null
    }

    private fun directionOf(node: WidgetNode): String? = when (node) {
        is ColNode -> node.direction
        is RowNode -> node.direction
        is CardNode -> node.direction
        is BoxNode -> node.direction
        is FormNode -> node.direction
        else -> null
    }

    private fun buildContainer(node: WidgetNode, children: List<WidgetNode>, yoga: YogaNode, renderer: YogaWidgetRenderer,
                               form: FormNode?): View {
        val style = node.style
        val density = renderer.displayDensity()
        val row = directionOf(node) == "row"
        yoga.setFlexDirection(if (row) YogaFlexDirection.ROW else YogaFlexDirection.COLUMN)
        yoga.setJustifyContent(when (style.justify) {
            "center" -> YogaJustify.CENTER
            "end" -> YogaJustify.FLEX_END
            else -> YogaJustify.FLEX_START
        })
        yoga.setAlignItems(when (style.align) {
            "start" -> YogaAlign.FLEX_START
            "center" -> YogaAlign.CENTER
            "end" -> YogaAlign.FLEX_END
            else -> YogaAlign.STRETCH
        })
        style.gap?.let { yoga.setGap(YogaGutter.ALL, GridUnits.toPixelsRounded(it, density).toFloat()) }
        spacing(style.padding, style.paddingHorizontal, style.paddingVertical, density, yoga::setPadding)
        spacing(style.margin, style.marginHorizontal, style.marginVertical, density, yoga::setMargin)
        // Sizes are dp; a negative width or height means none was given.
        style.width?.takeIf { it > -1 }?.let { yoga.setWidth(it * density) }
        style.height?.takeIf { it > -1 }?.let { yoga.setHeight(it * density) }
        style.minWidth?.let { yoga.setMinWidth(it * density) }
        style.minHeight?.let { yoga.setMinHeight(it * density) }
        style.maxWidth?.let { yoga.setMaxWidth(it * density) }
        style.maxHeight?.let { yoga.setMaxHeight(it * density) }
        style.aspectRatio?.let { yoga.setAspectRatio(it) }
        style.border?.let { yoga.setBorder(YogaEdge.ALL, renderer.dpToPx(it.size).toFloat()) }
        val flex = style.flex ?: 0f
        if (flex > 0f) {
            yoga.setFlexGrow(flex)
            yoga.setFlexBasis(0f)
        }
        // Children shrink to fit as in CSS flexbox, in proportion to their sizes.
        yoga.setFlexShrink(1f)

        val host = YogaWidgetHostLayout(renderer.context)
        host.yogaNode = yoga
        // Background, border and radius; the view padding this also sets is not used by the host.
        renderer.applyBoxStyle(host, style)
        renderer.bindClickAction(host, node)
        if (node is FormNode) host.tag = node
        val childForm = node as? FormNode ?: form
        children.forEachIndexed { index, child -> addChild(host, child, index, renderer, childForm, !row) }
        return host
    }

    /** A uniform value, or the two axes (a missing axis is 0) when either is given; grid units. */
    private fun spacing(all: Int?, horizontal: Int?, vertical: Int?, density: Float, set: (YogaEdge, Float) -> Unit) {
        if (horizontal != null || vertical != null) {
            set(YogaEdge.HORIZONTAL, GridUnits.toPixelsRounded(horizontal ?: 0, density).toFloat())
            set(YogaEdge.VERTICAL, GridUnits.toPixelsRounded(vertical ?: 0, density).toFloat())
        } else if (all != null) {
            set(YogaEdge.ALL, GridUnits.toPixelsRounded(all, density).toFloat())
        }
    }

    /**
     * Takes the leaf's LinearLayout params as YogaWidgetRenderer computed them: a fixed px size stays, match
     * parent stretches across the parent (or grows along it), a weight grows from zero, wrap content is measured.
     */
    private fun sizeLeaf(yoga: YogaNode, view: View, vertical: Boolean) {
        val lp = view.layoutParams as? LinearLayout.LayoutParams
            ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val main = if (vertical) lp.height else lp.width
        val cross = if (vertical) lp.width else lp.height
        // A zero size along the parent with a weight is LinearLayout's "share the space": it grows from zero.
        val weighted = lp.weight > 0f && main == 0
        if (lp.width >= 0 && !(weighted && !vertical)) yoga.setWidth(lp.width.toFloat())
        if (lp.height >= 0 && !(weighted && vertical)) yoga.setHeight(lp.height.toFloat())
        if (weighted) yoga.setFlexBasis(0f)
        if (lp.weight > 0f) yoga.setFlexGrow(lp.weight) else if (main == ViewGroup.LayoutParams.MATCH_PARENT) yoga.setFlexGrow(1f)
        if (cross == ViewGroup.LayoutParams.MATCH_PARENT) yoga.setAlignSelf(YogaAlign.STRETCH)
        yoga.setFlexShrink(1f)
        yoga.setMargin(YogaEdge.LEFT, lp.leftMargin.toFloat())
        yoga.setMargin(YogaEdge.TOP, lp.topMargin.toFloat())
        yoga.setMargin(YogaEdge.RIGHT, lp.rightMargin.toFloat())
        yoga.setMargin(YogaEdge.BOTTOM, lp.bottomMargin.toFloat())
        yoga.setMeasureFunction { _, width, widthMode, height, heightMode ->
            view.measure(spec(width, widthMode), spec(height, heightMode))
            YogaMeasureOutput.make(view.measuredWidth.toFloat(), view.measuredHeight.toFloat())
        }
    }

    private fun spec(size: Float, mode: YogaMeasureMode): Int = when (mode) {
        YogaMeasureMode.EXACTLY -> MeasureSpec.makeMeasureSpec(size.roundToInt(), MeasureSpec.EXACTLY)
        YogaMeasureMode.AT_MOST -> MeasureSpec.makeMeasureSpec(size.toInt(), MeasureSpec.AT_MOST)
        else -> MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    }
}
