// Stand-in for XXPermissions' com.hjq.permissions.permission.dangerous.ReadMediaVisualUserSelectedPermission (XXPermissions is served by no registry).
package com.hjq.permissions.permission.dangerous;

/** android.permission.READ_MEDIA_VISUAL_USER_SELECTED, a runtime permission since API 34. */
public class ReadMediaVisualUserSelectedPermission extends StandardDangerousPermission {
    public ReadMediaVisualUserSelectedPermission() {
        super("android.permission.READ_MEDIA_VISUAL_USER_SELECTED", 34);
    }
}
