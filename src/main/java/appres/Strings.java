package appres;

import com.bridevan.ospark.R;

/** Strings of the global search screen. Each field holds the value of the generated R. */
public final class Strings {
    public static int globalSearchHint = R.string.global_search_hint;

    private Strings() {
    }
}
