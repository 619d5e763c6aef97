package ids;

import com.bridevan.ospark.R;

/** The important-mark icons of the email detail screen. Each field holds the value of the generated R. */
public final class ImageIds {
    public static int MARK_IMPORTANT_OFF = R.drawable.mark_important_off;
    public static int MARK_IMPORTANT_ON = R.drawable.mark_important_on;

    private ImageIds() {
    }
}
