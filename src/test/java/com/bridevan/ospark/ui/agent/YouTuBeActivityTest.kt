/*
 * Robolectric tests for YouTuBeActivity opened through the agent grid as youtube_summary_agent.
 * Its YouTuBeDialog sheet refuses a blank link with a toast. It sends a pasted link, trimmed of
 * surrounding whitespace, to ChatActivity and then finishes. Closing the sheet finishes the host,
 * and after recreation a single sheet still opens the chat.
 */
package com.bridevan.ospark.ui.agent

import android.os.Looper
import com.bridevan.ospark.ui.chat.ChatActivity
import com.bridevan.ospark.ui.chat.chatFragment
import com.bridevan.ospark.ui.chat.logInNewUser
import com.bridevan.ospark.ui.chat.replies
import com.bridevan.ospark.ui.chat.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class YouTuBeActivityTest {
    @Test
    fun aPastedLinkOpensTheSummaryChatWhichAnswers() {
        logInNewUser()
        val sheet = Robolectric.buildActivity(YouTuBeActivity::class.java, launchedAgent("youtube_summary_agent")).setup().get()
        // The sheet is found by its fragment tag as soon as the activity is set up.
        val dialog = sheet.supportFragmentManager.findFragmentByTag("YouTuBeDialog") as YouTuBeDialog
        assertEquals("Paste a YouTube URL", dialog.binding.pasteEdtYouTuBeDialog.hint?.toString())

        // Whitespace only counts as no link.
        dialog.binding.pasteEdtYouTuBeDialog.setText("  ")
        dialog.binding.summarizeBtnYouTuBeDialog.performClick()
        // Idles the main looper so the toast is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Please paste a YouTube URL", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(sheet).nextStartedActivity)

        // The leading space and trailing newline are expected to be stripped before the link
        // becomes ask_content.
        dialog.binding.pasteEdtYouTuBeDialog.setText(" https://www.youtube.com/watch?v=dQw4w9WgXcQ\n")
        dialog.binding.summarizeBtnYouTuBeDialog.performClick()
        val chat = shadowOf(sheet).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("youtube_summary_agent", chat.getStringExtra("agent_key"))
        assertEquals("https://www.youtube.com/watch?v=dQw4w9WgXcQ", chat.getStringExtra("ask_content"))
        assertTrue(sheet.isFinishing)

        // The chat built from the started intent is expected to produce a reply.
        val fragment = chatFragment(Robolectric.buildActivity(ChatActivity::class.java, chat).setup().get())
        waitUntil { replies(fragment).isNotEmpty() }
    }

    @Test
    fun closingTheSheetLeavesTheAgent() {
        val sheet = Robolectric.buildActivity(YouTuBeActivity::class.java, launchedAgent("youtube_summary_agent")).setup().get()
        (sheet.supportFragmentManager.findFragmentByTag("YouTuBeDialog") as YouTuBeDialog).binding.closeImgYouTuBeDialog.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet.isFinishing)
    }

    @Test
    fun afterRecreationOneSheetShowsAndItStillOpensTheChat() {
        val controller = Robolectric.buildActivity(YouTuBeActivity::class.java, launchedAgent("youtube_summary_agent")).setup()
        // recreate rebuilds the activity with its saved fragments. single() below fails if a
        // restored dialog and a new one are both present.
        val sheet = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = sheet.supportFragmentManager.fragments.filterIsInstance<YouTuBeDialog>().single()
        dialog.binding.pasteEdtYouTuBeDialog.setText("https://www.youtube.com/watch?v=dQw4w9WgXcQ")
        dialog.binding.summarizeBtnYouTuBeDialog.performClick()
        // The dialog left after recreation must still be wired to start the chat.
        assertEquals(ChatActivity::class.java.name, shadowOf(sheet).nextStartedActivity.component!!.className)
    }
}
