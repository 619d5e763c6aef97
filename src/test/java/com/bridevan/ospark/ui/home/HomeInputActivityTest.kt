/*
 * Tests the home input screen as the deep link opens it, found by class name and built step by
 * step through its Robolectric lifecycle so that a delay can fall between its creation and its
 * start. send types into the ask field, waits for the send control to become enabled, clicks it
 * and returns the intent that click started. The first test follows the welcome text and its
 * question list as they stream in, opens the chat from a question, opens all agents, and then
 * checks that after a chat the welcome names it. The second checks that typed text is routed to
 * the chat and a typed address to the browser.
 */
package com.bridevan.ospark.ui.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.bridevan.ospark.R
import com.bridevan.ospark.ui.chat.ChatActivity
import com.bridevan.ospark.ui.chat.chatWithReply
import com.bridevan.ospark.ui.chat.logInNewUser
import com.bridevan.ospark.ui.chat.waitUntil
import com.bridevan.ospark.web.YSWebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeInputActivityTest {
    /** As the deep link ospark://input opens it (AppNavigator.openDeepLink); [startMs] is how long its start takes after its creation. */
    private fun openHomeInput(startMs: Long = 0): Activity {
        // The screen is named by string and resolved at run time with Class.forName.
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), "com.bridevan.ospark.ui.home.HomeInputActivity")
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).create()
        // Sleeping between create and start lets the screen's connection run ahead of its start,
        // as on a slow device.
        Thread.sleep(startMs)
        // These are the steps setup() would run, called one by one so that the delay can sit
        // before start.
        return screen.start().postCreate(null).resume().visible().get()
    }

    private fun send(home: Activity, text: String): Intent {
        home.requireViewById<EditText>(R.id.question_edt_ask_frag).setText(text)
        val send = home.requireViewById<View>(R.id.voice_input_icon_ask_frag)
        // The send control stays disabled until the typed text has been taken in.
        waitUntil { send.isEnabled }
        send.performClick()
        // The click's started intent, or null if nothing was started.
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun theWelcomeAndItsQuestionsStreamInAndAQuestionOpensTheChat() {
        logInNewUser()
        val home = openHomeInput()
        // The elvis binds before the comparison, so this reads (childCount ?: 0) > 0, and a
        // missing list counts as empty.
        waitUntil { home.findViewById<ViewGroup>(R.id.questions_ll_chat_welcome)?.childCount ?: 0 > 0 }
        // The ask box, hidden until the first layout, is shown at rest.
        val askBox = home.requireViewById<View>(R.id.ask_input_home_input_act)
        // Alpha reaches 1 only when the ask box's entrance animation has finished.
        waitUntil { askBox.alpha == 1f }
        assertTrue(askBox.isShown)
        assertEquals(0f, askBox.translationY)
        assertTrue(home.requireViewById<TextView>(R.id.title_tv_chat_welcome).text.contains("assistant"))

        val question = home.requireViewById<ViewGroup>(R.id.questions_ll_chat_welcome).getChildAt(0)
        val title = question.requireViewById<TextView>(R.id.question_tv_welcome_questions_item).text.toString()
        question.performClick()
        val chat = shadowOf(home).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // The chat receives the clicked question's own text as its ask_content.
        assertEquals(title, chat.getStringExtra("ask_content"))

        val allAgents = home.requireViewById<TextView>(R.id.all_agents_tv_home_input_act)
        assertEquals("All agents", allAgents.text.toString())
        allAgents.performClick()
        assertEquals("com.bridevan.ospark.ui.agent.AllAgentActivity", shadowOf(home).nextStartedActivity.component!!.className)

        // After a chat the welcome names it, also on a loaded machine, where the screen starts a while after it connects.
        chatWithReply("Weekend hiking plan")
        // A 300 ms gap between create and start, the loaded-machine case.
        val again = openHomeInput(startMs = 300)
        waitUntil { again.findViewById<ViewGroup>(R.id.questions_ll_chat_welcome)?.childCount ?: 0 > 0 }
        val welcome = again.requireViewById<TextView>(R.id.title_tv_chat_welcome).text.toString()
        // The welcome text is passed as the assertion message, so a failure shows what was
        // actually written.
        assertTrue(welcome, welcome.endsWith("Last time we talked about “Weekend hiking plan”."))
    }

    @Test
    fun aTypedQuestionGoesToTheChatAndATypedAddressToTheBrowser() {
        val chat = send(openHomeInput(), "Plan my week")
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // A typed question goes to the super_agent chat.
        assertEquals("super_agent", chat.getStringExtra("agent_key"))
        assertEquals("Plan my week", chat.getStringExtra("ask_content"))

        val web = send(openHomeInput(), "example.com")
        assertEquals(YSWebviewActivity::class.java.name, web.component!!.className)
        assertEquals("https://example.com", web.getStringExtra("url"))
    }
}
