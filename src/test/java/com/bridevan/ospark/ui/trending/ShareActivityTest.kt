/*
 * Tests the two ways ShareActivity shares, each started with the extras openShare builds. The
 * trending popup type gets a thread id from a real chat reply and opens with an empty link. After
 * Copy link it must put a link ending in that id on the clipboard. The simple type must hand its
 * given link to the system chooser.
 */
package com.bridevan.ospark.ui.trending

import android.content.ClipboardManager
import android.content.Intent
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bridevan.ospark.R
import com.bridevan.ospark.common.bean.ChatMessage
import com.bridevan.ospark.ui.chat.chatFragment
import com.bridevan.ospark.ui.chat.chatWithReply
import com.bridevan.ospark.ui.chat.logInNewUser
import com.bridevan.ospark.ui.chat.waitUntil
import com.bridevan.ospark.ui.chat.words
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {
    /** The Intent AppNavigator.openShare builds. */
    private fun openShare(link: String, id: String, shareType: Int) = Robolectric.buildActivity(ShareActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ShareActivity::class.java).putExtras(bundleOf(
            "extra_link" to link, "extra_subject" to "", "extra_id" to id, "extra_recomm_id" to "",
            "extra_share_type" to shareType, "extra_module" to 0))).setup().get()

    @Test
    fun theTrendingPopupFetchesTheShareLinkAndCopiesIt() {
        logInNewUser()
        // Takes the first message with a non-blank thread id; the cast fails if the adapter holds
        // anything but ChatMessage.
        val threadId = chatFragment(chatWithReply("Tips for a first marathon")).chatMessageAdapter.items
            .map { (it as ChatMessage).threadId }.first { it.isNotBlank() }
        val share = openShare("", threadId, ShareActivity.SHARE_TYPE_POPUP_TRENDING)

        // The popup is the latest dialog shown, so its copy row is looked up there and not in the
        // activity.
        val copy = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.copy_ll_post_trending_pop)!!
        assertTrue(copy.isShown)
        assertEquals(listOf("Copy link"), words(copy))
        copy.performClick()
        waitUntil { share.isFinishing }
        val clip = share.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        // The clip text doubles as the failure message.
        assertTrue(clip.getItemAt(0).text.toString(), clip.getItemAt(0).text.endsWith("/share/s-$threadId"))
    }

    @Test
    fun aPlainShareOffersTheLinkInTheSystemSheet() {
        val share = openShare("https://example.com/s/1", "c1", ShareActivity.SHARE_TYPE_SIMPLE)
        val chooser = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send Intent that carries the link.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://example.com/s/1", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
