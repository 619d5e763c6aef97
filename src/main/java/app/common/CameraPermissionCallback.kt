/*
 * Handles the camera permission result: if nothing is denied, it opens the camera through the
 * helper. Otherwise it reports an error to the listener, after first opening settings when
 * allowed.
 */
package app.common

import androidx.activity.ComponentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.base.IPermission

/** 相机权限回调实现 */
internal class CameraPermissionCallback(
    private val activity: ComponentActivity,
    private val helper: MediaChooserHelper
) : OnPermissionCallback {
    override fun onResult(grantedList: List<IPermission>, deniedList: List<IPermission>) {
        if (deniedList.isNotEmpty()) {
            if (XXPermissions.isDoNotAskAgainPermissions(activity, deniedList)) {
                // Settings open only if every denied permission is marked do-not-ask-again and the
                // config allows it; a null config skips this.
                if (MediaChooserHelper.getPermissionConfig(helper)?.canRequestAgain == true) {
                    MediaChooserHelper.openSettings(helper, activity)
                }
            }
            MediaChooserHelper.getListener(helper)?.onError("相机权限被拒绝")
            return
        }

        MediaChooserHelper.openCamera(helper)
    }
}
