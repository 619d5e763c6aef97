// Stand-in for XXPermissions' com.hjq.permissions.permission.special.NotificationServicePermission
// (XXPermissions is served by no registry).
package com.hjq.permissions.permission.special;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.hjq.permissions.permission.base.IPermission;

/** Whether the app may post notifications, as the user set it in the app's notification settings. */
public class NotificationServicePermission implements IPermission {
    @Override
    public String getPermissionName() {
        return "android.permission.NOTIFICATION_SERVICE";
    }

    @Override
    public int getFromAndroidVersion() {
        return 19;
    }

    @Override
    public boolean isGrantedPermission(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
