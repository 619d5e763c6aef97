/*
 * Builds a tab strip from a background, a manually positioned indicator view and a row of
 * equal-width text tabs, starting with two titles from resources. Selection goes through
 * selectTab, reached either from a tab click or, once setupWithViewPager has linked a pager, from
 * the pager's page callback. layoutIndicator places the indicator over the selected tab on every
 * layout pass, and animateIndicator moves it there while animating its translation from the old
 * spot.
 */
package com.android.mag.applibrary;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.bridevan.launcher.R;

import app.launcher.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip with a single indicator that slides between tabs using a
 * translation animation.
 */
public class AppLibraryTabBar extends FrameLayout {

    public ViewPager2 viewPager;
    public View indicator;
    public LinearLayout tabContainer;

    /**
     * Gap in pixels kept between the indicator and the selected tab's edges on all four sides.
     */
    public int indicatorInset = 0;
    public int selectedTab = 0;
    public int tabCount = 0;

    public AppLibraryTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabBar(context);
    }

    public AppLibraryTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabBar(context);
    }

    public final void animateIndicator() {
        int totalWidth = getWidth();
        if (totalWidth == 0 || tabCount == 0) {
            return;
        }
        int tabWidth = totalWidth / tabCount;
        float targetX = indicatorInset + selectedTab * tabWidth;
        // The layout moves to the target first, then the translation starts at the old distance so
        // the indicator does not appear to jump: with 200 px tabs and a 12 px inset, going from
        // tab 0 to 1 gives 12 − 212 = −200, animated to 0 over 160 ms.
        float xOffset = indicator.getLeft() - targetX;
        indicator.setTranslationX(xOffset);
        layoutIndicator();
        ObjectAnimator anim = ObjectAnimator.ofFloat(indicator, "translationX", xOffset, 0f);
        anim.setDuration(160);
        anim.start();
    }

    public final void initTabBar(Context context) {
        setBackgroundResource(R.drawable.e);
        indicatorInset = DisplayUtils.dpToPx(getContext(), 4f);

        indicator = new View(context);
        indicator.setBackgroundResource(R.drawable.f);
        FrameLayout.LayoutParams indicatorParams =
                new FrameLayout.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT);
        indicatorParams.topMargin = indicatorParams.bottomMargin = indicatorInset;
        // Added before the tab row so it is drawn beneath the tab labels.
        addView(indicator, indicatorParams);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        List<CharSequence> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.o0));
        titles.add(getResources().getString(R.string.p0));
        setTabs(titles);
    }

    public final void layoutIndicator() {
        int width = getWidth();
        if (width == 0 || tabCount == 0) {
            return;
        }
        int tab = width / tabCount;
        // Tab width uses integer division, matching the equal weights given in setTabs: width 400
        // with two tabs gives 200, so tab 1's indicator spans 212 to 388 with a 12 px inset.
        int left = selectedTab * tab + indicatorInset;
        indicator.layout(left, indicatorInset,
                left + tab - indicatorInset * 2,
                getHeight() - indicatorInset);
        // Clears any leftover offset so the laid-out bounds alone fix the position.
        indicator.setTranslationX(0f);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super, which lays the indicator out at its 0 width, so the manual bounds are
        // the ones that stay.
        layoutIndicator();
    }

    public void setTabs(List<CharSequence> tabs) {
        tabContainer.removeAllViews();
        tabCount = tabs.size();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tabView = new TextView(getContext());
            tabView.setText(tabs.get(i));
            tabView.setGravity(Gravity.CENTER);
            tabView.setTextSize(12f);
            tabView.setTypeface(tabView.getTypeface(), Typeface.BOLD);
            tabView.setTextColor(0xFFFFFFFF);
            // The tab's index is stored as its tag and read back in the click handler.
            tabView.setTag(i);
            tabView.setOnClickListener(v -> {
                int idx = Integer.parseInt(v.getTag().toString());
                // With a pager attached, the selection follows through its onPageSelected callback
                // instead of being applied here.
                if (viewPager != null) {
                    viewPager.setCurrentItem(idx, true);
                } else {
                    selectTab(idx, true);
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the row.
            tabContainer.addView(tabView, new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        requestLayout();
    }

    public final void selectTab(int index, boolean animate) {
        // Out-of-range indices and an empty tab list are ignored.
        if (tabCount == 0 || index < 0 || index >= tabCount) {
            return;
        }
        boolean changed = (index != selectedTab);
        selectedTab = index;
        // Animates only a real change; otherwise, or when animate is false, the indicator is
        // placed directly.
        if (changed && animate) {
            animateIndicator();
        } else {
            layoutIndicator();
        }
    }

    public void setupWithViewPager(ViewPager2 vp) {
        viewPager = vp;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position, true);
            }
        });
        // Syncs to the pager's current page without animation.
        selectTab(vp.getCurrentItem(), false);
    }
}
