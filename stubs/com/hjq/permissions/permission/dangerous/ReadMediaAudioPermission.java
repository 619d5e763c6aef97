// Stand-in for XXPermissions' com.hjq.permissions.permission.dangerous.ReadMediaAudioPermission (XXPermissions is served by no registry).
package com.hjq.permissions.permission.dangerous;

/** android.permission.READ_MEDIA_AUDIO, a runtime permission since API 33. */
public class ReadMediaAudioPermission extends StandardDangerousPermission {
    public ReadMediaAudioPermission() {
        super("android.permission.READ_MEDIA_AUDIO", 33);
    }
}
