// Stand-in for XXPermissions' com.hjq.permissions.permission.dangerous.WriteExternalStoragePermission (XXPermissions is served by no registry).
package com.hjq.permissions.permission.dangerous;

/** android.permission.WRITE_EXTERNAL_STORAGE, a runtime permission since API 23. */
public class WriteExternalStoragePermission extends StandardDangerousPermission {
    public WriteExternalStoragePermission() {
        super("android.permission.WRITE_EXTERNAL_STORAGE", 23);
    }
}
