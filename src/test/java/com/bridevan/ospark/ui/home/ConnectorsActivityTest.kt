package com.bridevan.ospark.ui.home

import android.content.Intent
import android.view.View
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

@RunWith(RobolectricTestRunner::class)
class ConnectorsActivityTest {
    private fun connected(): List<String?> = runBlocking { ApiRepository().fetchEmailAccounts().dataOrNull!!.map { it.capability } }

    @Test
    fun anUnboundMailAccountLeavesTheCalendarBound() {
        val login = LoginViewModel()
        login.login(1, "connectors@example.com", "secret1", "")
        waitUntil { login.loginResult.value != null }
        val binder = ConnectorViewModel()
        binder.exchangeOAuthCode("google", "code-for-mail", 0)
        waitUntil { binder.bindResult.value != null }
        binder.exchangeOAuthCode("google", "code-for-calendar", 1)
        waitUntil { binder.bindResult.value!!.getOrThrow().bindType == 1 }

        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(ConnectorsActivity::class.java, Intent(app, ConnectorsActivity::class.java)).setup().get()
        val mail = { screen.findViewById<View>(R.id.slot_connector1) }
        waitUntil { mail()?.findViewById<TextView>(R.id.tv_account_email)?.text == "connectors@example.com" }

        mail()!!.requireViewById<View>(R.id.switch_account).performClick()
        waitUntil { mail()!!.findViewById<View>(R.id.btn_connect) != null }

        assertNull(mail()!!.findViewById<View>(R.id.tv_account_email))
        assertEquals(listOf("calendar"), connected())
        assertEquals("connectors@example.com", screen.requireViewById<View>(R.id.slot_connector2).requireViewById<TextView>(R.id.tv_account_email).text)
    }
}
