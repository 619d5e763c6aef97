package id;

/** Library view ids: the bottom-sheet container of material's BottomSheetDialog. Each field holds the value of the generated R. */
public final class ViewIds {
    public static int bottomSheet = com.google.android.material.R.id.design_bottom_sheet;

    private ViewIds() {
    }
}
