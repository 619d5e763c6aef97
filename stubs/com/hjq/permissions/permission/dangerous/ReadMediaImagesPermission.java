// Stand-in for XXPermissions' com.hjq.permissions.permission.dangerous.ReadMediaImagesPermission (XXPermissions is served by no registry).
package com.hjq.permissions.permission.dangerous;

/** android.permission.READ_MEDIA_IMAGES, a runtime permission since API 33. */
public class ReadMediaImagesPermission extends StandardDangerousPermission {
    public ReadMediaImagesPermission() {
        super("android.permission.READ_MEDIA_IMAGES", 33);
    }
}
