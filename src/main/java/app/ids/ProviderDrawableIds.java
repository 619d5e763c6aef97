package app.ids;

import com.bridevan.ospark.R;

/** Icons of the mail and calendar providers. Each field holds the value of the generated R. */
public final class ProviderDrawableIds {
    public static int ic_google = R.drawable.ic_google;
    public static int ic_microsoft = R.drawable.ic_microsoft;

    private ProviderDrawableIds() {
    }
}
