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
import com.bridevan.ospark.common.bean.OAuthExchangeCodeParams
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
}
