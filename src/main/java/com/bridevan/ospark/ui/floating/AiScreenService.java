package com.bridevan.ospark.ui.floating;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;

/**
 * The screen assistant's accessibility service. The user turns it on in the system's accessibility
 * settings; the home screen and the assistant sheet ask whether that has been done.
 */
public class AiScreenService extends AccessibilityService {

    /** Whether the user has turned this service on. */
    public static boolean isAccessibilityEnabled(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        String self = new ComponentName(context, AiScreenService.class).flattenToString();
        if (enabled != null) {
            for (String service : enabled.split(":")) {
                if (service.equalsIgnoreCase(self)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
