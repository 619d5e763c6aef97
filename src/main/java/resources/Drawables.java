package resources;

import com.bridevan.ospark.R;

/** The default card icon. Each field holds the value of the generated R. */
public final class Drawables {
    public static int DEFAULT_CARD_ICON = R.drawable.default_card_icon;

    private Drawables() {
    }
}
