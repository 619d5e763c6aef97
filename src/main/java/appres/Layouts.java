package appres;

import com.bridevan.ospark.R;

/** Empty and loading layouts of the global search screen. Each field holds the value of the generated R. */
public final class Layouts {
    public static int globalSearchEmpty = R.layout.layout_global_search_suggest_empty;
    public static int globalSearchLoading = R.layout.layout_global_search_suggest_loading;

    private Layouts() {
    }
}
