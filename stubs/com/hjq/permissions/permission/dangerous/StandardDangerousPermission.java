// Stand-in for XXPermissions' com.hjq.permissions.permission.dangerous.StandardDangerousPermission
// (XXPermissions is served by no registry).
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.base.IPermission;

/** A runtime ("dangerous") permission, asked for through the system dialog. */
public class StandardDangerousPermission implements IPermission {
    private final String permissionName;
    private final int fromAndroidVersion;

    public StandardDangerousPermission(String permissionName, int fromAndroidVersion) {
        this.permissionName = permissionName;
        this.fromAndroidVersion = fromAndroidVersion;
    }

    /** The group (permissions the system grants together) is not needed here. */
    public StandardDangerousPermission(String permissionName, String permissionGroup, int fromAndroidVersion) {
        this(permissionName, fromAndroidVersion);
    }

    @Override
    public String getPermissionName() {
        return permissionName;
    }

    @Override
    public int getFromAndroidVersion() {
        return fromAndroidVersion;
    }
}
