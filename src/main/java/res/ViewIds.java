package res;

import com.bridevan.ospark.R;

/** View ids of the overlay-permission and settings-guide dialogs. Each field holds the value of the generated R. */
public final class ViewIds {
    public static int closeButton = R.id.close_button;
    public static int confirmButton = R.id.confirm_button;
    public static int overlayButton = R.id.overlay_button;
    public static int securityButton = R.id.security_button;
    public static int securitySection = R.id.security_section;

    private ViewIds() {
    }
}
