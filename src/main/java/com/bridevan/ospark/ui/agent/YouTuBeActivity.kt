package com.bridevan.ospark.ui.agent

import android.content.Intent
import android.os.Bundle
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.databinding.ActivityYouTuBeBinding
import com.bridevan.ospark.ui.chat.ChatActivity

/**
 * Host for the "YouTube Summary" agent.
 *
 * On start it shows a [YouTuBeDialog]. Closing the dialog finishes this activity; confirming it
 * opens [ChatActivity] with the pasted text.
 */
class YouTuBeActivity : BaseActivity<ActivityYouTuBeBinding>() {

    private lateinit var youTuBeDialog: YouTuBeDialog

    override fun onPreInit() {
        youTuBeDialog = YouTuBeDialog.create(onClose = {
            finishActivity()
        }, onConfirm = {
            launchChat(it)
        })
        // Every dismissal of the sheet, including back and outside taps, reaches onClose and
        // finishes this host, so it never stays open with nothing shown.
        youTuBeDialog.show(supportFragmentManager, "YouTuBeDialog")
    }

    override fun onInitViews() {}
    override fun onInitObservers() {}
    override fun onPostInit() {}
    override fun showProgress() {}

    private fun finishActivity() {
        finish()
    }

    /**
     * Opens [ChatActivity] with the YouTube summary agent and the pasted text, then finishes.
     */
    private fun launchChat(askContent: String) {
        val intent = Intent(this, ChatActivity::class.java)
        val bundle = Bundle()
        bundle.putString("agent_key", "youtube_summary_agent")
        bundle.putString("ask_content", askContent)
        intent.putExtras(bundle)
        startActivity(intent)

        // Finishing removes this host from the back stack, so going back from chat skips it.
        finish()
    }
}
