/*
 * Wraps a StaggeredGridLayoutManager so that exceptions thrown by its scroll, layout, prefetch,
 * scroll-state and item-change callbacks are logged under the "StaggeredError" tag instead of
 * propagating. For IndexOutOfBoundsException and NullPointerException, most handlers also try
 * invalidateSpanAssignments(), which drops the item-to-span mapping and requests a new layout.
 * After a caught failure, the scroll overrides report 0 pixels consumed. Vertical scrolling first
 * routes dy through an optional scrollOffsetAdjuster, fed with the offset of the RecyclerView
 * tracked between attach and detach.
 */
package com.bridevan.ospark.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.AppLogger

class WrappedStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {

    /**
     * Receives dy and the current vertical scroll offset, and returns the dy handed to the parent.
     * Only scrollVerticallyBy consults it, and null means dy is used unchanged.
     */
    var scrollOffsetAdjuster: ((Int, Int) -> Int)? = null
    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow. While it is null,
     * scrollVerticallyBy skips the adjuster because no scroll offset can be read.
     */
    var attachedRecyclerView: RecyclerView? = null

    // Set while a caught failure is being logged and recovered from; cleared when each call ends.
    private var recovering = false

    /**
     * Failures here are only logged. invalidateSpanAssignments() is not called and nothing is rethrown.
     */
    override fun collectAdjacentPrefetchPositions(
        velocityX: Int, velocityY: Int,
        state: RecyclerView.State?,
        layoutPrefetchRegistry: LayoutPrefetchRegistry?,
    ) {
        // Catch order matters: IOOBE and NPE are subclasses of Exception, so they must precede the
        // general handler to get their own messages. Throwables that are not Exceptions, such as
        // Errors, still propagate.
        try {
            super.collectAdjacentPrefetchPositions(velocityX, velocityY, state, layoutPrefetchRegistry)
        } catch (e: IndexOutOfBoundsException) {
            AppLogger.instance.logErrorTagged("StaggeredError", "collectAdjacentPrefetchPositions IOOBE: ${e.message}", e)
        } catch (e: NullPointerException) {
            AppLogger.instance.logErrorTagged("StaggeredError", "collectAdjacentPrefetchPositions NPE: ${e.message}", e)
        } catch (e: Exception) {
            AppLogger.instance.logErrorTagged("StaggeredError", "collectAdjacentPrefetchPositions: ${e.message}", e)
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // The try is an expression. Its value is the parent's consumed distance, or 0 from
        // whichever handler runs, and the finally block does not change it.
        return try {
            // Reset before calling the parent so that a flag left set by an earlier call cannot
            // suppress this call's logging and recovery.
            recovering = false
            super.scrollHorizontallyBy(dx, recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // Only the IOOBE and NPE handlers call invalidateSpanAssignments(). A failure of invalidateSpanAssignments() itself is logged at
            // info level and swallowed, so it cannot escape the scroll.
            if (!recovering) {
                recovering = true
                AppLogger.instance.logErrorTagged("StaggeredError", "scrollHorizontallyBy IOOBE: ${e.message}", e)
                try { invalidateSpanAssignments() } catch (e2: Exception) { AppLogger.instance.logInfoTagged("StaggeredError", "scrollHorizontallyBy recover failed: ${e2.message}") }
            }
            // 0 reports that no horizontal distance was consumed: a failing request of dx = 40
            // yields 0, not 40 or a partial amount.
            0
        } catch (e: NullPointerException) {
            if (!recovering) {
                recovering = true
                AppLogger.instance.logErrorTagged("StaggeredError", "scrollHorizontallyBy NPE: ${e.message}", e)
                try { invalidateSpanAssignments() } catch (e2: Exception) { AppLogger.instance.logInfoTagged("StaggeredError", "scrollHorizontallyBy recover failed: ${e2.message}") }
            }
            0
        } catch (e: Exception) {
            // Any other Exception is logged without a span reset and still yields 0.
            AppLogger.instance.logErrorTagged("StaggeredError", "scrollHorizontallyBy: ${e.message}", e)
            0
        } finally {
            // Clearing the flag in finally means it never outlives the call, whether the parent
            // returned normally or a handler ran.
            recovering = false
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // The adjuster may rewrite dy from the current vertical scroll offset.
        val adjustedDy = attachedRecyclerView?.let { rv ->
            scrollOffsetAdjuster?.invoke(dy, rv.computeVerticalScrollOffset())
        } ?: dy
        // The parent sees adjustedDy, not dy. With no attached view or no adjuster, a dy of 30
        // passes through as 30. The adjuster and the offset read run outside this try, so an
        // exception they throw is not caught here.
        return try {
            recovering = false
            super.scrollVerticallyBy(adjustedDy, recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            if (!recovering) {
                recovering = true
                AppLogger.instance.logErrorTagged("StaggeredError", "scrollVerticallyBy IOOBE: ${e.message}", e)
                try { invalidateSpanAssignments() } catch (e2: Exception) { AppLogger.instance.logInfoTagged("StaggeredError", "scrollVerticallyBy recover failed: ${e2.message}") }
            }
            // Same recovery as scrollHorizontallyBy: one logged error, one span reset attempt, and
            // 0 pixels consumed.
            0
        } catch (e: NullPointerException) {
            if (!recovering) {
                recovering = true
                AppLogger.instance.logErrorTagged("StaggeredError", "scrollVerticallyBy NPE: ${e.message}", e)
                try { invalidateSpanAssignments() } catch (e2: Exception) { AppLogger.instance.logInfoTagged("StaggeredError", "scrollVerticallyBy recover failed: ${e2.message}") }
            }
            0
        } catch (e: Exception) {
            AppLogger.instance.logErrorTagged("StaggeredError", "scrollVerticallyBy: ${e.message}", e)
            0
        } finally {
            recovering = false
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // Stored after the parent's attach handling so that scrollVerticallyBy can read
        // computeVerticalScrollOffset() from this view.
        attachedRecyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        // Cleared before the parent's detach handling, so no later scroll reads the offset of a
        // view that is leaving the window.
        attachedRecyclerView = null
        super.onDetachedFromWindow(view, recycler)
    }

    /**
     * Item-change callbacks have no recovering guard. Every IOOBE or NPE is logged and followed by
     * its own invalidateSpanAssignments() attempt.
     */
    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        // These callbacks return nothing, so the span reset is the only recovery. Whatever the
        // parent had not reached before throwing is skipped for this change.
        try {
            super.onItemsAdded(recyclerView, positionStart, itemCount)
        } catch (e: IndexOutOfBoundsException) {
            AppLogger.instance.logErrorTagged("StaggeredError", "onItemsAdded IOOBE: ${e.message}", e)
            try { invalidateSpanAssignments() } catch (e2: Exception) { AppLogger.instance.logInfoTagged("StaggeredError", "onItemsAdded recover failed: ${e2.message}") }
        } catch (e: NullPointerException) {
            AppLogger.instance.logErrorTagged("StaggeredError", "onItemsAdded NPE: ${e.message}", e)
            try { invalidateSpanAssignments() } catch (e2: Exception) { AppLogger.instance.logInfoTagged("StaggeredError", "onItemsAdded recover failed: ${e2.message}") }
        } catch (e: Exception) {
            // Other exceptions are only logged, with no invalidateSpanAssignments() attempt.
            AppLogger.instance.logErrorTagged("StaggeredError", "onItemsAdded: ${e.message}", e)
        }
    }

    override fun onItemsMoved(recyclerView: RecyclerView, from: Int, to: Int, itemCount: Int) {
        try {
            // from and to are passed on untouched, so a move with out-of-range positions reaches
            // the parent as it is.
            super.onItemsMoved(recyclerView, from, to, itemCount)
        } catch (e: IndexOutOfBoundsException) {
            AppLogger.instance.logErrorTagged("StaggeredError", "onItemsMoved IOOBE: ${e.message}", e)
            try { invalidateSpanAssignments() } catch (e2: Exception) { AppLogger.instance.logInfoTagged("StaggeredError", "onItemsMoved recover failed: ${e2.message}") }
        } catch (e: NullPointerException) {
            AppLogger.instance.logErrorTagged("StaggeredError", "onItemsMoved NPE: ${e.message}", e)
            try { invalidateSpanAssignments() } catch (e2: Exception) { AppLogger.instance.logInfoTagged("StaggeredError", "onItemsMoved recover failed: ${e2.message}") }
        } catch (e: Exception) {
            AppLogger.instance.logErrorTagged("StaggeredError", "onItemsMoved: ${e.message}", e)
        }
    }

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        try {
            // positionStart and itemCount are not checked against the adapter size before the
            // parent runs.
            super.onItemsRemoved(recyclerView, positionStart, itemCount)
        } catch (e: IndexOutOfBoundsException) {
            AppLogger.instance.logErrorTagged("StaggeredError", "onItemsRemoved IOOBE: ${e.message}", e)
            try { invalidateSpanAssignments() } catch (e2: Exception) { AppLogger.instance.logInfoTagged("StaggeredError", "onItemsRemoved recover failed: ${e2.message}") }
        } catch (e: NullPointerException) {
            AppLogger.instance.logErrorTagged("StaggeredError", "onItemsRemoved NPE: ${e.message}", e)
            try { invalidateSpanAssignments() } catch (e2: Exception) { AppLogger.instance.logInfoTagged("StaggeredError", "onItemsRemoved recover failed: ${e2.message}") }
        } catch (e: Exception) {
            AppLogger.instance.logErrorTagged("StaggeredError", "onItemsRemoved: ${e.message}", e)
        }
    }

    override fun onItemsUpdated(recyclerView: RecyclerView, positionStart: Int, itemCount: Int, payload: Any?) {
        try {
            // The payload is forwarded unchanged, and failures follow the same log-then-reset
            // pattern as the other item-change callbacks.
            super.onItemsUpdated(recyclerView, positionStart, itemCount, payload)
        } catch (e: IndexOutOfBoundsException) {
            AppLogger.instance.logErrorTagged("StaggeredError", "onItemsUpdated IOOBE: ${e.message}", e)
            try { invalidateSpanAssignments() } catch (e2: Exception) { AppLogger.instance.logInfoTagged("StaggeredError", "onItemsUpdated recover failed: ${e2.message}") }
        } catch (e: NullPointerException) {
            AppLogger.instance.logErrorTagged("StaggeredError", "onItemsUpdated NPE: ${e.message}", e)
            try { invalidateSpanAssignments() } catch (e2: Exception) { AppLogger.instance.logInfoTagged("StaggeredError", "onItemsUpdated recover failed: ${e2.message}") }
        } catch (e: Exception) {
            AppLogger.instance.logErrorTagged("StaggeredError", "onItemsUpdated: ${e.message}", e)
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // Reset before layout, as in the scroll overrides, so that an earlier call's flag
            // cannot skip this call's recovery.
            recovering = false
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            if (!recovering) {
                recovering = true
                AppLogger.instance.logErrorTagged("StaggeredError", "onLayoutChildren IOOBE: ${e.message}", e)
                // With no return value to patch, a caught failure simply ends this layout pass.
                // The layout requested by the reset gives the next pass a fresh span assignment.
                try { invalidateSpanAssignments() } catch (e2: Exception) { AppLogger.instance.logInfoTagged("StaggeredError", "onLayoutChildren recover failed: ${e2.message}") }
            }
        } catch (e: NullPointerException) {
            if (!recovering) {
                recovering = true
                AppLogger.instance.logErrorTagged("StaggeredError", "onLayoutChildren NPE: ${e.message}", e)
                try { invalidateSpanAssignments() } catch (e2: Exception) { AppLogger.instance.logInfoTagged("StaggeredError", "onLayoutChildren recover failed: ${e2.message}") }
            }
        } catch (e: Exception) {
            // Other exceptions end the layout pass with only a log entry and no span reset.
            AppLogger.instance.logErrorTagged("StaggeredError", "onLayoutChildren: ${e.message}", e)
        } finally {
            recovering = false
        }
    }

    /**
     * Scroll-state changes get the same guarded handling as layout: log, one invalidateSpanAssignments() attempt, and no
     * rethrow.
     */
    override fun onScrollStateChanged(state: Int) {
        try {
            recovering = false
            super.onScrollStateChanged(state)
        } catch (e: IndexOutOfBoundsException) {
            if (!recovering) {
                recovering = true
                // The calculateCachedStart text is only part of the message. The handler catches
                // any IndexOutOfBoundsException from the parent.
                AppLogger.instance.logErrorTagged("StaggeredError", "onScrollStateChanged IOOBE (calculateCachedStart): ${e.message}", e)
                try { invalidateSpanAssignments() } catch (e2: Exception) { AppLogger.instance.logInfoTagged("StaggeredError", "onScrollStateChanged recover failed: ${e2.message}") }
            }
        } catch (e: NullPointerException) {
            if (!recovering) {
                recovering = true
                AppLogger.instance.logErrorTagged("StaggeredError", "onScrollStateChanged NPE: ${e.message}", e)
                try { invalidateSpanAssignments() } catch (e2: Exception) { AppLogger.instance.logInfoTagged("StaggeredError", "onScrollStateChanged recover failed: ${e2.message}") }
            }
        } catch (e: Exception) {
            AppLogger.instance.logErrorTagged("StaggeredError", "onScrollStateChanged: ${e.message}", e)
        } finally {
            recovering = false
        }
    }
}
