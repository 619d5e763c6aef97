package ids;

import com.bridevan.ospark.R;

/** The small notification icon of the schedule reminders. Each field holds the value of the generated R. */
public final class AppIcons {
    public static int notification = R.drawable.notification_icon;

    private AppIcons() {
    }
}
