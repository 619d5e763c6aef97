package com.bridevan.ospark.ui.home.selronia

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * The home feed's header panel (the weather header) collapses upward as the feed scrolls up and
 * comes back when the feed, at its top, is pulled down. The feed below follows the header's
 * visible bottom. Listeners hear the collapse fraction (0 expanded .. 1 collapsed), each arrival
 * at fully expanded (by a pull) and fully collapsed, and a reset to expanded.
 */
class SelroNiaHeaderCollapseBehavior(context: Context) : CoordinatorLayout.Behavior<View>() {
    private var header: View? = null
    private var headerHeight = 0
    private var offset = 0f
    private var scrollEnabled = true
    private var settleAnimator: ValueAnimator? = null
    private var progressListener: ((Float) -> Unit)? = null
    private var expandListener: (() -> Unit)? = null
    private var collapseListener: (() -> Unit)? = null
    private var resetListener: (() -> Unit)? = null

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    fun setProgressListener(listener: (Float) -> Unit) {
        progressListener = listener
    }

    fun setExpandListener(listener: () -> Unit) {
        expandListener = listener
    }

    fun setCollapseListener(listener: () -> Unit) {
        collapseListener = listener
    }

    fun setResetListener(listener: () -> Unit) {
        resetListener = listener
    }

    fun isCollapsed(): Boolean = headerHeight > 0 && offset <= -headerHeight

    /** True while the header shows (not fully collapsed). */
    fun usesNavBarInset(view: View): Boolean = !isCollapsed()

    /** Re-reads the header's height; a collapsed header stays collapsed. */
    fun resetHeaderHeight() {
        val view = header ?: return
        val collapsed = isCollapsed()
        headerHeight = view.height
        applyOffset(if (collapsed) -headerHeight.toFloat() else offset)
    }

    fun resetToExpanded(view: View) {
        header = view
        finishSettling()
        applyOffset(0f)
        resetListener?.invoke()
    }

    /** Animates the header to fully collapsed. */
    fun settleView(view: View) {
        header = view
        finishSettling()
        settleAnimator = ValueAnimator.ofFloat(offset, -headerHeight.toFloat()).apply {
            duration = 250L
            addUpdateListener { moveTo(it.animatedValue as Float) }
            start()
        }
    }

    fun finishSettling() {
        settleAnimator?.end()
        settleAnimator = null
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        parent.onLayoutChild(child, layoutDirection)
        header = child
        headerHeight = child.height
        applyOffset(offset)
        return true
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int,
    ): Boolean = scrollEnabled && axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int,
    ) {
        // Scrolling up collapses the header first; scrolling down expands it once the feed is at its top.
        if (dy > 0 && !isCollapsed() || dy < 0 && offset < 0 && !target.canScrollVertically(-1)) {
            val before = offset
            moveTo(offset - dy)
            consumed[1] = (before - offset).toInt()
        }
    }

    /** Moves the header (offset -height..0) and tells the listeners what was reached. */
    private fun moveTo(newOffset: Float) {
        val wasCollapsed = isCollapsed()
        val wasExpanded = offset >= 0f
        applyOffset(newOffset)
        if (!wasCollapsed && isCollapsed()) collapseListener?.invoke()
        if (!wasExpanded && offset >= 0f) expandListener?.invoke()
    }

    private fun applyOffset(newOffset: Float) {
        offset = newOffset.coerceIn(-headerHeight.toFloat(), 0f)
        val view = header ?: return
        view.translationY = offset
        val parent = view.parent as? CoordinatorLayout ?: return
        for (i in 0 until parent.childCount) {
            val sibling = parent.getChildAt(i)
            if (sibling !== view) sibling.translationY = headerHeight + offset
        }
        progressListener?.invoke(if (headerHeight == 0) 0f else -offset / headerHeight)
    }
}
