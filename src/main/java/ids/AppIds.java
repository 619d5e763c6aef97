package ids;

import com.bridevan.ospark.R;

/** The default avatar. Each field holds the value of the generated R. */
public final class AppIds {
    public static int defaultAvatar = R.drawable.default_avatar;

    private AppIds() {
    }
}
