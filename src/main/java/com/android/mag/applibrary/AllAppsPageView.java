/*
 * Shows an app list in a four-column grid whose position 0 spans the full row, next to an alphabet
 * bar that jumps the grid to the first app under the touched letter. After inflation wires the
 * views and listeners, setupAdapter must run before setData, because setData and buildLetterIndex
 * both use the adapter. buildLetterIndex fills letterPositions with adapter positions, and
 * lookupPosition reads them when the bar reports a letter. Scroll callbacks feed dispatchTopState,
 * which keeps atTop and tells the toggle listener only when the list reaches or leaves its top
 * edge.
 */
package com.android.mag.applibrary;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.launcher.R;

import app.launcher.DisplayUtils;

import app.drawer.AppListAdapter;
import model.AppCategory;
import model.AppEntry;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class AllAppsPageView extends RelativeLayout {
    public RecyclerView recyclerView;
    public AlphabetIndexBar indexBar;
    /**
     * Maps each index bucket to the adapter position of its first app; TreeMap ordering lets
     * lookupPosition find the next bucket when a letter has no apps.
     */
    public final TreeMap<String, Integer> letterPositions = new TreeMap<>();
    /**
     * Last top-edge state that was reported; it starts true to match an unscrolled list, so the
     * first notification comes on leaving the top.
     */
    public boolean atTop = true;

    public Context context;
    public AppListAdapter adapter;
    public AppLibraryView.EffectToggleListener listener;
    public GridLayoutManager layoutManager;

    public AllAppsPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public AllAppsPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        recyclerView = findViewById(R.id.V);
        indexBar = findViewById(R.id.k);
        layoutManager = new GridLayoutManager(context, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                // Position 0 takes all four spans and sits on a row of its own; every other item
                // takes one column.
                return position == 0 ? 4 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration(DisplayUtils.dpToPx(context, 12f)));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        indexBar.setOnLetterChangeListener(new AlphabetIndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(String letter) {
                Integer index = AllAppsPageView.this.lookupPosition(letter);
                if (index != null) {
                    // Scrolls to the item just before the letter's first app, e.g. a match at
                    // position 5 puts position 4 at the top edge; position 0 has nothing before
                    // it, so it is used as is.
                    int snapIndex = index > 0 ? index - 1 : index;
                    AllAppsPageView.this.layoutManager.scrollToPositionWithOffset(snapIndex, 0);
                }
            }

            @Override
            public void onTouchReleased() {}
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // Rechecks the top edge once scrolling settles, in addition to each onScrolled
                // call; dispatchTopState ignores repeats, so the double check adds no extra
                // notifications.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    dispatchTopState(!rv.canScrollVertically(-1));
            }
            @Override public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                dispatchTopState(!rv.canScrollVertically(-1));
            }
        });
    }

    /**
     * Gives each grid item half the spacing on both sides, so neighbouring cells end up a full
     * spacing apart, plus a full spacing above; item 0 gets no offsets. With spacing 25 px,
     * integer halves give 12 px per side and 24 px between cells.
     */
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;
        public SpacingDecoration(int spacing) { this.spacing = spacing; }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                      RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0) return; // full-width first item, no extra gap
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
            outRect.top = spacing;
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Reports the inner list's scroll ability as this view's own, and false before inflation
        // has found the list.
        return recyclerView != null && recyclerView.canScrollVertically(direction);
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * Replaces any earlier adapter; the toggle listener is only stored here and is later called
     * from dispatchTopState.
     */
    public void setupAdapter(View.OnClickListener clickListener,
                             View.OnLongClickListener longClickListener,
                             AppLibraryView.EffectToggleListener toggleListener) {
        adapter = new AppListAdapter(context, clickListener, longClickListener);
        recyclerView.setAdapter(adapter);
        this.listener = toggleListener;
    }

    public void setData(AppCategory category, ArrayList<AppEntry> apps) {
        adapter.setData(category, apps);
        // The index is rebuilt from the same list on every call, so buckets from the previous data
        // do not remain.
        buildLetterIndex(apps);
    }

    public void setVerticalInsets(int topInset, int bottomInset) {
        if (recyclerView != null) {
            recyclerView.setPadding(recyclerView.getPaddingLeft(), topInset,
                    recyclerView.getPaddingRight(), bottomInset);
        }
        if (indexBar != null) {
            // The cast expects the bar to carry RelativeLayout parameters; the top margin keeps
            // the bar 150 dp below the top inset.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indexBar.getLayoutParams();
            lp.topMargin = topInset + DisplayUtils.dpToPx(getContext(), 150f);
            lp.bottomMargin = bottomInset;
            indexBar.setLayoutParams(lp);
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            // atTop is set directly without calling the listener, so the toggle listener is not
            // told about this jump.
            recyclerView.scrollToPosition(0);
            atTop = true;
        }
    }

    /**
     * Edge-triggered: the listener fires only when isTop differs from atTop, so repeated true or
     * false calls from scrolling are absorbed.
     */
    public final void dispatchTopState(boolean isTop) {
        if (isTop) {
            if (!atTop) {
                atTop = true;
                if (listener != null) listener.onEffectToggled(true);
            }
        } else {
            if (atTop) {
                atTop = false;
                if (listener != null) listener.onEffectToggled(false);
            }
        }
    }

    public final void buildLetterIndex(ArrayList<AppEntry> apps) {
        letterPositions.clear();
        int total = apps != null ? apps.size() : 0;
        // Positions are shifted by the adapter's header count, so with one header the app at list
        // index 0 is stored as position 1.
        int headerOffset = adapter.getHeaderCount();
        for (int i = 0; i < total; i++) {
            String name = apps.get(i).label;
            String letter;
            // Null or empty labels go to the '#' bucket; a label starting with a letter A to Z,
            // after uppercasing, keeps its own letter.
            if (name == null || name.isEmpty()) {
                letter = "#";
            } else {
                char ch = Character.toUpperCase(name.charAt(0));
                if (ch >= 'A' && ch <= 'Z') letter = String.valueOf(ch);
                else if (ch < 'A') letter = "A";
                else letter = "#";
            }
            // Only the first occurrence per bucket is stored; later apps with the same letter do
            // not overwrite it.
            if (!letterPositions.containsKey(letter)) {
                letterPositions.put(letter, headerOffset + i);
            }
        }
    }

    public final Integer lookupPosition(String letter) {
        // Returns null only when no apps were indexed, which the bar listener treats as nothing to
        // scroll to.
        if (letterPositions.isEmpty()) return null;
        Integer result = letterPositions.get(letter);
        if (result != null) return result;
        // For a letter with no apps, takes the next bucket in string order: with buckets A→1 and
        // C→5, 'B' gives 5; '#' sorts before 'A', so a missing '#' resolves to the first bucket.
        Map.Entry<String, Integer> next = letterPositions.tailMap(letter)
                .entrySet().stream().findFirst().orElse(null);
        if (next != null) return next.getValue();
        // Past every bucket, e.g. 'Z' with only A and C present, it falls back to the last one, C.
        return letterPositions.lastEntry().getValue();
    }
}
