package com.bridevan.ospark.ui.email

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import app.ids.ResourceIds
import app.network.api.ApiRepository
import app.reminder.waitUntil
import com.bridevan.ospark.R
import com.bridevan.ospark.common.bean.EmailDetailData
import com.bridevan.ospark.common.bean.OAuthExchangeCodeParams
import com.bridevan.ospark.network.ApiResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The reply sheet: its rich-text editor loads the page assets/editor.html. */
@RunWith(RobolectricTestRunner::class)
class ReplyEmailTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            host.Backend.ensureStarted()
        }
    }


    @Test
    fun mailOpenedFromTheInboxIsAnsweredAndTheReplyLandsInTheSendersBox() {
        mailFrom("asker@example.com", "replier@example.com", "Lunch today?")
        logIn("replier@example.com")
        runBlocking { ApiRepository().exchangeOAuthCode(OAuthExchangeCodeParams("google", "code", listOf("mail"))) }
        val box = openInbox()
        waitUntil { box.list.items.size > 1 }
        box.binding.rvEmailInbox.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = Robolectric.buildActivity(EmailDetailActivity::class.java, shadowOf(box.requireActivity()).nextStartedActivity).setup().get()
        val page = detail.page()
        waitUntil { page.binding.subjectTv.text.isNotEmpty() }
        page.binding.replLlEmailDetailAct.performClick()

        val sheet = Robolectric.buildActivity(ReplyEmailActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val reply = (sheet.supportFragmentManager.findFragmentById(ResourceIds.fragmentContainer) as ReplyEmailBottomSheetFragment).requireView()
        waitUntil { reply.requireViewById<TextView>(R.id.from_tv_reply_email).text == "replier@example.com" }
        reply.requireViewById<EditText>(R.id.body_et_reply_email).setText("Yes, at noon.")
        reply.requireViewById<View>(R.id.send_img_reply_email).performClick()
        // The editor page hands its Markdown back through evaluateJavascript.
        val editor = reply.requireViewById<ViewGroup>(R.id.tiptap_editor_reply_email).getChildAt(0) as WebView
        shadowOf(editor).lastEvaluatedJavascriptCallback.onReceiveValue("\"Yes, at noon.\"")
        waitUntil { sheet.isFinishing }

        logIn("asker@example.com", 2)
        val inbox = openInbox()
        waitUntil { inbox.list.items.any { it is EmailListEntry.ImportantCard && it.email.subject == "Re: Lunch today?" } }
    }

    @Test
    fun mailComposedToATypedRecipientLandsInTheirBox() {
        logIn("composer@example.com")
        runBlocking { ApiRepository().exchangeOAuthCode(OAuthExchangeCodeParams("google", "code", listOf("mail"))) }
        // As AppNavigator's mail/create link starts it: an empty mail in compose mode.
        val intent = ReplyEmailActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), EmailDetailData(), 1)
        val sheet = Robolectric.buildActivity(ReplyEmailActivity::class.java, intent).setup().get()
        val compose = (sheet.supportFragmentManager.findFragmentById(ResourceIds.fragmentContainer) as ReplyEmailBottomSheetFragment).requireView()
        waitUntil { compose.requireViewById<TextView>(R.id.from_tv_reply_email).text == "composer@example.com" }
        compose.requireViewById<EditText>(R.id.to_input_et_reply_email).setText("reader@example.com,")
        compose.requireViewById<EditText>(R.id.body_et_reply_email).setText("Minutes attached.")
        compose.requireViewById<View>(R.id.send_img_reply_email).performClick()
        val editor = compose.requireViewById<ViewGroup>(R.id.tiptap_editor_reply_email).getChildAt(0) as WebView
        shadowOf(editor).lastEvaluatedJavascriptCallback.onReceiveValue("\"Minutes attached.\"")
        waitUntil { sheet.isFinishing }

        logIn("reader@example.com")
        val box = runBlocking { (ApiRepository().fetchEmails("normal", 1) as ApiResult.Success).data.items }
        assertEquals("Minutes attached.", box.first { it.fromAddr == "composer@example.com" }.snippet)
    }
}
