/*
 * Computes the pixel width of one item in a two-column grid from the screen width, minus fixed 5dp
 * decoration gaps.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.util2.ViewUtils;

public final class ItemWidthCalculator {
    public static final ItemWidthCalculator instance = new ItemWidthCalculator();

    //计算Item宽
    public final int calculateItemWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // The return removes two vertical and four horizontal gaps, then halves. For example, if
        // 5dp is 15px, a 1080px screen gives (1080 - 30 - 60) / 2 = 495, and integer division
        // drops any remainder.
        int horizontalDecorationSpace = ViewUtils.dpToPx(context, 5.0f);
        int verticalDecorationSpace = ViewUtils.dpToPx(context, 5.0f);

        //宽度
        int width = displayMetrics.widthPixels;

        //双列每个宽度
        return (width
                - verticalDecorationSpace * 2
                - horizontalDecorationSpace * 4) / 2;
    }

}
