// Stand-in for XXPermissions' com.hjq.permissions.permission.base.IPermission (XXPermissions is served by no registry).
package com.hjq.permissions.permission.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/** One permission; a runtime permission older than the device's Android needs no grant and counts as granted. */
public interface IPermission {
    String getPermissionName();

    /** The Android API level that introduced the permission. */
    int getFromAndroidVersion();

    default boolean isGrantedPermission(Context context) {
        return Build.VERSION.SDK_INT < getFromAndroidVersion()
                || ContextCompat.checkSelfPermission(context, getPermissionName()) == PackageManager.PERMISSION_GRANTED;
    }
}
