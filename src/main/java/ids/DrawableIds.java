package ids;

import com.bridevan.ospark.R;

/** Icons of the dynamic widgets. Each field holds the value of the generated R. */
public final class DrawableIds {
    public static int CommonIcCaretBottom = R.drawable.common_ic_caret_bottom;

    private DrawableIds() {
    }
}
