package com.bridevan.ospark.ui.chat

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.bridevan.ospark.common.bean.ChatMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.view.ViewGroup
import com.bridevan.ospark.common.bean.setCardData
import com.bridevan.ospark.ui.dynamic.widget.YogaButtonView
import android.widget.TextView
import app.network.api.ApiRepository
import com.bridevan.ospark.R
import com.bridevan.ospark.network.ApiResult
import com.bridevan.ospark.ui.chat.view.PodcastAgentParamsView
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    /** The history store is process-wide: a page an earlier test asked for and never got stays pending in it. */
    @Before
    fun forgetHistory() = chat.history.ChatHistoryStore.reset()

    @Test
    fun sentMessagesAndTheirStreamedRepliesAppearAsCards() {
        logInNewUser()
        val fragment = chatFragment(chatWithReply("Plan a picnic for Saturday"))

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

    @Test
    fun aWidgetCardSendsItsActionIntoTheThreadAndTheReplyStreamsIn() {
        logInNewUser()
        val fragment = chatFragment(chatWithReply("Show me a widget"))
        fragment.chatMessageAdapter.add(ChatMessage().apply {
            id = "widget-1"
            messageType = "widget"
            toolsArguments.widgetJson = """{"type":"Card","children":[{"type":"Button","label":"Like","onClickAction":{"type":"like","payload":{"text":"widgets"}}}]}"""
        }.setCardData())
        fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        waitUntil { views(fragment.binding.chatRecyclerView).any { it is YogaButtonView } }
        views(fragment.binding.chatRecyclerView).filterIsInstance<YogaButtonView>().single().performClick()
        waitUntil { replies(fragment).size == 2 }
        // The action and its payload reached the thread: the stand-in answers from their words.
        assertTrue(replies(fragment).last().messageContent[0].text.contains("widgets"))
    }

    @Test
    fun anImagePickedFromTheGalleryIsUploadedAndSentWithTheMessage() {
        logInNewUser()
        val activity = Robolectric.buildActivity(ChatActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("agent_key", "super_agent")).setup().get()
        val input = chatFragment(activity).binding.askInputViewChatAct
        val photo = java.io.File(activity.cacheDir, "beach.png")
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }

        input.binding.attachImgAskFrag.performClick()
        input.binding.openGalleryLlAskFrag.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(photo)))
        waitUntil { input.attachments.size == 1 && input.attachments[0].isUploading == 1 }
        val uploaded = input.attachments[0].attachmentId
        input.inputText = "What is in this picture?"
        waitUntil { input.binding.voiceInputIconAskFrag.isEnabled }
        input.binding.voiceInputIconAskFrag.performClick()

        val fragment = chatFragment(activity)
        waitUntil { replies(fragment).isNotEmpty() }
        val sent = fragment.chatMessageAdapter.items.map { it as ChatMessage }.first { it.cardType == 0 }
        assertTrue(uploaded.isNotBlank())
        assertEquals(listOf(uploaded), sent.attachmentList!!.map { it.attachmentId })
        assertTrue(input.attachments.isEmpty())
        // The picture kept its name and type, so the reply tells it is a picture.
        assertTrue(replies(fragment).last().messageContent[0].text.contains("**beach.png** (image/png, "))
        assertTrue(replies(fragment).last().messageContent[0].text.contains("a picture of 40×30 pixels"))
    }

    @Test
    fun theInputBarPolishesAPrompt() {
        logInNewUser()
        val activity = Robolectric.buildActivity(ChatActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("agent_key", "super_agent")).setup().get()
        val input = chatFragment(activity).binding.askInputViewChatAct
        input.inputText = "i need a   tent"
        waitUntil { input.binding.voicePolishingImgAskFrag.isShown }
        input.binding.voicePolishingImgAskFrag.performClick()
        waitUntil { input.inputText.startsWith("I need a tent") && input.binding.questionEdtAskFrag.isEnabled }
        assertTrue(input.binding.voiceInputIconAskFrag.isEnabled)
    }

    @Test
    fun anAgentChatOpensWithItsParams() {
        logInNewUser()
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("agent_key", "podcast_agent")
        val fragment = chatFragment(Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get())
        waitUntil { fragment.binding.agentParamsClChatAct.childCount == 1 }
        val params = fragment.binding.agentParamsClChatAct.getChildAt(0) as PodcastAgentParamsView
        assertEquals("English", params.getSelectedLanguage())
        assertEquals("One host", params.getSelectedHost())
        assertTrue(fragment.binding.welcomeRecyclerViewChatAct.isShown)
    }

    @Test
    fun historyListsOpensAndDeletesAThread() {
        logInNewUser()
        // The history is loaded to its end before the chat starts, and shows the chat afterwards.
        val before = Robolectric.buildActivity(ChatHistoryActivity::class.java).setup()
        waitUntil { chat.history.ChatHistoryStore.loadingLiveData.value == true }
        before.pause().stop().destroy()
        val threadId = chatFragment(chatWithReply("Weekend hiking plan")).chatMessageAdapter.items
            .map { (it as ChatMessage).threadId }.first { it.isNotBlank() }
        val history = Robolectric.buildActivity(ChatHistoryActivity::class.java).setup().get()
        val list = (history.supportFragmentManager.fragments.first() as ChatHistoryFragment).binding.rlvChatHistoryFrag
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.chat_title_tv_chat_history_item)?.text == "Weekend hiking plan" }
        waitUntil { row() != null }

        row()!!.performClick()
        val opened = shadowOf(history).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, opened.component!!.className)
        assertEquals(threadId, opened.getStringExtra("chat_id"))

        row()!!.performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.del_tv_del_menu_layout)!!.performClick()
        waitUntil { row() == null }
        val left = runBlocking { (ApiRepository().fetchChatHistory(1) as ApiResult.Success).data }
        assertTrue(left.none { it.id == threadId })
    }

    @Test
    fun dictationFillsTheAskBoxAndTheLimitOnlyToasts() {
        logInNewUser()
        val speaker = com.bridevan.ospark.ui.ime.VoiceInputMethodServiceTest.Speaker()
        org.robolectric.shadows.ShadowAudioRecord.setSource(speaker)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val input = chatFragment(Robolectric.buildActivity(ChatActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("agent_key", "super_agent")).setup().get())
            .binding.askInputViewChatAct
        val recording = input.binding.voiceInputStatusImgAskFrag
        input.binding.voiceDefaultStatusImgAskFrag.performClick()
        waitUntil { recording.isShown }
        speaker.speak()
        waitUntil { input.inputText.isNotEmpty() }
        // The indicator stays through the pause after the words, and stops the recording.
        val pause = System.currentTimeMillis() + 1500
        waitUntil { System.currentTimeMillis() > pause }
        assertTrue(recording.isShown)
        recording.performClick()
        val idle = app.common.SpeechRecognitionManager.getDefault().stateFlow
        waitUntil { idle.value == app.common.SpeechRecognitionState.IDLE && !recording.isShown }
        assertTrue(input.inputText, Regex("[A-Z][a-z]+ [a-z]+\\. ").matches(input.inputText))

        input.inputText = ""
        host.Backend.setSpeechLimitSeconds(0)
        try {
            input.binding.voiceDefaultStatusImgAskFrag.performClick()
            waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.contains("speech limit") == true }
            waitUntil { input.binding.voiceDefaultStatusImgAskFrag.isShown }
            assertEquals("", input.inputText)
            assertTrue(!recording.isShown)
        } finally {
            host.Backend.setSpeechLimitSeconds(1800)
        }
    }
}
