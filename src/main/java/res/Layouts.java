package res;

import com.bridevan.ospark.R;

/** Layouts of the overlay-permission and settings-guide dialogs. Each field holds the value of the generated R. */
public final class Layouts {
    public static int overlayPermissionDialog = R.layout.overlay_permission_dialog;
    public static int settingsGuideDialog = R.layout.settings_guide_dialog;

    private Layouts() {
    }
}
