/*
 * Robolectric tests for PodcastAgentActivity opened through the agent grid. The server config
 * fills the set-up, and the language comes from the saved default language tag. Start opens the
 * podcast chat with the source type, language, host style and trimmed text. The tests also check
 * that the first source tab is sent when none is tapped, and that a blank topic only shows a
 * toast.
 */
package com.bridevan.ospark.ui.agent

import android.os.Looper
import app.core.AppPreferences
import app.ids.AppStrings
import com.bridevan.ospark.ui.chat.ChatActivity
import com.bridevan.ospark.ui.chat.chatFragment
import com.bridevan.ospark.ui.chat.logInNewUser
import com.bridevan.ospark.ui.chat.replies
import com.bridevan.ospark.ui.chat.waitUntil
import com.bridevan.ospark.ui.chat.words
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PodcastAgentActivityTest {
    /** As the agent grid (AgentFragment) starts it. */
    private fun open(): PodcastAgentActivity {
        logInNewUser()
        return Robolectric.buildActivity(PodcastAgentActivity::class.java, launchedAgent("podcast_agent")).setup().get()
    }

    @Test
    fun theServerConfigFillsTheSetUpWithTheLastChosenLanguageAndStartOpensThePodcastChat() {
        // Saved before the screen opens, so the language row is expected to show German for the
        // tag de.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setDefaultLanguageTag("de")
        val podcast = open()
        val b = podcast.binding
        // Three source tabs plus the host text mean the server config has been applied.
        waitUntil { b.tabRlvPodcastAgentAct.childCount == 3 && b.styleContentTvPodcastAgentAct.text == "One host" }
        assertEquals("German", b.languageContentTvPodcastAgentAct.text.toString())
        assertEquals(listOf(listOf("German", "Language"), listOf("Hosts", "One host")), listOf(words(b.languageClPodcastAgentAct), words(b.styleClPodcastAgentAct)))

        // Tab 1 is the link source. It changes the hint and makes the chat receive
        // agent_input_type Link.
        b.tabRlvPodcastAgentAct.getChildAt(1).performClick()
        assertEquals("Paste a link to an article or video", b.pasteEdtPodcastAgentAct.hint)
        // The surrounding spaces are expected to be trimmed before the text becomes ask_content.
        b.pasteEdtPodcastAgentAct.setText("  The history of tea ")
        b.startBtnPodcastAgentAct.performClick()
        val chat = shadowOf(podcast).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(listOf("podcast_agent", "Link", "German", "One host", "The history of tea"),
            listOf("agent_key", "agent_input_type", "agent_language", "agent_host", "ask_content").map { chat.getStringExtra(it) })
        assertTrue(podcast.isFinishing)

        // Building the chat from the started intent and waiting for a reply shows that the intent
        // alone is enough for ChatActivity to answer.
        val fragment = chatFragment(Robolectric.buildActivity(ChatActivity::class.java, chat).setup().get())
        waitUntil { replies(fragment).isNotEmpty() }
    }

    @Test
    fun startingWithoutTappingASourceSendsTheFirstOne() {
        val podcast = open()
        val b = podcast.binding
        waitUntil { b.tabRlvPodcastAgentAct.childCount == 3 }
        b.pasteEdtPodcastAgentAct.setText("The history of tea")
        b.startBtnPodcastAgentAct.performClick()
        // With no tab tapped, the first source, Topic, is sent.
        assertEquals("Topic", shadowOf(podcast).nextStartedActivity.getStringExtra("agent_input_type"))
    }

    @Test
    fun anEmptyTopicIsRefused() {
        val podcast = open()
        // A single space counts as an empty topic.
        podcast.binding.pasteEdtPodcastAgentAct.setText(" ")
        podcast.binding.startBtnPodcastAgentAct.performClick()
        // Idling the main looper lets the toast post before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(podcast.getString(AppStrings.inputContentEmpty), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(podcast).nextStartedActivity)
    }
}
