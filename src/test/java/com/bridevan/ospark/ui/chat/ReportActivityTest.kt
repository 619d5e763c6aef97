/*
 * Runs the report screen under Robolectric in two ways. In the first test, a signed-in user
 * reports a real chat reply, and the screen finishes once the submit succeeds. In the second, a
 * recreated screen holds exactly one report sheet, and its close button ends the screen. The first
 * test relies on the shared chat helpers to register, sign in and wait for a streamed reply, then
 * passes that reply's id as the content to report.
 */
package com.bridevan.ospark.ui.chat

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bridevan.ospark.R
import com.bridevan.ospark.common.bean.ChatMessage
import com.bridevan.ospark.ui.chat.view.ReportDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {
    @Test
    fun aReportOnAReplyIsSent() {
        logInNewUser()
        // chatWithReply has already waited until at least one finished, non-blank reply exists, so
        // first() cannot throw here.
        val reply = replies(chatFragment(chatWithReply("Tell me a joke"))).first() as ChatMessage
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportActivity::class.java)
            .putExtra(ReportActivity.EXTRA_CONTENT_ID, reply.id).putExtra(ReportActivity.EXTRA_CONTENT_TYPE, "message")
        val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        val dialog = activity.supportFragmentManager.fragments.first { it is ReportDialogFragment }.requireView()
        val types = dialog.findViewById<RecyclerView>(R.id.report_type_rlv_report_dialog)!!
        // The report types load asynchronously, so the list must have rows before row 0 can be
        // clicked.
        waitUntil { types.childCount > 0 }

        assertEquals(listOf("Report", "Tell us more (optional)"), listOf(dialog.findViewById<android.widget.TextView>(R.id.title_tv_report_dialog)!!.text.toString(),
            dialog.findViewById<EditText>(R.id.report_content_edt_report_dialog)!!.hint?.toString()))
        types.getChildAt(0).performClick()
        dialog.findViewById<EditText>(R.id.report_content_edt_report_dialog)!!.setText("Not funny at all")
        dialog.findViewById<android.view.View>(R.id.submit_btn_report_dialog)!!.performClick()
        // The screen finishing is the only sign that the submit went through; waitUntil throws
        // "timed out" after 15 seconds otherwise.
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun afterRecreationOneReportSheetShowsAndClosingItLeaves() {
        val controller = Robolectric.buildActivity(ReportActivity::class.java).setup()
        // recreate() runs the destroy-and-restore path, so single() below fails if a restored
        // sheet and a newly added one both exist.
        val activity = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ReportDialogFragment>().single()
        sheet.requireView().findViewById<android.view.View>(R.id.close_img_report_dialog)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
