/*
 * Robolectric tests of the chat screen, each starting from a newly logged-in user. They send text,
 * widget actions, gallery images, dictation and polished prompts, and check the cards and replies
 * that come back. They also cover agent parameter views, the chat history list (open, headings,
 * delete), tool cards and the activities they launch, usage-limit and speech-limit handling, and
 * whether stored messages outlive a database reopen. Backend limits changed by a test are put back
 * in finally blocks. The history store is reset before each test because it is process-wide. Waits
 * on conditions and wall-clock pauses order the asynchronous steps.
 */
package com.bridevan.ospark.ui.chat

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import com.bridevan.ospark.db.AppDatabase
import com.bridevan.ospark.db.ChatMessageEntity
import org.robolectric.RuntimeEnvironment
import com.bridevan.ospark.common.bean.ChatMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.os.Looper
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
        // The chat already holds the first prompt and its reply when the fragment is read.
        val fragment = chatFragment(chatWithReply("Plan a picnic for Saturday"))

        val input = fragment.binding.askInputViewChatAct
        input.inputText = "And what should I bring?"
        // The send button becomes enabled only once there is input text.
        waitUntil { input.binding.voiceInputIconAskFrag.isEnabled }
        input.binding.voiceInputIconAskFrag.performClick()
        // Two replies means the second prompt was answered as well.
        waitUntil { replies(fragment).size == 2 }

        // cardType 0 marks the user's own messages in these tests.
        val mine = fragment.chatMessageAdapter.items.map { it as ChatMessage }.filter { it.cardType == 0 }
        assertEquals(listOf("Plan a picnic for Saturday", "And what should I bring?"), mine.map { it.messageContent[0].text })
        assertTrue(mine.all { it.id.isNotBlank() })
        // Both messages must carry the same thread id, so the second went into the existing
        // thread.
        assertEquals(1, mine.map { it.threadId }.distinct().size)
    }

    @Test
    fun aWidgetCardSendsItsActionIntoTheThreadAndTheReplyStreamsIn() {
        logInNewUser()
        val fragment = chatFragment(chatWithReply("Show me a widget"))
        fragment.chatMessageAdapter.add(ChatMessage().apply {
            id = "widget-1"
            messageType = "widget"
            // A Card holding one Button whose onClickAction has type like and a text payload.
            toolsArguments.widgetJson = """{"type":"Card","children":[{"type":"Button","label":"Like","onClickAction":{"type":"like","payload":{"text":"widgets"}}}]}"""
        }.setCardData())
        // Flattens the view tree depth-first, with the parent before its children.
        fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        waitUntil { views(fragment.binding.chatRecyclerView).any { it is YogaButtonView } }
        // single() also asserts that the widget rendered exactly one button.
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
        // A 40×30 PNG in the cache directory serves as the picked gallery file.
        val photo = java.io.File(activity.cacheDir, "beach.png")
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }

        // The attach button has to open the panel before the gallery entry can be clicked.
        input.binding.attachImgAskFrag.performClick()
        input.binding.openGalleryLlAskFrag.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Returns the file URI as the picker's result, the same way a gallery app would.
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(photo)))
        // The attachment id is read only after the single attachment reaches isUploading == 1.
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
        // Sending empties the input's attachment list.
        assertTrue(input.attachments.isEmpty())
        // The picture kept its name and type, so the reply tells it is a picture.
        assertTrue(replies(fragment).last().messageContent[0].text.contains("**beach.png** (image/png, "))
        // The × is the multiplication sign, not the letter x.
        assertTrue(replies(fragment).last().messageContent[0].text.contains("a picture of 40×30 pixels"))
    }

    @Test
    fun aChatPictureEditedInTheViewerComesBackIntoTheAskBox() {
        logInNewUser()
        val activity = chatWithReply("Draw a red fox in the snow")
        val fragment = chatFragment(activity)
        val list = fragment.binding.chatRecyclerView
        // The generated-image card is the single cardType 10 item in the chat.
        val position = fragment.chatMessageAdapter.findMessagePosition(fragment.chatMessageAdapter.items.map { it as ChatMessage }.single { it.cardType == 10 }.id)
        list.scrollToPosition(position)
        // Clicking before the view holder is bound and has its listener would do nothing, so the
        // test waits for the listener.
        waitUntil { list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.icon_img_tools_generate_image_item)?.hasOnClickListeners() == true }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.icon_img_tools_generate_image_item)!!.performClick()
        val open = shadowOf(activity).nextStartedActivityForResult
        // The viewer is built from the exact intent the chat started for a result.
        val viewer = Robolectric.buildActivity(com.bridevan.ospark.ui.settings.ImageViewerActivity::class.java, open.intent).setup().get()
        viewer.binding.editLlImageViewerAct.performClick()
        waitUntil { viewer.isFinishing }
        // The viewer's result code and intent are passed back to the chat activity. Idling the
        // main looper then lets the chat handle that result.
        shadowOf(activity).receiveResult(open.intent, shadowOf(viewer).resultCode, shadowOf(viewer).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        // The attachment the viewer returned is what the ask box must now hold, by both id and
        // URL.
        val saved = androidx.core.content.IntentCompat.getParcelableExtra(shadowOf(viewer).resultIntent, "attachment_data",
            com.bridevan.ospark.common.bean.SaveAttachmentResultData::class.java)!!
        val input = fragment.binding.askInputViewChatAct
        assertEquals(listOf(saved.attachmentId to saved.url), input.attachments.map { it.attachmentId to it.url })
        assertEquals(chat.adapter.AskInputUploadAdapter.TYPE_IMAGE, input.attachments[0].cardType)
        assertTrue(input.binding.uploadRlvAskFrag.isShown)
    }

    @Test
    fun theInputBarPolishesAPrompt() {
        logInNewUser()
        val activity = Robolectric.buildActivity(ChatActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("agent_key", "super_agent")).setup().get()
        val input = chatFragment(activity).binding.askInputViewChatAct
        // The lowercase start and runs of spaces give polishing something to change.
        input.inputText = "i need a   tent"
        waitUntil { input.binding.voicePolishingImgAskFrag.isShown }
        input.binding.voicePolishingImgAskFrag.performClick()
        // The result must start with a capitalised, single-spaced sentence, and the edit box must
        // be enabled again. startsWith allows extra text after it.
        waitUntil { input.inputText.startsWith("I need a tent") && input.binding.questionEdtAskFrag.isEnabled }
        assertTrue(input.binding.voiceInputIconAskFrag.isEnabled)
    }

    @Test
    fun anAgentChatOpensWithItsParams() {
        logInNewUser()
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("agent_key", "podcast_agent")
        val fragment = chatFragment(Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get())
        // The parameter view is added asynchronously as the only child of the params container.
        waitUntil { fragment.binding.agentParamsClChatAct.childCount == 1 }
        val params = fragment.binding.agentParamsClChatAct.getChildAt(0) as PodcastAgentParamsView
        assertEquals("English", params.getSelectedLanguage())
        assertEquals("One host", params.getSelectedHost())
        val language = params.findViewById<ViewGroup>(R.id.language_ll_podcast_agent_params_view)!!
        // A height above zero shows the language row was actually laid out, not only filled.
        assertEquals(listOf("English", true), listOf(language.findViewById<TextView>(R.id.language_tv_podcast_agent_params_view)?.text?.toString(), language.height > 0))
        assertTrue(fragment.binding.welcomeRecyclerViewChatAct.isShown)
    }

    @Test
    fun historyListsOpensAndDeletesAThread() {
        logInNewUser()
        // The history is loaded to its end before the chat starts, and shows the chat afterwards.
        val before = Robolectric.buildActivity(ChatHistoryActivity::class.java).setup()
        // The first history screen only loads the store, then is torn down before the new chat
        // exists.
        waitUntil { chat.history.ChatHistoryStore.loadingLiveData.value == true }
        before.pause().stop().destroy()
        // The first non-blank thread id among the chat's messages is the id the history row must
        // open.
        val threadId = chatFragment(chatWithReply("Weekend hiking plan")).chatMessageAdapter.items
            .map { (it as ChatMessage).threadId }.first { it.isNotBlank() }
        val history = Robolectric.buildActivity(ChatHistoryActivity::class.java).setup().get()
        val list = (history.supportFragmentManager.fragments.first() as ChatHistoryFragment).binding.rlvChatHistoryFrag
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.chat_title_tv_chat_history_item)?.text == "Weekend hiking plan" }
        waitUntil { row() != null }
        /** Rows titled so, once every page asked for has come in. */
        fun rows(list: androidx.recyclerview.widget.RecyclerView, title: String): Int {
            waitUntil { chat.history.ChatHistoryStore.loadingLiveData.value == true }
            val settled = System.currentTimeMillis() + 1000
            waitUntil { System.currentTimeMillis() > settled }
            return (0 until list.childCount).count { list.getChildAt(it).findViewById<TextView>(R.id.chat_title_tv_chat_history_item)?.text == title }
        }
        assertEquals(1, rows(list, "Weekend hiking plan"))

        row()!!.performClick()
        val opened = shadowOf(history).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, opened.component!!.className)
        // The row starts ChatActivity with the thread id in the chat_id extra.
        assertEquals(threadId, opened.getStringExtra("chat_id"))
        // A day's heading opens nothing and offers no delete.
        val heading = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.month_day_tv_chat_history_title_item) != null }
        heading.performClick()
        assertEquals(null, shadowOf(history).nextStartedActivity)
        // A false result means no long-click handler took the event.
        assertFalse(heading.performLongClick())

        row()!!.performLongClick()
        // The long click opens a dialog whose delete item removes the thread.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.del_tv_del_menu_layout)!!.performClick()
        waitUntil { row() == null }
        // Page 1 of the server history must no longer list the deleted thread.
        val left = runBlocking { (ApiRepository().fetchChatHistory(1) as ApiResult.Success).data }
        assertTrue(left.none { it.id == threadId })

        // On a first look, nothing loaded yet (as when the app starts), a new chat shows once too.
        chat.history.ChatHistoryStore.reset()
        chatWithReply("Packing list for the beach")
        val first = Robolectric.buildActivity(ChatHistoryActivity::class.java).setup().get()
        assertEquals(1, rows((first.supportFragmentManager.fragments.first() as ChatHistoryFragment).binding.rlvChatHistoryFrag, "Packing list for the beach"))
    }

    @Test
    fun dictationFillsTheAskBoxAndTheLimitOnlyToasts() {
        logInNewUser()
        // Audio recording under Robolectric reads its samples from this speaker.
        val speaker = com.bridevan.ospark.ui.ime.VoiceInputMethodServiceTest.Speaker()
        org.robolectric.shadows.ShadowAudioRecord.setSource(speaker)
        // Without this permission the recording would not start.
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
        // The recognizer must be back to IDLE and the indicator hidden before the text is checked.
        val idle = app.common.SpeechRecognitionManager.getDefault().stateFlow
        waitUntil { idle.value == app.common.SpeechRecognitionState.IDLE && !recording.isShown }
        // The whole input must be one capitalised word, one lowercase word, a full stop and a
        // trailing space. The input text is the message shown if this fails.
        assertTrue(input.inputText, Regex("[A-Z][a-z]+ [a-z]+\\. ").matches(input.inputText))

        input.inputText = ""
        // A limit of 0 makes the next dictation hit the limit straight away. The toast is the only
        // sign of it: the text stays empty and no recording indicator shows.
        host.Backend.setSpeechLimitSeconds(0)
        try {
            input.binding.voiceDefaultStatusImgAskFrag.performClick()
            waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.contains("speech limit") == true }
            waitUntil { input.binding.voiceDefaultStatusImgAskFrag.isShown }
            assertEquals("", input.inputText)
            assertTrue(!recording.isShown)
        } finally {
            // The limit is put back even when an assertion fails, so the setting does not carry
            // over.
            host.Backend.setSpeechLimitSeconds(1800)
        }
    }

    @Test
    fun aMessageGetsTheToolCardsItAsksForEachMadeFromItsWords() {
        // The email returned here is later expected as the mail card's recipient.
        val email = logInNewUser()
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("agent_key", "super_agent").putExtra("agent_aspect_ratio", "9:16")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val fragment = chatFragment(activity)
        val list = fragment.binding.chatRecyclerView
        fun items() = fragment.chatMessageAdapter.items.map { it as ChatMessage }
        // Returns only the items added by this send, starting from the list size before it.
        fun send(text: String) = items().size.let { from ->
            fragment.sendMessage(text, emptyList())
            // The reply and the tool cards' finished forms come through separate flows: wait for both.
            waitUntil { replies(fragment).size == items().count { it.cardType == 0 } && items().none { it.cardType != 1 && it.status == "pending" } }
            items().drop(from)
        }
        // Returns the next activity started by the tap, or an empty Intent, so callers can read
        // extras without a null check.
        fun tap(card: ChatMessage, id: Int): Intent {
            val position = fragment.chatMessageAdapter.findMessagePosition(card.id)
            list.scrollToPosition(position)
            waitUntil { list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(id)?.hasOnClickListeners() == true }
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(activity).nextStartedActivity ?: Intent()
        }
        fun fetch(url: String) = java.net.URL(url).readBytes()

        // a picture at the asked ratio in the colour the words name; a tap previews it
        val image = send("Draw a red fox in the snow").single { it.cardType == 10 }.toolsOutputArguments
        val picture = javax.imageio.ImageIO.read(java.io.ByteArrayInputStream(fetch(image.imageUrl)))
        // 288/512 is 9/16. The pixel's alpha byte is masked off before the colour is compared.
        assertEquals(listOf(288, 512, 0xd32f2f), listOf(picture.width, picture.height, picture.getRGB(5, 5) and 0xffffff))
        assertEquals(listOf(image.imageUrl), tap(items().single { it.cardType == 10 }, R.id.icon_img_tools_generate_image_item)
            .getStringArrayListExtra("pictures"))
        // a script on the topic, then its audio, as long as the script's words take
        val podcast = send("Make a podcast about honey bees and their hives")
        val script = podcast.single { it.cardType == 4 }.toolsOutputArguments.script
        val audio = podcast.single { it.cardType == 9 }
        assertTrue(script.contains("honey bees and their hives"))
        assertEquals("Honey bees and their hives", audio.toolsOutputArguments.title)
        val wav = fetch(audio.toolsOutputArguments.audioUrl)
        // The duration must equal the bytes after the 44-byte header divided by 16000 and rounded.
        assertEquals(Math.round((wav.size - 44) / 16000.0), audio.toolsOutputArguments.duration)
        // It must also equal 0.3 per script word, rounded. Words are runs of letters, digits,
        // apostrophes and hyphens, so 40 words give 12.
        assertEquals(Math.round(script.split(Regex("[^\\p{L}\\p{N}'-]+")).count { it.isNotEmpty() } * 0.3), audio.toolsOutputArguments.duration)
        val player = tap(audio, R.id.audio_cl_tools_generate_podcast_audio_item)
        assertEquals(AudioPlayerActivity::class.java.name, player.component!!.className)
        assertEquals(audio.toolsOutputArguments.audioUrl, (player.extras!!.get("audio_player_args") as com.bridevan.ospark.common.bean.AudioPlayerArgs).audioUrl)
        // a clip and its cover
        val video = send("Create a video of a blue ocean").single { it.cardType == 12 }
        // Bytes 4 to 7 of an MP4 file hold its first box type, ftyp.
        assertEquals("ftyp", String(fetch(video.toolsOutputArguments.videoUrl).copyOfRange(4, 8)))
        // The cover is checked at pixel (100, 5), with alpha masked off.
        assertEquals(0x1976d2, javax.imageio.ImageIO.read(java.io.ByteArrayInputStream(fetch(video.toolsOutputArguments.coverUrl))).getRGB(100, 5) and 0xffffff)
        assertEquals(video.toolsOutputArguments.videoUrl, tap(video, R.id.placeholder_cl_tools_video_generation_item).getStringExtra("intent_video_url"))
        // the texts the card shows in the views of an id (a list's rows each)
        fun shown(card: ChatMessage, id: Int): List<String> {
            val position = fragment.chatMessageAdapter.findMessagePosition(card.id)
            list.scrollToPosition(position)
            fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
            fun texts() = list.findViewHolderForAdapterPosition(position)?.itemView?.let(::views).orEmpty().filter { it.id == id }.map { (it as TextView).text.toString() }
            waitUntil { texts().isNotEmpty() }
            return texts()
        }
        assertEquals(listOf("Create a video of a blue ocean"), shown(video, R.id.argument_tv_tools_msg_item))
        // a plan of the steps named; searches through what the stand-in holds; a sum
        assertEquals(listOf("Buy bread", "Call mum", "Water the plants"), send("Plan my day: buy bread, call mum and then water the plants")
            .single { it.cardType == 3 }.toolsOutputArguments.steps.map { it.content })
        // The to-do list numbers its rows as it shows them.
        assertEquals(listOf("1.Buy bread", "2.Call mum", "3.Water the plants"), shown(items().single { it.cardType == 3 }, R.id.content_tv_todo_list_item))
        // The image search returns the picture generated earlier in this chat.
        assertEquals(listOf(image.imageUrl), send("Find pictures of the red fox").single { it.cardType == 7 }.toolsOutputArguments.toolsOutputArray!!.map { it.url })
        assertEquals("Travel agent", send("Search for a travel planner").single { it.cardType == 8 }.toolsOutputArguments.toolsOutputArray!![0].title)
        assertEquals("84", send("What is 12 * 7?").single { it.cardType == 2 }.toolsOutputArguments.content)
        // a mail and an event, carried out once confirmed
        val mail = send("Write an email about the garden party").single { it.cardType == 14 }.toolsOutputArguments.confirmation!!
        assertEquals(listOf(email, "The garden party"), listOf(mail.emailTo, mail.emailSubject))
        val draft = tap(items().single { it.cardType == 14 }, R.id.edit_ll_tools_email_confirmation_item)
        assertEquals(com.bridevan.ospark.ui.email.ReplyEmailActivity::class.java.name, draft.component?.className)
        // compose_mode 1 and the subject show the draft was handed to the mail editor.
        assertEquals(listOf("The garden party", 1), listOf(androidx.core.content.IntentCompat.getParcelableExtra(draft, "email_detail_data",
            com.bridevan.ospark.common.bean.EmailDetailData::class.java)?.subject, draft.getIntExtra("compose_mode", -1)))
        tap(items().single { it.cardType == 14 }, R.id.confirm_ll_tools_email_confirmation_item)
        // Confirming sends a message into the thread, so the test waits for its reply.
        waitUntil { replies(fragment).size == items().count { it.cardType == 0 } }
        val inbox = runBlocking { (ApiRepository().fetchEmails("inbox", 1) as ApiResult.Success).data.items }
        // The sent mail must reach the inbox with its subject and a snippet about the topic.
        assertTrue(inbox.any { it.subject == "The garden party" && it.snippet!!.contains("garden party") })
        val event = send("Schedule a meeting with Ana tomorrow at 3pm at Cafe Luna").single { it.cardType == 15 }.toolsOutputArguments.confirmation!!
        // Only the last five characters of the begin time are compared, so "3pm" must become
        // 15:00.
        assertEquals(listOf("Meeting with Ana", "Cafe Luna", "15:00"), listOf(event.calendarTitle, event.calendarLocation, event.calendarBeginTime.takeLast(5)))
        val editor = tap(items().single { it.cardType == 15 }, R.id.edit_ll_tools_calendar_confirmation_item)
        assertEquals(com.bridevan.ospark.ui.calendar.ScheduleEditorActivity::class.java.name, editor.component?.className)
        // arg_create_type 0 and the title show the event was handed to the editor.
        assertEquals(listOf("Meeting with Ana", 0), listOf(androidx.core.content.IntentCompat.getParcelableExtra(editor, "arg_calendar_detail",
            com.bridevan.ospark.common.bean.CalendarDetailData::class.java)?.title, editor.getIntExtra("arg_create_type", -1)))
        tap(items().single { it.cardType == 15 }, R.id.confirm_ll_tools_calendar_confirmation_item)
        waitUntil { replies(fragment).size == items().count { it.cardType == 0 } }
        // Exactly one event must exist between the confirmed begin and end timestamps.
        val events = runBlocking { (ApiRepository().fetchAllCalendarEvents(event.calendarBeginTimestamp, event.calendarEndTimestamp) as ApiResult.Success).data.items }
        assertEquals(listOf("Meeting with Ana" to "Cafe Luna"), events.map { it.title to it.location })
        // past the day's limit the answer is the usage-limit card, whose button opens the upgrade
        host.Backend.setChatLimit(items().count { it.cardType == 0 })
        try {
            fragment.sendMessage("One more question", emptyList())
            waitUntil { items().any { it.cardType == 13 } }
            // After the extra message the user count is one higher. With 9 sent, the limit is 9,
            // the count becomes 10, and the card must say "9 messages".
            assertTrue(items().single { it.cardType == 13 }.usageLimitCardData!!.message.contains("${items().count { it.cardType == 0 } - 1} messages"))
            assertEquals(com.bridevan.ospark.ui.mine.account.RechargeActivity::class.java.name,
                tap(items().single { it.cardType == 13 }, R.id.label_ll_tools_usage_limit_item).component!!.className)
        } finally {
            // Restored in finally, so that later sends are not limited.
            host.Backend.setChatLimit(100)
        }
    }

    @Test
    fun messagesInADatabaseFileAtTheDeclaredVersionSurviveTheNextStart() = runBlocking {
        // Clearing the static INSTANCE field makes getInstance open the database file again
        // instead of reusing the cached instance.
        val instance = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        instance.set(null, null)
        logInNewUser()
        val reply = replies(chatFragment(chatWithReply("Tell me a joke"))).first()
        val app = RuntimeEnvironment.getApplication()
        // Closing after the insert leaves the row in the file on disk.
        AppDatabase.getInstance(app).apply { dao.insertAll(listOf(ChatMessageEntity.fromChatMessage(reply))) }.close()
        // The file as a build of the declared schema (version 8) leaves it.
        SQLiteDatabase.openDatabase(app.getDatabasePath("ospark_database").path, null, SQLiteDatabase.OPEN_READWRITE).use { it.version = 8 }
        // The singleton is cleared again, so the next open is a fresh start against the edited
        // file.
        instance.set(null, null)
        // The reply's id must come back as rid among the thread's ten latest messages.
        assertEquals(listOf(reply.id), AppDatabase.getInstance(app).dao.getLatestMessages(reply.threadId, 10).map { it.rid })
    }
}
