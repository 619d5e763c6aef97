/*
 * A bottom-sheet screen that hosts GlobalSearchFragment at a height of 480dp and tells the
 * fragment whether to start voice input when it opens.
 */
package com.bridevan.ospark.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.imageload.AppUtils
import com.bridevan.ospark.common.base.BottomSheetActivity

class GlobalSearchActivity : BottomSheetActivity() {

    companion object {
        private const val EXTRA_AUTO_START_VOICE = "extra_auto_start_voice"

        @JvmStatic
        fun createIntent(context: Context, autoStartVoice: Boolean): Intent {
            return Intent(context, GlobalSearchActivity::class.java).apply {
                putExtra(EXTRA_AUTO_START_VOICE, autoStartVoice)
            }
        }

    }

    private var autoStartVoice: Boolean = false

    override fun getContentFragment(): Fragment {
        return GlobalSearchFragment.newInstance(autoStartVoice)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Voice input starts only on a fresh launch with the extra set to true. When the activity
        // is recreated, savedInstanceState is non-null and the flag stays false. The field is set
        // before super.onCreate runs.
        autoStartVoice = savedInstanceState == null &&
                intent.getBooleanExtra(EXTRA_AUTO_START_VOICE, false)
        // Once the extra is removed, any later read of this same intent returns the default,
        // false.
        intent.removeExtra(EXTRA_AUTO_START_VOICE)
        super.onCreate(savedInstanceState)
    }

    override fun getSheetHeight(): Int = AppUtils.dpToPx(applicationContext, 480f)

    override fun usesNavBarInset(): Boolean = true

}
