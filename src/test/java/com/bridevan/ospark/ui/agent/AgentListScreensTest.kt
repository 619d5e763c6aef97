/*
 * Robolectric tests that drive the agent screens a signed-in user reaches: the all-agents list,
 * the agent grid opened through AppNavigator.launchAgent, and PdfAgentActivity. Helpers play the
 * system's part. document writes a file of a chosen size into the cache and exposes it through the
 * app's FileProvider. pick answers the ACTION_OPEN_DOCUMENT request that the screen started. tap
 * scrolls a RecyclerView until a row is bound, then clicks it. Every test calls logInNewUser
 * first, and forgetHistory resets the shared history store after each one.
 */
package com.bridevan.ospark.ui.agent

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.common.AppNavigator
import app.core.UploadLimits
import app.ui.adapters.AgentFragmentAdapter
import chat.history.ChatHistoryStore
import com.bridevan.ospark.R
import com.bridevan.ospark.common.bean.AgentData
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.bridevan.ospark.ui.chat.ChatActivity
import com.bridevan.ospark.ui.chat.ChatHistoryActivity
import com.bridevan.ospark.ui.chat.logInNewUser
import com.bridevan.ospark.ui.chat.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.RandomAccessFile

/** All agents, the agent grid sheet and the PDF agent, started as the app starts them. */
@RunWith(RobolectricTestRunner::class)
class AgentListScreensTest {
    /**
     * A getter rather than a stored value, so each access reads the application Robolectric set up
     * for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** All agents' history drawer fills the process-wide history store for this test's user: emptied for the next. */
    @After
    fun forgetHistory() = ChatHistoryStore.reset()

    /** A document of [size] bytes, handed over as a picker does: a content URI naming it. */
    private fun document(name: String, size: Long): Uri {
        // The authority is the package name plus ".fileprovider". resolveContentProvider must find
        // a provider under this name, or the !! fails the test.
        val authority = "${app.packageName}.fileprovider"
        // The provider is built only when ShadowContentResolver does not yet know the authority,
        // so calling document twice in one test registers it once.
        if (ShadowContentResolver.getProvider(Uri.parse("content://$authority")) == null) {
            Robolectric.buildContentProvider(FileProvider::class.java)
                .create(app.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA)!!)
        }
        // setLength gives the file its size without the test writing any bytes. This keeps a file
        // just over the upload limit cheap to make.
        val file = File(app.cacheDir, name).apply { RandomAccessFile(this, "rw").use { it.setLength(size) } }
        // The screen receives a content URI and must learn the name and size through the provider,
        // as it would from a real picker.
        return FileProvider.getUriForFile(app, authority, file)
    }

    /** Answers the document picker the screen opened with [document], or cancels it. */
    private fun pick(activity: Activity, document: Uri?) {
        // The request intent is also the next plain started activity. Comparing the two consumes
        // it from that queue too, so later nextStartedActivity calls see only what was started
        // after the picker.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(pick.intent, shadowOf(activity).nextStartedActivity)
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        // A null document is answered with RESULT_CANCELED. The data intent then carries no URI.
        shadowOf(activity).receiveResult(pick.intent, if (document == null) Activity.RESULT_CANCELED else Activity.RESULT_OK,
            Intent().setData(document))
    }

    /**
     * Checks the intent the PDF flow ends in: ChatActivity, the chat_pdf_agent key, and exactly
     * one attachment with the picked file's name and a non-blank id.
     */
    private fun assertPdfChat(opened: Intent, name: String) {
        assertEquals(ChatActivity::class.java.name, opened.component!!.className)
        assertEquals("chat_pdf_agent", opened.getStringExtra("agent_key"))
        val sent = opened.getParcelableArrayListExtra<UploadFileResultData>("chat_attachment")!!.single()
        assertEquals(name, sent.name)
        assertTrue(sent.attachmentId.isNotBlank())
    }

    /**
     * A row that is off screen has no view holder until the list scrolls and lays it out, so the
     * click waits for the holder at that position to bind.
     */
    private fun tap(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun allAgentsListsTheCategoriesOpensAnAgentAndSendsAnAsk() {
        logInNewUser()
        val activity = Robolectric.buildActivity(AllAgentActivity::class.java).setup().get()
        val list = activity.binding.agentRlvAllAgentAct
        // Four category rows plus a bound first row mean the categories have loaded.
        waitUntil { list.adapter!!.itemCount == 4 && list.findViewHolderForAdapterPosition(0) != null }
        val general = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(activity.binding.loadingAllAgentAct.visibility != android.view.View.VISIBLE)
        // The tap goes to position 0 of the agent list nested inside the first category row. That
        // agent is expected to be super_agent.
        tap(general.requireViewById(R.id.agents_rlv_category_agent_item), 0)
        assertEquals("super_agent", shadowOf(activity).nextStartedActivity.getStringExtra("agent_key"))

        val input = activity.binding.askInputViewAllAgentAct
        input.inputText = "Plan a weekend in Lisbon"
        // After the text is set, the click waits until the send control reports itself enabled.
        waitUntil { input.binding.voiceInputIconAskFrag.isEnabled }
        input.binding.voiceInputIconAskFrag.performClick()
        val ask = shadowOf(activity).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, ask.component!!.className)
        assertEquals("super_agent", ask.getStringExtra("agent_key"))
        assertEquals("Plan a weekend in Lisbon", ask.getStringExtra("ask_content"))
        // Sending is expected to clear the ask box.
        assertEquals("", input.inputText)
    }

    @Test
    fun theAgentGridOpensAgentScreensHistoryAndAChatAboutAnUploadedPdf() {
        logInNewUser()
        // A bare Activity plays the launcher. launchAgent records the sheet's intent on it, and
        // that intent is replayed to build AgentActivity.
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        AppNavigator.launchAgent(home, AgentData(key = "all_agent"))
        val host = Robolectric.buildActivity(AgentActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val fragment = host.supportFragmentManager.fragments.filterIsInstance<AgentFragment>().single()
        val grid = fragment.binding.agentListRlvAgentFrag
        waitUntil { grid.adapter!!.itemCount > 0 }
        // Positions are looked up by agent key, so the test does not depend on grid order.
        // indexOfFirst gives -1 for a key that is absent.
        fun indexOf(key: String) = (grid.adapter as AgentFragmentAdapter).items.indexOfFirst { (it as AgentData).key == key }

        tap(grid, indexOf("image_agent"))
        assertEquals(ImageAgentActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        fragment.binding.openChatHistoryImgAgentFrag.performClick()
        assertEquals(ChatHistoryActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        tap(grid, indexOf("chat_pdf_agent"))
        // 3000 bytes is far below UploadLimits.MAX_UPLOAD_FILE_SIZE, so the upload proceeds.
        pick(host, document("minutes.pdf", 3000))
        // The chat is started only after the upload finishes off the main flow, so the test waits
        // for a started activity before reading it.
        waitUntil { shadowOf(host).peekNextStartedActivity() != null }
        assertPdfChat(shadowOf(host).nextStartedActivity, "minutes.pdf")
    }

    @Test
    fun thePdfAgentUploadsThePickedFileAndOpensTheChatWithIt() {
        logInNewUser()
        val pdf = Robolectric.buildActivity(PdfAgentActivity::class.java).setup().get()
        pick(pdf, document("report.pdf", 5000))
        // The test waits for the screen to finish, then reads the chat it started.
        waitUntil { pdf.isFinishing }
        assertPdfChat(shadowOf(pdf).nextStartedActivity, "report.pdf")
    }

    @Test
    fun aPdfOverTheUploadLimitIsRefusedAndACancelledPickClosesTheScreen() {
        logInNewUser()
        val tooLarge = Robolectric.buildActivity(PdfAgentActivity::class.java).setup().get()
        // MAX_UPLOAD_FILE_SIZE + 1 bytes is just past the limit. The screen is expected to show
        // the size toast, start nothing and finish.
        pick(tooLarge, document("huge.pdf", UploadLimits.MAX_UPLOAD_FILE_SIZE + 1L))
        waitUntil { tooLarge.isFinishing }
        assertNull(shadowOf(tooLarge).nextStartedActivity)
        assertEquals("文件过大，请选择 20MB 以下的文件", ShadowToast.getTextOfLatestToast())

        val cancelled = Robolectric.buildActivity(PdfAgentActivity::class.java).setup().get()
        // A cancelled pick also finishes the screen without starting a chat.
        pick(cancelled, null)
        waitUntil { cancelled.isFinishing }
        assertNull(shadowOf(cancelled).nextStartedActivity)
    }
}
