// Stand-in for XXPermissions' com.hjq.permissions.permission.dangerous.ReadMediaVideoPermission (XXPermissions is served by no registry).
package com.hjq.permissions.permission.dangerous;

/** android.permission.READ_MEDIA_VIDEO, a runtime permission since API 33. */
public class ReadMediaVideoPermission extends StandardDangerousPermission {
    public ReadMediaVideoPermission() {
        super("android.permission.READ_MEDIA_VIDEO", 33);
    }
}
