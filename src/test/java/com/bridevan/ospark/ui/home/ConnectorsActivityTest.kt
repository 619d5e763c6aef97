/*
 * Tests of the connectors screen under Robolectric, each checking both what the slots show and
 * what the server reports through ApiRepository afterwards. Every test first logs a user in with
 * LoginViewModel and waits for its result, since the screen and the fetches need a session.
 * connectMail drives the sign-in path end to end: the slot's click raises an IntentSender request,
 * sending it starts GoogleSignInActivity, a button there finishes it, and its result is handed
 * back through the screen's activity result registry. connected() reads the bound capabilities
 * afterwards, so the view state and the server state are asserted separately.
 */
package com.bridevan.ospark.ui.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.login.LoginViewModel
import app.network.api.ApiRepository
import app.reminder.waitUntil
import com.bridevan.ospark.R
import connector.ConnectorViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.bridevan.ospark.ui.mine.account.lastToast
import signin.GoogleSignInActivity

@RunWith(RobolectricTestRunner::class)
class ConnectorsActivityTest {
    /**
     * runBlocking waits on the suspend fetch; dataOrNull!! fails the test if the fetch returns no
     * data, and the result is one capability per bound account, for example listOf("mail") after a
     * mail connect.
     */
    private fun connected(): List<String?> = runBlocking { ApiRepository().fetchEmailAccounts().dataOrNull!!.map { it.capability } }

    /** Logs in, opens the screen and presses the mail slot's Connect, answered with the given button of the sign-in stand-in. */
    private fun connectMail(email: String, button: Int): ConnectorsActivity {
        val login = LoginViewModel()
        login.login(1, email, "secret1", "")
        waitUntil { login.loginResult.value != null }
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(ConnectorsActivity::class.java, Intent(app, ConnectorsActivity::class.java)).setup().get()
        // A lambda rather than a value, so each call looks the slot up again once its content has
        // loaded.
        val slot = { screen.findViewById<ViewGroup>(R.id.slot_connector1) }
        waitUntil { slot()?.findViewById<View>(R.id.btn_connect) != null }
        // The click goes to the slot's first child, and only after btn_connect exists inside it.
        slot()!!.getChildAt(0).performClick()
        waitUntil { shadowOf(screen).lastIntentSenderRequest != null }
        val request = shadowOf(screen).lastIntentSenderRequest
        // Sending the request starts its intent, which Robolectric records as the application's
        // next started activity.
        request.send()
        val consent = Robolectric.buildActivity(GoogleSignInActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        consent.requireViewById<View>(button).performClick()
        // Robolectric does not route the consent screen's result back by itself; dispatching it
        // under the request's code hands the result code and intent to the callback registered for
        // that request.
        screen.activityResultRegistry.dispatchResult(request.requestCode, shadowOf(consent).resultCode, shadowOf(consent).resultIntent)
        return screen
    }

    @Test
    fun connectBindsTheGoogleAccountToTheMailSlot() {
        val screen = connectMail("google-connect@example.com", android.R.id.button1)
        // The slot shows the Google account's address, not the address used to log in.
        waitUntil { screen.findViewById<View>(R.id.slot_connector1)?.findViewById<TextView>(R.id.tv_account_email)?.text == "google.user@example.com" }
        assertEquals(listOf("mail"), connected())
    }

    @Test
    fun aRefusedConnectShowsTheFailure() {
        connectMail("google-refuse@example.com", android.R.id.button2)
        // button2 refuses, so the screen reports the failure and nothing is bound.
        waitUntil { lastToast() == "Connection failed" }
        assertEquals(emptyList<String>(), connected())
    }

    @Test
    fun anUnboundMailAccountLeavesTheCalendarBound() {
        val login = LoginViewModel()
        login.login(1, "connectors@example.com", "secret1", "")
        waitUntil { login.loginResult.value != null }
        val binder = ConnectorViewModel()
        // The last argument is the bind type: 0 binds mail here and 1 binds the calendar.
        binder.exchangeOAuthCode("google", "code-for-mail", 0)
        waitUntil { binder.bindResult.value != null }
        binder.exchangeOAuthCode("google", "code-for-calendar", 1)
        // bindResult still holds the mail bind's result, so waiting for non-null would pass at
        // once; waiting for bindType 1 makes sure the calendar bind has landed.
        waitUntil { binder.bindResult.value!!.getOrThrow().bindType == 1 }

        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(ConnectorsActivity::class.java, Intent(app, ConnectorsActivity::class.java)).setup().get()
        val mail = { screen.findViewById<View>(R.id.slot_connector1) }
        waitUntil { mail()?.findViewById<TextView>(R.id.tv_account_email)?.text == "connectors@example.com" }

        // Switching the account in the mail slot unbinds it, and the slot falls back to its
        // Connect button.
        mail()!!.requireViewById<View>(R.id.switch_account).performClick()
        waitUntil { mail()!!.findViewById<View>(R.id.btn_connect) != null }

        assertNull(mail()!!.findViewById<View>(R.id.tv_account_email))
        assertEquals(listOf("calendar"), connected())
        // The calendar slot keeps showing the login address after the mail slot is cleared.
        assertEquals("connectors@example.com", screen.requireViewById<View>(R.id.slot_connector2).requireViewById<TextView>(R.id.tv_account_email).text)
    }
}
