// Stand-in for XXPermissions' com.hjq.permissions.tools.PermissionVersion (XXPermissions is served by no registry).
package com.hjq.permissions.tools;

import android.os.Build;

public final class PermissionVersion {
    private PermissionVersion() {}

    /** Whether the device runs Android 11 (API 30) or later. */
    public static boolean isAndroid11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
