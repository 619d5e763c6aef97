/*
 * Exercises the mail screens against the app's network repository under Robolectric, with each
 * test creating its own accounts so their boxes start apart. logIn clears the shared preferences
 * and signs in through LoginViewModel. mailFrom signs a sender in and sends plain mails through
 * ApiRepository, after which the recipient logs in and opens a screen. Screens are chained as the
 * app chains them: the intent an activity leaves on its shadow builds the next one, and results go
 * back through receiveResult. Checks read both the views and the repository's answers afterwards.
 */
package com.bridevan.ospark.ui.email

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.core.AppPreferences
import app.ids.ResourceIds
import app.login.LoginViewModel
import app.network.api.ApiRepository
import app.reminder.waitUntil
import app.ui.loadmore.LoadMoreAdapter
import com.bridevan.ospark.R
import com.bridevan.ospark.common.bean.EmailDetailData
import com.bridevan.ospark.common.bean.EmailSendOrReplyParams
import com.bridevan.ospark.common.bean.OAuthExchangeCodeParams
import com.bridevan.ospark.network.ApiResult
import com.bridevan.ospark.ui.chat.ChatFragment
import com.bridevan.ospark.ui.chat.words
import emailcompose.ComposeViewModel
import com.chad.library.adapter4.loadState.LoadState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A getter, so it always reads the running test's application.
 */
private val app get() = RuntimeEnvironment.getApplication()

/**
 * Signs a new account up (type 1) or logs in (2) through the app's own log-in model; the session then holds its token.
 * Each account is used as on its own phone: the process-wide preferences (tokens, the inbox's cached first page) start empty.
 */
private fun logIn(email: String, type: Int = 1) {
    // commit() writes synchronously, so the clear has finished before the login stores the new
    // token.
    AppPreferences.getInstance(app).prefs.edit().clear().commit()
    val login = LoginViewModel()
    // The password is "secret" for every account, which lets a later log-in with type 2 succeed.
    login.login(type, email, "secret", "")
    // Waits until the request has produced a result; a failed result then fails the assertion
    // below.
    waitUntil { login.loginResult.value != null }
    assertTrue(login.loginResult.value!!.isSuccess)
}

/** A new account sends each subject to [to] as a plain mail. */
private fun mailFrom(sender: String, to: String, vararg subjects: String) {
    logIn(sender)
    // Each send finishes inside runBlocking before the next starts, so every mail exists before
    // the recipient logs in.
    runBlocking { for (s in subjects) ApiRepository().sendEmail(EmailSendOrReplyParams(to = listOf(to), subject = s, bodyText = "See $s")) }
}

/** The inbox as the home feed's card and the mailbox link start it. */
private fun openInbox(): EmailInBoxFragment {
    val inbox = Robolectric.buildActivity(EmailInBoxActivity::class.java, Intent(app, EmailInBoxActivity::class.java)).setup().get()
    // The inbox fragment sits in the shared fragment container.
    return inbox.supportFragmentManager.findFragmentById(ResourceIds.fragmentContainer) as EmailInBoxFragment
}

/**
 * The mail list is the first adapter in the ConcatAdapter; the load-more footer is the last.
 */
private val EmailInBoxFragment.list get() = (binding.rvEmailInbox.adapter as ConcatAdapter).adapters[0] as EmailListAdapter

private fun EmailDetailActivity.page() = supportFragmentManager.findFragmentById(ResourceIds.fragmentContainer) as EmailDetailFragment

@RunWith(RobolectricTestRunner::class)
class MailScreensTest {
    @Test
    fun inboxListsTheBoxAndLoadsTheNextPageAtTheEnd() {
        // 26 mails: "Urgent invoice" plus 25 notes, spread into the vararg with *.
        mailFrom("pager-sender@example.com", "pager@example.com", "Urgent invoice", *Array(25) { "Note ${it + 1}" })
        // Logging in as the recipient replaces the sender's session and clears the preferences
        // again.
        logIn("pager@example.com")
        val inbox = openInbox()
        // Refreshing stops once the first page has loaded.
        waitUntil { !inbox.binding.swipeRefreshEmailInbox.isRefreshing }
        val items = inbox.list.items
        // Position 1 holds the important card for the urgent mail.
        assertEquals("Urgent invoice", (items[1] as EmailListEntry.ImportantCard).email.subject)
        // The first page holds 20 update cards.
        assertEquals(20, items.count { it is EmailListEntry.UpdatesCard })

        // Scrolling to the last adapter position brings the footer into view, which asks for the
        // next page.
        inbox.binding.rvEmailInbox.scrollToPosition(inbox.binding.rvEmailInbox.adapter!!.itemCount - 1)
        // The 25 notes and the stand-in's welcome mail.
        waitUntil { inbox.list.items.count { it is EmailListEntry.UpdatesCard } == 26 }
        val footer = (inbox.binding.rvEmailInbox.adapter as ConcatAdapter).adapters.last() as LoadMoreAdapter
        // NotLoading(true) means the end was reached, so no further page is requested.
        assertEquals(LoadState.NotLoading(true), footer.loadState)
    }

    @Test
    fun openingAMailMarksItReadAndTheDetailRendersItsBody() {
        mailFrom("detail-sender@example.com", "detail@example.com", "Team meeting 2030-01-15")
        logIn("detail@example.com")
        val inbox = openInbox()
        // Both the entry and its view holder must exist before the click; the holder exists only
        // after layout.
        waitUntil { inbox.list.items.getOrNull(1) is EmailListEntry.ImportantCard && inbox.binding.rvEmailInbox.findViewHolderForAdapterPosition(1) != null }
        inbox.binding.rvEmailInbox.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Opening the mail marks its card read in the list.
        waitUntil { (inbox.list.items[1] as EmailListEntry.ImportantCard).email.isRead }
        val card = inbox.list.items[1] as EmailListEntry.ImportantCard

        // The click started the detail screen, and its intent is reused to build it.
        val opened = shadowOf(inbox.requireActivity()).nextStartedActivity
        val detail = Robolectric.buildActivity(EmailDetailActivity::class.java, opened).setup().get()
        val page = detail.page()
        val web = shadowOf(page.binding.contentWebEmailDetailAct)
        // The body is loaded asynchronously.
        waitUntil { web.lastLoadDataWithBaseURL != null }
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("See Team meeting 2030-01-15"))
        // The page is wrapped with the responsive marker, not just the raw body.
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("ospark-mobile-responsive"))
        assertEquals("Thanks, detail-sender. 2030-01-15 works for me.", page.binding.suggestTvEmailDetailAct.text.toString())
        assertEquals("Team meeting 2030-01-15", page.binding.eventTitleTv.text.toString())
        assertEquals("Tuesday, January 15", page.binding.eventDateTv.text.toString())
        // A link in the body opens in the app's web page.
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://example.com/agenda")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Returning true means the WebView does not load the link itself; the screen starts its
        // own page with the url extra.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(page.binding.contentWebEmailDetailAct, link))
        assertEquals("https://example.com/agenda", shadowOf(detail).nextStartedActivity.getStringExtra("url"))
        // The read state must also have reached the server; this polls the repository until the
        // detail reports it read.
        waitUntil { runBlocking { (ApiRepository().fetchEmailDetail(card.email.id) as ApiResult.Success).data.isRead } }
    }

    @Test
    fun spamIsListedThenCleared() {
        mailFrom("spam-sender@example.com", "spam@example.com", "You are a lottery winner")
        logIn("spam@example.com")
        val spam = Robolectric.buildActivity(SpamActivity::class.java, Intent(app, SpamActivity::class.java)).setup().get()
        // The list has loaded once at least one mail card shows.
        waitUntil { spam.adapter.items.any { it is EmailListEntry.UpdatesCard } }

        spam.binding.clearImgSpam.performClick()
        waitUntil { spam.adapter.items.isEmpty() }
        val left = runBlocking { (ApiRepository().fetchEmails("spam", 1) as ApiResult.Success).data }
        // The server's spam total of 0 confirms the clear, not just the emptied list.
        assertEquals(0, left.total)
    }

    @Test
    fun markedImportantInTheDetailMovesUpInTheInbox() {
        mailFrom("flag-sender@example.com", "flag@example.com", "Weekly notes")
        logIn("flag@example.com")
        val inbox = openInbox()
        waitUntil { inbox.list.items.any { it is EmailListEntry.UpdatesCard && it.email.subject == "Weekly notes" } }
        // The row position of the mail's card, computed after the card has appeared.
        val row = inbox.list.items.indexOfFirst { it is EmailListEntry.UpdatesCard && it.email.subject == "Weekly notes" }
        inbox.binding.rvEmailInbox.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // Started for a result, so the inbox can react when the detail screen returns.
        val opened = shadowOf(inbox.requireActivity()).nextStartedActivityForResult
        val detail = Robolectric.buildActivity(EmailDetailActivity::class.java, opened.intent).setup().get()
        val page = detail.page()
        waitUntil { page.binding.subjectTv.text.isNotEmpty() }
        page.binding.markImportantImgEmailDetailAct.performClick()
        // The toggle has gone through once the page reports the important flag changed.
        waitUntil { page.isImportantChanged() }

        detail.finish()
        // The detail screen's result goes back to the inbox, which then shows the mail as an
        // important card.
        shadowOf(inbox.requireActivity()).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(detail).resultIntent)
        waitUntil { inbox.list.items.any { it is EmailListEntry.ImportantCard && it.email.subject == "Weekly notes" } }
    }

    @Test
    fun quickActionFromTheDetailOpensTheMailAgentWithIt() {
        mailFrom("agent-sender@example.com", "agent@example.com", "Quarterly report")
        logIn("agent@example.com")
        // The mail's id is taken from the first page of the normal folder.
        val id = runBlocking { (ApiRepository().fetchEmails("normal", 1) as ApiResult.Success).data.items.first { it.subject == "Quarterly report" }.id }
        // The detail screen is opened directly with the email_id extra.
        val detail = Robolectric.buildActivity(EmailDetailActivity::class.java, Intent(app, EmailDetailActivity::class.java).putExtra("email_id", id)).setup().get()
        val page = detail.page()
        waitUntil { page.binding.subjectTv.text.isNotEmpty() }
        page.binding.actionsLlEmailDetailAct.performClick()

        val actions = Robolectric.buildActivity(MailAgentQuickActionsActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val rows = actions.requireViewById<ViewGroup>(R.id.actions_container_mail_agent_actions)
        // Exactly one row must read "Summarize this email".
        val summarize = (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.single { it.text == "Summarize this email" }
        summarize.performClick()
        val agent = shadowOf(actions).nextStartedActivity
        // The agent screen is built from the intent the action row started.
        val chat = Robolectric.buildActivity(MailAgentActivity::class.java, agent).setup().get()
        val asked = chat.supportFragmentManager.findFragmentById(ResourceIds.fragmentContainer) as ChatFragment
        // The chosen action's text reaches the chat fragment as its ask_content argument.
        assertEquals("Summarize this email", asked.requireArguments().getString("ask_content"))
    }

    @Test
    fun mailOpenedFromTheInboxIsAnsweredAndTheReplyLandsInTheSendersBox() {
        mailFrom("asker@example.com", "replier@example.com", "Lunch today?")
        logIn("replier@example.com")
        // Connects a google mail account for the replier. The wait below needs the sender accounts
        // loaded and the from field showing this address.
        runBlocking { ApiRepository().exchangeOAuthCode(OAuthExchangeCodeParams("google", "code", listOf("mail"))) }
        val box = openInbox()
        // The headers can show before the mail's card does: wait for the card itself.
        fun card() = box.binding.rvEmailInbox.findViewHolderForAdapterPosition(
            box.list.items.indexOfFirst { it is EmailListEntry.UpdatesCard || it is EmailListEntry.ImportantCard })
        waitUntil { card() != null }
        // card() looks the position up again each time, so the click hits the card even if rows
        // above it shifted.
        card()!!.itemView.performClick()
        val detail = Robolectric.buildActivity(EmailDetailActivity::class.java, shadowOf(box.requireActivity()).nextStartedActivity).setup().get()
        val page = detail.page()
        waitUntil { page.binding.subjectTv.text.isNotEmpty() }
        // The Reply row reads "Reply" and is tall enough for a finger.
        val replyRow = page.binding.replLlEmailDetailAct
        // words also asserts that the row is at least 48 dp high.
        assertEquals(listOf("Reply"), words(replyRow))
        replyRow.performClick()

        val sheet = Robolectric.buildActivity(ReplyEmailActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val replySheet = sheet.supportFragmentManager.findFragmentById(ResourceIds.fragmentContainer) as ReplyEmailBottomSheetFragment
        val reply = replySheet.requireView()
        // Both the mail replied to and the sender accounts have loaded, and sending is no longer blocked.
        waitUntil {
            // ViewModelProvider(replySheet) returns the ComposeViewModel scoped to the sheet, the
            // same instance the fragment uses.
            ViewModelProvider(replySheet)[ComposeViewModel::class.java].connectors.value != null &&
            reply.requireViewById<TextView>(R.id.subject_tv_reply_email).text.toString() == "Re: Lunch today?" &&
                reply.requireViewById<TextView>(R.id.from_tv_reply_email).text.toString() == "replier@example.com" &&
                reply.requireViewById<View>(R.id.send_img_reply_email).isEnabled
        }
        reply.requireViewById<EditText>(R.id.body_et_reply_email).setText("Yes, at noon.")
        reply.requireViewById<View>(R.id.send_img_reply_email).performClick()
        // The editor page hands its Markdown back through evaluateJavascript.
        val editor = reply.requireViewById<ViewGroup>(R.id.tiptap_editor_reply_email).getChildAt(0) as WebView
        // Plays the editor page: sending waits for this getMarkdown value, so the reply goes out
        // only after this callback.
        shadowOf(editor).lastEvaluatedJavascriptCallback.onReceiveValue("\"Yes, at noon.\"")
        waitUntil { sheet.isFinishing }

        // Type 2 logs the asker into the existing account, whose box must show the reply as an
        // important card.
        logIn("asker@example.com", 2)
        val inbox = openInbox()
        waitUntil { inbox.list.items.any { it is EmailListEntry.ImportantCard && it.email.subject == "Re: Lunch today?" } }
    }

    @Test
    fun mailComposedToATypedRecipientLandsInTheirBox() {
        logIn("composer@example.com")
        runBlocking { ApiRepository().exchangeOAuthCode(OAuthExchangeCodeParams("google", "code", listOf("mail"))) }
        // The outlook code is URL-safe Base64 of a JSON object naming the account's address, which
        // becomes the second sender.
        val outlookCode = java.util.Base64.getUrlEncoder().encodeToString("""{"email":"work@example.com"}""".toByteArray())
        runBlocking { ApiRepository().exchangeOAuthCode(OAuthExchangeCodeParams("outlook", outlookCode, listOf("mail"))) }
        // As AppNavigator's mail/create link starts it: an empty mail in compose mode.
        val intent = ReplyEmailActivity.launcher.createIntent(app, EmailDetailData(), 1)
        val sheet = Robolectric.buildActivity(ReplyEmailActivity::class.java, intent).setup().get()
        val compose = (sheet.supportFragmentManager.findFragmentById(ResourceIds.fragmentContainer) as ReplyEmailBottomSheetFragment).requireView()
        val from = compose.requireViewById<TextView>(R.id.from_tv_reply_email)
        // The default sender is the account that is logged in.
        waitUntil { from.text == "composer@example.com" }
        // The sender picker marks the current account; switching to the other and reopening marks that one.
        fun senders(): List<View> {
            // Each call opens a new picker dialog; getLatestDialog returns that one.
            compose.requireViewById<View>(R.id.change_from_img_reply_email).performClick()
            val list = ShadowDialog.getLatestDialog().window!!.decorView.requireViewById<RecyclerView>(R.id.recycler_view)
            // Two sender accounts, the composer and the work address, are listed.
            waitUntil { list.childCount == 2 }
            return (0..1).map { list.getChildAt(it) }
        }
        val highlight = sheet.getColor(R.color.text_highlight)
        // A row counts as marked when its title has the highlight colour.
        fun List<View>.marked() = map { it.requireViewById<TextView>(R.id.item_title).currentTextColor == highlight }
        val first = senders()
        assertEquals(listOf(true, false), first.marked())
        first[1].performClick()
        assertEquals("work@example.com", from.text.toString())
        val again = senders()
        assertEquals(listOf(false, true), again.marked())
        // Switching back makes the mail go out from the composer's address, which the last check
        // expects in fromAddr.
        again[0].performClick()
        compose.requireViewById<EditText>(R.id.to_input_et_reply_email).setText("reader@example.com,")
        compose.requireViewById<EditText>(R.id.body_et_reply_email).setText("Minutes attached.")
        compose.requireViewById<View>(R.id.send_img_reply_email).performClick()
        val editor = compose.requireViewById<ViewGroup>(R.id.tiptap_editor_reply_email).getChildAt(0) as WebView
        // Sending waits for the editor's Markdown, given here as a JSON-encoded string.
        shadowOf(editor).lastEvaluatedJavascriptCallback.onReceiveValue("\"Minutes attached.\"")
        waitUntil { sheet.isFinishing }

        // The reader is signed up as a new account and reads the box through the repository.
        logIn("reader@example.com")
        val box = runBlocking { (ApiRepository().fetchEmails("normal", 1) as ApiResult.Success).data.items }
        // The mail from the composer shows the sent body as its snippet.
        assertEquals("Minutes attached.", box.first { it.fromAddr == "composer@example.com" }.snippet)
    }

    @Test
    fun detailOpenedWithoutAMailIdCloses() {
        // With no email_id extra, the screen finishes during setup.
        val detail = Robolectric.buildActivity(EmailDetailActivity::class.java, Intent(app, EmailDetailActivity::class.java)).setup().get()
        assertTrue(detail.isFinishing)
    }
}
