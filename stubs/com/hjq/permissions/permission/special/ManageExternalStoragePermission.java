// Stand-in for XXPermissions' com.hjq.permissions.permission.special.ManageExternalStoragePermission
// (XXPermissions is served by no registry).
package com.hjq.permissions.permission.special;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.hjq.permissions.permission.base.IPermission;

/** All-files access (API 30+), granted on its settings page rather than through the permission dialog. */
public class ManageExternalStoragePermission implements IPermission {
    @Override
    public String getPermissionName() {
        return "android.permission.MANAGE_EXTERNAL_STORAGE";
    }

    @Override
    public int getFromAndroidVersion() {
        return Build.VERSION_CODES.R;
    }

    @Override
    public boolean isGrantedPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager();
    }
}
