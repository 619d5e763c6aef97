/*
 * Hands out IPermission objects by name, building each one on first request and keeping it in a
 * shared LruCache so later calls reuse the same instance. Every getter follows one pattern: look
 * up the literal permission string, return a hit, otherwise construct the matching permission type
 * and store it under the name the object itself reports. Some permissions use
 * StandardDangerousPermission, with or without a group label, and others a dedicated subclass.
 */
package permission.request2;

import com.hjq.permissions.permission.base.IPermission;
import com.hjq.permissions.permission.dangerous.BodySensorsBackgroundPermission;
import com.hjq.permissions.permission.dangerous.BodySensorsPermission;
import com.hjq.permissions.permission.dangerous.ReadExternalStoragePermission;
import com.hjq.permissions.permission.dangerous.ReadMediaAudioPermission;
import com.hjq.permissions.permission.dangerous.ReadMediaImagesPermission;
import com.hjq.permissions.permission.dangerous.ReadMediaVideoPermission;
import com.hjq.permissions.permission.dangerous.ReadMediaVisualUserSelectedPermission;
import com.hjq.permissions.permission.dangerous.StandardDangerousPermission;
import com.hjq.permissions.permission.dangerous.WriteExternalStoragePermission;
import com.hjq.permissions.permission.special.ManageExternalStoragePermission;
import com.hjq.permissions.permission.special.NotificationServicePermission;

import android.util.LruCache;

/**
 * 权限对象缓存
 */
public abstract class PermissionCache {

    /**
     * Holds at most 151 entries, each counting as one; when full, the least recently used
     * permission is evicted and its getter builds a fresh instance on the next call, so identity
     * across calls holds only while the entry stays cached.
     */
    public static final LruCache REQUEST_CODE = new LruCache(151);

    /**
     * Returns null on a miss; LruCache rejects a null key with a NullPointerException.
     */
    public static IPermission findPermission(String permissionName) {
        return (IPermission) REQUEST_CODE.get(permissionName);
    }

    /**
     * Stores under getPermissionName(), not under the string the getter looked up; if the two
     * differ, that getter never hits and builds a new object on every call. Returning the argument
     * lets each getter finish in one expression.
     */
    public static IPermission cachePermission(IPermission permission) {
        REQUEST_CODE.put(permission.getPermissionName(), permission);
        return permission;
    }

    public static IPermission camera() {
        IPermission permission = findPermission("android.permission.CAMERA");
        if (permission != null) {
            return permission;
        }
        return cachePermission(new StandardDangerousPermission("android.permission.CAMERA", 23));
    }

    public static IPermission readPhoneState() {
        IPermission permission = findPermission("android.permission.READ_PHONE_STATE");
        if (permission != null) {
            return permission;
        }
        // The second argument puts this permission in "phone_group"; permissions without a group
        // use the two-argument constructor.
        return cachePermission(new StandardDangerousPermission("android.permission.READ_PHONE_STATE", "phone_group", 23));
    }

    public static IPermission writeExternalStorage() {
        IPermission permission = findPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != null) {
            return permission;
        }
        // The subclass must report "android.permission.WRITE_EXTERNAL_STORAGE" as its name for the
        // lookup above to hit; the same holds for every dedicated subclass below.
        return cachePermission(new WriteExternalStoragePermission());
    }

    public static IPermission readExternalStorage() {
        IPermission permission = findPermission("android.permission.READ_EXTERNAL_STORAGE");
        if (permission != null) {
            return permission;
        }
        return cachePermission(new ReadExternalStoragePermission());
    }

    public static IPermission manageExternalStorage() {
        IPermission permission = findPermission("android.permission.MANAGE_EXTERNAL_STORAGE");
        if (permission != null) {
            return permission;
        }
        return cachePermission(new ManageExternalStoragePermission());
    }

    public static IPermission readMediaImages() {
        IPermission permission = findPermission("android.permission.READ_MEDIA_IMAGES");
        if (permission != null) {
            return permission;
        }
        return cachePermission(new ReadMediaImagesPermission());
    }

    public static IPermission readMediaAudio() {
        IPermission permission = findPermission("android.permission.READ_MEDIA_AUDIO");
        if (permission != null) {
            return permission;
        }
        return cachePermission(new ReadMediaAudioPermission());
    }

    public static IPermission readMediaVideo() {
        IPermission permission = findPermission("android.permission.READ_MEDIA_VIDEO");
        if (permission != null) {
            return permission;
        }
        return cachePermission(new ReadMediaVideoPermission());
    }

    public static IPermission readMediaVisualUserSelected() {
        IPermission permission = findPermission("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        if (permission != null) {
            return permission;
        }
        return cachePermission(new ReadMediaVisualUserSelectedPermission());
    }

    public static IPermission recordAudio() {
        IPermission permission = findPermission("android.permission.RECORD_AUDIO");
        if (permission != null) {
            return permission;
        }
        return cachePermission(new StandardDangerousPermission("android.permission.RECORD_AUDIO", 23));
    }

    public static IPermission coarseLocation() {
        IPermission permission = findPermission("android.permission.ACCESS_COARSE_LOCATION");
        if (permission != null) {
            return permission;
        }
        // Coarse and fine location share "location_group", yet each is cached as its own entry
        // under its own name.
        return cachePermission(new StandardDangerousPermission("android.permission.ACCESS_COARSE_LOCATION", "location_group", 23));
    }

    public static IPermission fineLocation() {
        IPermission permission = findPermission("android.permission.ACCESS_FINE_LOCATION");
        if (permission != null) {
            return permission;
        }
        return cachePermission(new StandardDangerousPermission("android.permission.ACCESS_FINE_LOCATION", "location_group", 23));
    }

    public static IPermission bodySensors() {
        IPermission permission = findPermission("android.permission.BODY_SENSORS");
        if (permission != null) {
            return permission;
        }
        return cachePermission(new BodySensorsPermission());
    }

    public static IPermission bodySensorsBackground() {
        IPermission permission = findPermission("android.permission.BODY_SENSORS_BACKGROUND");
        if (permission != null) {
            return permission;
        }
        return cachePermission(new BodySensorsBackgroundPermission());
    }

    public static IPermission notificationService() {
        IPermission permission = findPermission("android.permission.NOTIFICATION_SERVICE");
        if (permission != null) {
            return permission;
        }
        // Cached under whatever name NotificationServicePermission reports, while the lookup above
        // uses a fixed string.
        return cachePermission(new NotificationServicePermission());
    }
}
