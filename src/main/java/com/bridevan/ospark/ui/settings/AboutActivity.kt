/*
 * Shows the app version and reacts to taps. Six quick taps on the icon open
 * DynamicWidgetTestActivity, and a tap on the version text tries to open a ride-request deep link
 * in another app.
 */
package com.bridevan.ospark.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import config.AppConfig
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.databinding.ActivityAboutBinding
import com.bridevan.ospark.ui.dynamic.DynamicWidgetTestActivity

class AboutActivity : BaseActivity<ActivityAboutBinding>() {
    companion object {
        private const val CLICK_RESET_DELAY_MS = 1200L
        private const val REQUIRED_CLICKS = 6
    }

    /**
     * Counts icon taps in the current burst. It goes back to 0 when the delayed reset fires or
     * when the sixth tap opens the test screen.
     */
    private var clickCount = 0

    private val resetClicksRunnable = Runnable {
        clickCount = 0
    }

    override fun onPreInit() {
        binding.versionTextView.text = "v${AppConfig.versionName}"
    }

    override fun onInitViews() {}

    override fun getInsetsTarget(): View = binding.root

    override fun onInitObservers() {
        binding.imageViewIcon.setOnClickListener { onIconClicked() }
        binding.versionTextView.setOnClickListener { onVersionClicked() }
    }

    /**
     * Each tap cancels the pending reset and schedules a new one, so taps must come less than 1200
     * ms apart. For example, five taps 1 s apart followed by a sixth open the screen, but a 1.5 s
     * pause resets the count, so the next tap counts as 1.
     */
    private fun onIconClicked() {
        binding.imageViewIcon.removeCallbacks(resetClicksRunnable)
        val clickCount = ++this.clickCount
        if (clickCount >= REQUIRED_CLICKS) {
            this.clickCount = 0
            startActivity(Intent(this, DynamicWidgetTestActivity::class.java))
        } else {
            binding.imageViewIcon.postDelayed(resetClicksRunnable, CLICK_RESET_DELAY_MS)
        }
    }

    private fun onVersionClicked() {
        openRideApp()
    }

    private fun openRideApp() {
        // The new-task flag lets the link's handler start in its own task.
        val uri = Intent.parseUri("uber://riderequest", Intent.URI_ALLOW_UNSAFE).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            startActivity(uri)
        } catch (e: ActivityNotFoundException) {
            // No installed app handles the ride-request link.
        }
    }

    override fun showProgress() {}

    override fun onPostInit() {}

    override fun onDestroy() {
        // A reset still pending is removed so it does not run after the activity is destroyed.
        binding.imageViewIcon.removeCallbacks(resetClicksRunnable)
        super.onDestroy()
    }
}
