package app.common

import androidx.activity.ComponentActivity
import app.permission.PermissionCallback
import app.permission.PermissionUtils

/** 相机权限回调实现 */
internal class CameraPermissionCallback(
    private val activity: ComponentActivity,
    private val helper: MediaChooserHelper
) : PermissionCallback {
    override fun onResult(grantedList: List<String>, deniedList: List<String>) {
        if (deniedList.isNotEmpty()) {
            if (PermissionUtils.shouldShowRationale(activity, deniedList)) {
                // Settings open only when a rationale applies and the config allows it; the error
                // is reported either way.
                if (MediaChooserHelper.getPermissionConfig(helper)?.canRequestAgain == true) {
                    MediaChooserHelper.openSettings(helper, activity)
                }
            }
            MediaChooserHelper.getListener(helper)?.onError("相机权限被拒绝")
            return
        }

        // Reached only when nothing was denied.
        MediaChooserHelper.openCamera(helper)
    }
}
