// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback (XXPermissions is served by no registry).
package com.hjq.permissions;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

/** Gets a request's outcome: every requested permission is in exactly one of the two lists. */
public interface OnPermissionCallback {
    void onResult(List<IPermission> grantedList, List<IPermission> deniedList);
}
