/*
 * Keeps a process-wide list of permission names in shared static state. recordPermissionNames adds
 * the name of each IPermission it is given, skipping names already present. containsPermission
 * reports whether a permission's name is in that list.
 */
package app.util;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

import com.hjq.permissions.tools.PermissionUtils;

public abstract class GrantedPermissionNames {

    public static final List grantedNames = new ArrayList();

    public static void recordPermissionNames(final List permissionNames) {
        // A null or empty list returns without changes. Each element is cast to IPermission, so
        // any other element type fails with a ClassCastException.
        if (permissionNames == null || permissionNames.isEmpty()) return;
        for (final IPermission permission : (List<IPermission>) permissionNames) {
            final String name = permission.getPermissionName();
            if (!PermissionUtils.containsPermission(grantedNames, name)) {
                grantedNames.add(name);
            }
        }
    }

    public static boolean containsPermission(final IPermission permission) {
        // A null permission simply reports false.
        if (permission == null) return false;
        final String name = permission.getPermissionName();
        return PermissionUtils.containsPermission(grantedNames, name);
    }

}
