package ids;

import com.bridevan.ospark.R;

/** The small notification icon of the audio player. Each field holds the value of the generated R. */
public final class NotificationIds {
    public static int smallIcon = R.drawable.notification_icon;

    private NotificationIds() {
    }
}
