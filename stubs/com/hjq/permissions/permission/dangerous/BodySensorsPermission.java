// Stand-in for XXPermissions' com.hjq.permissions.permission.dangerous.BodySensorsPermission (XXPermissions is served by no registry).
package com.hjq.permissions.permission.dangerous;

/** android.permission.BODY_SENSORS, a runtime permission since API 23. */
public class BodySensorsPermission extends StandardDangerousPermission {
    public BodySensorsPermission() {
        super("android.permission.BODY_SENSORS", 23);
    }
}
