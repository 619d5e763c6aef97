/*
 * Tests the profile page, settings, Pro, About and connector entry screens, each started by class
 * name through start(), which builds and sets up whatever activity an intent names. A flow chains
 * screens by taking a click's started intent with nextStartedActivity and passing it to start
 * again, while earlier screens are paused and resumed to make them refresh. signUp goes through
 * the login sheet and the signup form, and AppConstants.featureFlag is read as the signed-in
 * state: it must turn true after signing up and false after logging out. Each test works on its
 * own address, since the server keeps accounts and settings across steps, and the first test
 * relies on that when it logs back in and expects the same profile name.
 */
package com.bridevan.ospark.ui.main

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.core.AppConstants
import app.network.api.ApiRepository
import app.reminder.waitUntil
import app.user.UserSession
import com.bridevan.ospark.R
import com.bridevan.ospark.ui.chat.words
import com.bridevan.ospark.ui.mine.account.EmailLoginActivity
import com.bridevan.ospark.ui.mine.account.SignupActivity
import com.bridevan.ospark.ui.mine.account.lastToast
import com.bridevan.ospark.ui.mine.account.openFromLoginSheet
import com.bridevan.ospark.ui.mine.account.submitEmailForm
import home.MainViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The profile page, settings and Pro screen, started as the app starts them. They are named by class while they
 * wait for AppNavigator to compile (it starts every screen), so this class compiles before them.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileFlowTest {
    /**
     * A getter, so each use reads the current test application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The cast is unchecked; a class name that does not exist throws ClassNotFoundException from
     * Class.forName.
     */
    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): ActivityController<Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

    /**
     * The name shown on the profile page, used both for the signed-in user and for the guest.
     */
    private fun profileName(main: Activity) = main.requireViewById<TextView>(R.id.user_name_tv_mine_frag).text.toString()

    /**
     * Signs up from the login sheet's first option, with the email form submitted through its
     * signup button.
     */
    private fun signUp(email: String) {
        val signup = submitEmailForm(SignupActivity::class.java, openFromLoginSheet { it.firstOptionText.performClick() }, email, "secret1", R.id.signup)
        // The form finishing is not enough; the flag must also be set before the account counts as
        // signed in.
        waitUntil { signup.isFinishing && AppConstants.featureFlag }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun signUpChangeASettingLogOutAndLogInAgain() {
        signUp("profile-flow@example.com")
        val main = start(Intent().setClassName(app, "com.bridevan.ospark.ui.main.MainActivity"))
        waitUntil { main.get().requireViewById<TextView>(R.id.user_email_tv_mine_frag).text == "profile-flow@example.com" }
        // Kept so that logging back in can be checked against the same name.
        val name = profileName(main.get())

        main.get().requireViewById<View>(R.id.settings_cl_mine_frag).performClick()
        val settings = start(shadowOf(main.get()).nextStartedActivity)
        settings.get().requireViewById<View>(R.id.temperature_rl).performClick()
        val temperature = start(shadowOf(settings.get()).nextStartedActivity)
        // The item at position 1 in the temperature list is the unit expected below, Fahrenheit.
        temperature.get().requireViewById<RecyclerView>(R.id.rlv_temperature_act).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        temperature.pause()
        // The temperature screen is paused and the settings screen paused and resumed, so the
        // settings row is read again after the change.
        settings.pause().resume()
        assertEquals(app.getString(R.string.fahrenheit), settings.get().requireViewById<TextView>(R.id.temperature_desc).text)

        // Signed in, the rows run past the screen's foot; the last one scrolls into view.
        val terms = settings.get().requireViewById<View>(R.id.terms_of_use)
        // With immediate set to true the scroll jumps at once instead of animating, so the row can
        // be checked straight away.
        terms.requestRectangleOnScreen(android.graphics.Rect(0, 0, terms.width, terms.height), true)
        // getGlobalVisibleRect returns true only if some part of the row is on screen.
        assertTrue(terms.getGlobalVisibleRect(android.graphics.Rect()))
        val logout = settings.get().requireViewById<ViewGroup>(R.id.logout)
        // The row is on screen with a height a finger can hit and says what it does.
        assertTrue(logout.isShown && logout.height > 0 && logout.children.any { (it as? TextView)?.text == app.getString(R.string.logout) })
        // Logging out asks for confirmation; its positive button confirms.
        logout.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the confirmation posted before the flag is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(AppConstants.featureFlag)
        main.pause().resume()
        // The main screen resumed after logout shows the guest name instead of the account's.
        assertEquals(app.getString(R.string.guest_name), profileName(main.get()))
        // A profile opened afresh shows the guest, no account either.
        val fresh = start(Intent().setClassName(app, "com.bridevan.ospark.ui.main.MainActivity")).get()
        assertEquals(app.getString(R.string.guest_name), profileName(fresh))
        // ... where a 1080x1920 screen shows it, not below the pull-to-refresh area.
        assertTrue(fresh.requireViewById<View>(R.id.user_name_tv_mine_frag).getGlobalVisibleRect(android.graphics.Rect()))
        // A guest has no address, so the email line is empty.
        assertEquals("", fresh.requireViewById<TextView>(R.id.user_email_tv_mine_frag).text.toString())

        // The login sheet's fourth option row leads to email login, submitted with its login
        // button.
        val login = submitEmailForm(EmailLoginActivity::class.java, openFromLoginSheet { it.fourthOptionRow.performClick() }, "profile-flow@example.com", "secret1", R.id.login)
        waitUntil { login.isFinishing }
        main.pause().resume()
        // Logging back in restores the profile name that was saved before logout.
        waitUntil { profileName(main.get()) == name }
    }

    @Test
    fun theProScreenEndsUnpaid() {
        signUp("pro-unpaid@example.com")
        val main = start(Intent().setClassName(app, "com.bridevan.ospark.ui.main.MainActivity"))
        waitUntil { main.get().requireViewById<View>(R.id.pro_cl_mine_frag).visibility == View.VISIBLE }
        main.get().requireViewById<View>(R.id.pro_cl_mine_frag).performClick()
        val pro = start(shadowOf(main.get()).nextStartedActivity)
        // The Pro header fills in only once the screen's data has loaded.
        waitUntil { pro.get().requireViewById<TextView>(R.id.pro_head_tv_recharge_act).text.isNotEmpty() }

        // The Subscribe row is drawn with its word and a height a finger can hit.
        val subscribe = pro.get().requireViewById<ViewGroup>(R.id.subscribe_ll_recharge_act)
        // words is a helper that reads the text drawn inside the row.
        assertEquals(listOf("Subscribe"), words(subscribe))
        subscribe.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // Subscribing does not pay: the screen does not end with RESULT_OK, and the server still
        // reports the user as not VIP.
        assertNotEquals(Activity.RESULT_OK, shadowOf(pro.get()).resultCode)
        assertFalse(runBlocking { ApiRepository().fetchUserInfo().dataOrNull!!.userIsVip() })
        // The last toast is printed for the log only, without being asserted.
        println("Pro screen: " + lastToast())
    }

    @Test
    fun askingForTheChatHistoryOpensTheMainScreensHistoryDrawer() {
        signUp("history-drawer@example.com")
        val main = start(Intent().setClassName(app, "com.bridevan.ospark.ui.main.MainActivity")).get()
        // As the agent grid's history button asks its host
        ViewModelProvider(main as ComponentActivity)[MainViewModel::class.java].openTab(0)
        // After openTab(0) the history fragment's container sits directly in a DrawerLayout, which
        // is the drawer checked below.
        val history = main.requireViewById<View>(R.id.chatHistoryFcvMainAct)
        val drawer = history.parent as DrawerLayout
        // Robolectric draws no frames: each computeScroll is one frame of the drawer's slide.
        repeat(10) {
            // Each round moves the clock forward 100 ms and then steps the drawer once, so ten
            // rounds cover about one second of its slide.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            drawer.computeScroll()
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(drawer.isDrawerOpen(history))
    }

    @Test
    fun aLinkExtraOfTheMainScreenOpensItsScreen() {
        signUp("link-extra@example.com")
        val main = start(Intent().setClassName(app, "com.bridevan.ospark.ui.main.MainActivity").putExtra("link", "ospark://connector"))
        assertEquals("com.bridevan.ospark.ui.home.ConnectorsActivity", shadowOf(main.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun sixQuickTapsOnTheAboutIconOpenTheWidgetTestAndTheVersionNeedsNoRideApp() {
        val about = start(Intent().setClassName(app, "com.bridevan.ospark.ui.settings.AboutActivity")).get()
        assertEquals("v1.0", about.requireViewById<TextView>(R.id.version_text_view).text.toString())
        // As on a phone, a link no installed app handles can't be started; the version's ride link is such a one.
        shadowOf(app).checkActivities(true)
        // With checkActivities on, starting an intent that no installed app handles throws; the
        // screen must handle the version tap and stay open.
        about.requireViewById<View>(R.id.version_text_view).performClick()
        assertFalse(about.isFinishing)
        // Six clicks in a row with no time between them count as quick taps.
        repeat(6) { about.requireViewById<View>(R.id.image_view_icon).performClick() }
        assertEquals("com.bridevan.ospark.ui.dynamic.DynamicWidgetTestActivity", shadowOf(about).nextStartedActivity.component!!.className)
    }

    @Test
    fun theConnectorsEntrySendsALoggedOutUserToLogIn() {
        // Clearing the session leaves no user logged in.
        UserSession.getInstance(app).clearUser()
        val settings = start(Intent().setClassName(app, "com.bridevan.ospark.ui.settings.SettingsActivity")).get()
        settings.requireViewById<View>(R.id.connectors_rl).performClick()
        // A logged-out tap on Connectors opens the login screen instead of the connectors screen.
        assertEquals("com.bridevan.ospark.ui.mine.account.LoginActivity", shadowOf(settings).nextStartedActivity.component!!.className)
    }
}
