package ids;

import com.bridevan.ospark.R;

/** Icons of the home cards. Each field holds the value of the generated R. */
public final class IconIds {
    public static int ic_play = R.drawable.ic_play;
    public static int ic_shopping_tracking = R.drawable.ic_shopping_tracking;

    private IconIds() {
    }
}
