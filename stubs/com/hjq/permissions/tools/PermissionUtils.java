// Stand-in for XXPermissions' com.hjq.permissions.tools.PermissionUtils (XXPermissions is served by no registry).
package com.hjq.permissions.tools;

import java.util.Collection;

public final class PermissionUtils {
    private PermissionUtils() {}

    /** Whether the names hold this permission name. */
    public static boolean containsPermission(Collection<String> permissionNames, String permissionName) {
        return permissionNames.contains(permissionName);
    }
}
