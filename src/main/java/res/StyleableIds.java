/*
 * Exposes ActionBarView's styleable array and the attribute indexes into it. actionBarView is the
 * array given to obtainStyledAttributes. Every other field is a position in the resulting
 * TypedArray, not a resource id.
 */
package res;

import com.bridevan.ospark.R;

/** ActionBarView's attributes. Each field holds the value of the generated R. */
public final class StyleableIds {
    /**
     * The indexes below are valid only against a TypedArray obtained with this same array; their
     * order follows R's generated order.
     */
    public static int[] actionBarView = R.styleable.ActionBarView;
    /**
     * An index, e.g. typedArray.getXxx(iconSize, default), rather than an attribute id.
     */
    public static int iconSize = R.styleable.ActionBarView_iconSize;
    public static int leftButtonIcon = R.styleable.ActionBarView_leftButtonIcon;
    public static int middleButtonIcon = R.styleable.ActionBarView_middleButtonIcon;
    public static int middleButtonSpacing = R.styleable.ActionBarView_middleButtonSpacing;
    public static int middleButtonVisible = R.styleable.ActionBarView_middleButtonVisible;
    public static int paddingEnd = R.styleable.ActionBarView_paddingEnd;
    public static int paddingStart = R.styleable.ActionBarView_paddingStart;
    public static int rightButtonIcon = R.styleable.ActionBarView_rightButtonIcon;
    public static int rightButtonVisible = R.styleable.ActionBarView_rightButtonVisible;
    public static int title = R.styleable.ActionBarView_title;
    public static int titleColor = R.styleable.ActionBarView_titleColor;
    public static int titlePaddingHorizontal = R.styleable.ActionBarView_titlePaddingHorizontal;
    public static int titleTextBold = R.styleable.ActionBarView_titleTextBold;
    public static int titleTextSize = R.styleable.ActionBarView_titleTextSize;

    /**
     * No instances; the class only carries ids.
     */
    private StyleableIds() {
    }
}
