/*
 * A bottom-sheet activity that hosts `AiCapsuleFragment` with a `ScreenObservation` read from the
 * launching intent's "extra_screen_result" extra. The sheet's height is fixed at 350 dp. On
 * creation, if `AiScreenService` reports accessibility as off, a dialog asks the user to enable
 * it. Both dialog buttons close the sheet, and the positive one first opens the system
 * accessibility settings.
 */
package com.bridevan.ospark.ui.floating

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.bridevan.ospark.common.base.BottomSheetActivity
import com.bridevan.ospark.ui.screen.assistant.ScreenObservation
import app.imageload.AppUtils

class AiCapsuleActivity: BottomSheetActivity() {

    fun getScreenObservation(): ScreenObservation? {
        // The typed overload exists only from API 33. Older versions use the untyped call and a
        // nullable cast, which gives null when the extra is absent.
        if (Build.VERSION.SDK_INT >= 33) {
            return intent.getParcelableExtra("extra_screen_result", ScreenObservation::class.java)
        }
        return intent.getParcelableExtra<Parcelable>("extra_screen_result") as ScreenObservation?
    }

    fun showAccessibilityDialog() {
        AlertDialog.Builder(this)
            .setMessage("需要打开“无障碍”权限才能使用 AI 屏幕助手")
            .setNegativeButton("取消") { di: DialogInterface, i: Int ->
                di.dismiss()
                // Cancelling also closes the sheet, so the capsule isn't left open without the
                // permission.
                closeSheet()
            }
            .setPositiveButton("去设置") { di: DialogInterface, i: Int ->
                startActivity(Intent("android.settings.ACCESSIBILITY_SETTINGS"))
                closeSheet()
            }
            .show()
    }

    override fun getContentFragment(): Fragment? {
        // This can receive null when the intent carried no observation.
        return AiCapsuleFragment.newInstance(getScreenObservation())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AiScreenService.isAccessibilityEnabled(this)) {
            showAccessibilityDialog()
        }
    }

    override fun getSheetHeight(): Int {
        // The 350 is in dp and is converted to pixels with the application context.
        return AppUtils.dpToPx(getApplicationContext(), 350.0f)
    }

    override fun usesNavBarInset(): Boolean {
        return true
    }

    companion object
}
