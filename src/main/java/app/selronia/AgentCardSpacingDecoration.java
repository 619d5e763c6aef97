/*
 * Sets per-item offsets for a RecyclerView laid out by StaggeredGridLayoutManager, looking up each
 * child's CardItem through the HomeCardAdapter passed to the constructor. Offsets are set only for
 * items whose view type passes isSpacedViewType and whose layout params are staggered. Full-width
 * items get edge spacing on both sides. Column items get edge spacing on the outer side and half
 * the gap on the inner side. The top offset is zero for the first row and the full gap otherwise,
 * and position 1 counts as first row when it shares that row with position 0.
 */
package app.selronia;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.jvm.internal.Intrinsics;

import app.util2.ViewUtils;

/**
 * ItemDecoration for two-column card spacing.
 */
public final class AgentCardSpacingDecoration extends RecyclerView.ItemDecoration {
    public final HomeCardAdapter adapter;
    public final int edgeSpacing;
    public final int gapSpacing;
    public final int halfGap;

    public AgentCardSpacingDecoration(@NonNull Context context, @NonNull HomeCardAdapter targetAdapter) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(targetAdapter, "targetAdapter");
        this.adapter = targetAdapter;
        this.edgeSpacing = ViewUtils.dpToPx(context, 14.0f);
        this.gapSpacing = ViewUtils.dpToPx(context, 11.0f);
        // Integer division drops the remainder, so a 33 px gap gives halfGap 16, and two
        // neighbouring column items end up 32 px apart rather than 33.
        this.halfGap = gapSpacing / 2;
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        int position = parent.getChildAdapterPosition(view);
        // Guards against a child that is being removed or is stale, whose position is NO_POSITION
        // or past the adapter's current item count.
        if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()) {
            return;
        }

        CardItem item = adapter.getItem(position);
        if (item == null || !isSpacedViewType(item.getViewType())) {
            return;
        }

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Span index is only available from staggered params, so views with other params get no
        // offsets.
        if (!(lp instanceof StaggeredGridLayoutManager.LayoutParams params)) {
            return;
        }

        boolean isFullWidth = item.isFullWidth();
        if (isFullWidth) {
            outRect.left = edgeSpacing;
            outRect.right = edgeSpacing;
        } else if (params.getSpanIndex() == 0) {
            outRect.left = edgeSpacing;
            outRect.right = halfGap;
        } else {
            outRect.left = halfGap;
            outRect.right = edgeSpacing;
        }

        boolean isFirstRow;
        // Full-width items and every position other than 1 count as first row only at position 0.
        if (isFullWidth || position != 1) {
            isFirstRow = position == 0;
        } else {
            // Second item shares the first row unless the first item spans full width
            CardItem firstItem = adapter.getItem(0);
            isFirstRow = firstItem == null || !firstItem.isFullWidth();
        }
        if (isFirstRow) {
            outRect.top = 0;
        } else {
            outRect.top = gapSpacing;
        }
    }

    /**
     * Accepts 0, 101 (the recent-agents entry) and 2 through 18, so card type 1 and values of 19
     * and above get no offsets.
     */
    public boolean isSpacedViewType(int viewType) {
        return viewType == 0
                || viewType == 101
                || (viewType >= 2
                && viewType < 19);
    }
}
