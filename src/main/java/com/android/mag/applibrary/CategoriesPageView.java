/*
 * Hosts a two-column grid of categories in a RecyclerView and reports when that list leaves or
 * returns to its top. onFinishInflate finds the list, sets up the grid and spacing, and installs a
 * scroll listener. That listener sums dy into scrollOffset and calls the EffectToggleListener only
 * when atTop changes. setupAdapter must come after inflation and before setData, which replaces
 * all rows at once.
 */
package com.android.mag.applibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.DisplayUtils;

import com.bridevan.launcher.R;

import model.AppCategory;

import java.util.ArrayList;

public class CategoriesPageView extends RelativeLayout {

    public RecyclerView recyclerView;
    public Context context;
    public PhotoRowAdapter adapter;
    public AppLibraryView.EffectToggleListener scrollListener;

    /**
     * Sum of every dy reported since creation or the last resetScroll; values below 1 count as the
     * top.
     */
    public int scrollOffset = 0;
    public boolean atTop = true;

    @Override
    public boolean canScrollVertically(int direction) {
        // Answers with the list's own scroll ability; false before inflation.
        return recyclerView != null && recyclerView.canScrollVertically(direction);
    }

    public final void initContext(Context context){
        this.context = context;
    }

    public CategoriesPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public CategoriesPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
    }

    /**
     * Sets atTop directly without calling scrollListener itself, so a listener that last saw false
     * is not told about this return.
     */
    public void resetScroll() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            scrollOffset = 0;
            atTop = true;
        }
    }

    /**
     * Keeps the list's current left and right padding, and does nothing before inflation.
     */
    public void setListPadding(int topPadding, int bottomPadding) {
        if (recyclerView != null) {
            recyclerView.setPadding(
                    recyclerView.getPaddingLeft(),
                    topPadding,
                    recyclerView.getPaddingRight(),
                    bottomPadding
            );
        }
    }

    public void setupAdapter(View.OnClickListener itemClickListener,
                             View.OnLongClickListener itemLongClickListener,
                             PhotoRowAdapter.OnRowClickListener rowClickListener,
                             AppLibraryView.EffectToggleListener onScrolledListener) {
        // Needs the list found in onFinishInflate.
        adapter = new PhotoRowAdapter(context, itemClickListener, itemLongClickListener, rowClickListener);
        recyclerView.setAdapter(adapter);

        // Stored for the scroll callback that was installed at inflation.
        scrollListener=onScrolledListener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        recyclerView = findViewById(R.id.categories_list);

        // Two columns; GridSpacingDecoration assumes this count in its position % 2.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);

        // Add spacing decoration
        final GridSpacingDecoration spacing = new GridSpacingDecoration(
                DisplayUtils.dpToPx(context, 14), // outer spacing
                DisplayUtils.dpToPx(context, 11)  // inner spacing
        );
        recyclerView.addItemDecoration(spacing);

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down 40 px gives an offset of 40 and one call with false. Scrolling
                // back 40 px gives 0 and one call with true. Moves that stay on the same side of
                // the threshold call nothing.
                scrollOffset += dy;

                if (scrollOffset < 1) {
                    if (!atTop) {
                        atTop = true;
                        if (scrollListener != null) scrollListener.onEffectToggled(true);
                    }
                } else {
                    if (atTop) {
                        atTop = false;
                        if (scrollListener != null) scrollListener.onEffectToggled(false);
                    }
                }
            }
        });
    }


    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<AppCategory> categories) {
        // Requires setupAdapter first, since the adapter is created there.
        adapter.setItems(categories);
        adapter.notifyDataSetChanged();
    }

    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public final int outerSpacing;  // Edge spacing
        public final int innerSpacing;  // Between two items

        public GridSpacingDecoration(int outerSpacing, int innerSpacing) {
            this.outerSpacing = outerSpacing;
            this.innerSpacing = innerSpacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            final int position = parent.getChildAdapterPosition(view);
            // Even positions form the left column. A view without an adapter position gives -1,
            // and -1 % 2 is -1 in Java, so it takes the right-column branch.
            final int column = position % 2;

            // Each neighbour adds half the inner gap, so adjacent items end up innerSpacing apart
            // while the outer edges get outerSpacing.
            if (column == 0) { // left column
                outRect.left = outerSpacing;
                outRect.right = innerSpacing / 2;
            } else { // right column
                outRect.left = innerSpacing / 2;
                outRect.right = outerSpacing;
            }

            outRect.top = 0;
            // There is no top inset; each row is followed by outerSpacing.
            outRect.bottom = outerSpacing;
        }
    }

}
