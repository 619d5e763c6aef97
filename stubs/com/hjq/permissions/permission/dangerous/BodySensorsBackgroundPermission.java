// Stand-in for XXPermissions' com.hjq.permissions.permission.dangerous.BodySensorsBackgroundPermission (XXPermissions is served by no registry).
package com.hjq.permissions.permission.dangerous;

/** android.permission.BODY_SENSORS_BACKGROUND, a runtime permission since API 33. */
public class BodySensorsBackgroundPermission extends StandardDangerousPermission {
    public BodySensorsBackgroundPermission() {
        super("android.permission.BODY_SENSORS_BACKGROUND", 33);
    }
}
