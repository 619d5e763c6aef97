package app.ids;

import com.bridevan.ospark.R;

/** Dimension resources, named as the code reads them. Each field holds the value of the generated R. */
public final class DimenRes {
    public static int bottomSheetElevation = R.dimen.bottom_sheet_elevation;
    public static int gallery_peek = R.dimen.gallery_peek;
    public static int gallery_spacing = R.dimen.gallery_spacing;
    public static int icon_text_margin = R.dimen.icon_text_margin;
    public static int optionTextSize = R.dimen.option_text_size;

    private DimenRes() {
    }
}
