/*
 * Maps RoundCornerLayout's styleable to code names. The array field is the one that
 * obtainStyledAttributes takes, and each int field is an index into the TypedArray it returns.
 */
package app.ids;

import com.bridevan.ospark.R;

/** RoundCornerLayout's attributes. Each field holds the value of the generated R. */
public final class StyleableIds {
    public static int[] RoundCornerLayout = R.styleable.RoundCornerLayout;
    /**
     * The general cornerRadius index sits beside four per-corner indices.
     */
    public static int RoundCornerLayout_cornerRadius = R.styleable.RoundCornerLayout_cornerRadius;
    public static int RoundCornerLayout_cornerRadiusBottomLeft = R.styleable.RoundCornerLayout_cornerRadiusBottomLeft;
    public static int RoundCornerLayout_cornerRadiusBottomRight = R.styleable.RoundCornerLayout_cornerRadiusBottomRight;
    public static int RoundCornerLayout_cornerRadiusTopLeft = R.styleable.RoundCornerLayout_cornerRadiusTopLeft;
    public static int RoundCornerLayout_cornerRadiusTopRight = R.styleable.RoundCornerLayout_cornerRadiusTopRight;

    private StyleableIds() {
    }
}
