package app.ids;

import com.bridevan.ospark.R;

/** Style resources: every bottom-sheet dialog uses the one bottom-sheet theme. Each field holds the value of the generated R. */
public final class StyleRes {
    public static int bottomSheet = R.style.BottomSheetDialogTheme;
    public static int bottomSheetDialog = R.style.BottomSheetDialogTheme;
    public static int BottomSheetDialogStyle = R.style.BottomSheetDialogTheme;
    public static int bottomSheetDialogTheme = R.style.BottomSheetDialogTheme;
    public static int THEME = R.style.BottomSheetDialogTheme;

    private StyleRes() {
    }
}
