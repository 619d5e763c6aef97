// Stand-in for XXPermissions' com.hjq.permissions.permission.dangerous.ReadExternalStoragePermission (XXPermissions is served by no registry).
package com.hjq.permissions.permission.dangerous;

/** android.permission.READ_EXTERNAL_STORAGE, a runtime permission since API 23. */
public class ReadExternalStoragePermission extends StandardDangerousPermission {
    public ReadExternalStoragePermission() {
        super("android.permission.READ_EXTERNAL_STORAGE", 23);
    }
}
