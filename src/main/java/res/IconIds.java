package res;

import com.bridevan.ospark.R;

/** Action bar and notification icons. Each field holds the value of the generated R. */
public final class IconIds {
    public static int backIcon = R.drawable.back_icon;
    public static int closeIcon = R.drawable.close_icon;
    public static int middleIcon = R.drawable.middle_icon;
    public static int notificationIcon = R.drawable.notification_icon;

    private IconIds() {
    }
}
