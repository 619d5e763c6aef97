package com.bridevan.ospark.ui.chat

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.bridevan.ospark.common.bean.ChatMessage
import host.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            Backend.ensureStarted()
        }
    }

    private fun replies(fragment: ChatFragment) = fragment.chatMessageAdapter.items.map { it as ChatMessage }
        .filter { it.cardType == 1 && it.streamComplete && it.messageContent.firstOrNull()?.text.orEmpty().isNotBlank() }

    @Test
    fun sentMessagesAndTheirStreamedRepliesAppearAsCards() {
        logInNewUser()
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("agent_key", "super_agent").putExtra("ask_content", "Plan a picnic for Saturday")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.first() as ChatFragment
        waitUntil { replies(fragment).size == 1 }

        val input = fragment.binding.askInputViewChatAct
        input.inputText = "And what should I bring?"
        waitUntil { input.binding.voiceInputIconAskFrag.isEnabled }
        input.binding.voiceInputIconAskFrag.performClick()
        waitUntil { replies(fragment).size == 2 }

        val mine = fragment.chatMessageAdapter.items.map { it as ChatMessage }.filter { it.cardType == 0 }
        assertEquals(listOf("Plan a picnic for Saturday", "And what should I bring?"), mine.map { it.messageContent[0].text })
        assertTrue(mine.all { it.id.isNotBlank() })
        assertEquals(1, mine.map { it.threadId }.distinct().size)
    }
}
