/*
 * Drives the account screens under Robolectric and checks the session each flow leaves behind.
 * openFromLoginSheet builds LoginActivity and lets its fragment attach. It then hands the single
 * QuickLoginFragment to a click callback and returns whatever Intent that click started.
 * submitEmailForm builds a screen from such an Intent or an empty one, fills both fields and
 * clicks a button. Results arrive after the click returns, so the tests poll with waitUntil and
 * read the outcome from the UserSession singleton, AppConstants.featureFlag, AppConfig.accessToken
 * or the latest toast. Flows that must prove a fresh login clear the shared session first.
 */
package com.bridevan.ospark.ui.mine.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.core.AppConstants
import app.login.LoginViewModel
import app.reminder.waitUntil
import app.user.UserSession
import com.bridevan.ospark.R
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import signin.GoogleSignInActivity

/** The text of the app's own toast (BaseActivity.showToast). */
fun lastToast(): String? =
    ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text_view_title)?.text?.toString()

/** Starts the log-in sheet as the home screen's profile entry does and picks one of its options. */
fun openFromLoginSheet(pick: (QuickLoginFragment) -> Unit): Intent {
    val app = RuntimeEnvironment.getApplication()
    val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
    // Fragment transactions queued while the activity was created run only once the main looper
    // drains. Without this idle the fragment list can be empty and single() below throws, as it
    // also does if two QuickLoginFragment instances are attached.
    shadowOf(android.os.Looper.getMainLooper()).idle()
    pick(login.supportFragmentManager.fragments.filterIsInstance<QuickLoginFragment>().single())
    // Null when the click started no activity; callers dereference the component with !!, so such
    // a click fails the test there.
    return shadowOf(login).nextStartedActivity
}

/** Fills the email form of the sign-up or email log-in screen and sends it. */
fun <T : Activity> submitEmailForm(cls: Class<T>, intent: Intent, email: String, password: String, button: Int): T {
    val screen = Robolectric.buildActivity(cls, intent).setup().get()
    screen.requireViewById<EditText>(R.id.user_name).setText(email)
    screen.requireViewById<EditText>(R.id.password).setText(password)
    // The click returns before any request completes, so callers wait on isFinishing, a toast or
    // the session instead of asserting at once.
    screen.requireViewById<android.view.View>(button).performClick()
    return screen
}

/** "Continue with Google" on the log-in sheet, answered with the given button of the sign-in stand-in's chooser. */
fun continueWithGoogle(button: Int) {
    // Robolectric's system credential service never answers; without one, androidx.credentials takes the
    // provider the manifest names, the sign-in stand-in (stubs/signin).
    ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
    // A session left by an earlier test would let the success case's wait pass without this
    // sign-in.
    UserSession.getInstance(RuntimeEnvironment.getApplication()).clearUser()
    val chooser = openFromLoginSheet { it.fifthOptionRow.performClick() }
    // The chooser Intent from the sheet is replayed into GoogleSignInActivity. button1, the
    // positive dialog button, accepts the account and button2, the negative one, cancels; that is
    // all that separates the two sign-in tests.
    Robolectric.buildActivity(GoogleSignInActivity::class.java, chooser).setup().get().requireViewById<View>(button).performClick()
}

@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    @Test
    fun continueWithGoogleLogsInAsTheGoogleAccount() {
        continueWithGoogle(android.R.id.button1)
        val app = RuntimeEnvironment.getApplication()
        // The stored email is the signal that the asynchronous sign-in has finished; the name is
        // checked only after it.
        waitUntil { UserSession.getInstance(app).getUserInfo()?.userEmail == "google.user@example.com" }
        assertEquals("Google User", UserSession.getInstance(app).getUserInfo()!!.userName)
        assertTrue(AppConstants.featureFlag)
    }

    @Test
    fun aCancelledGoogleSignInLeavesNoSession() {
        continueWithGoogle(android.R.id.button2)
        waitUntil { lastToast()?.startsWith("Google sign-in failed") == true }
        assertFalse(AppConstants.featureFlag)
    }

    @Test
    fun signUpFromTheLoginSheetKeepsTheSessionAndTheProfile() {
        UserSession.getInstance(RuntimeEnvironment.getApplication()).clearUser()
        val intent = openFromLoginSheet { it.firstOptionText.performClick() }
        assertEquals(SignupActivity::class.java.name, intent.component!!.className)

        // The sheet's Intent is passed on, so the sign-up screen sees whatever extras the sheet
        // put in it.
        val signup = submitEmailForm(SignupActivity::class.java, intent, "signup-sheet@example.com", "secret1", R.id.signup)
        // Finishing is the success signal; a refused form stays open, as the wrong-password test
        // checks.
        waitUntil { signup.isFinishing }

        assertTrue(AppConstants.featureFlag)
        assertTrue(AppConfig.accessToken.isNotBlank())
        waitUntil { UserSession.getInstance(signup).getUserInfo()?.userEmail == "signup-sheet@example.com" }
    }

    @Test
    fun anAddressWithALongDomainEndingSignsUpResetsAndLogsIn() {
        // The address ends in a six-letter top-level part, and sign-up, password reset and email
        // login must each accept it for the test to reach its last assertion.
        val email = "long-ending@example.online"
        val signup = submitEmailForm(SignupActivity::class.java, Intent(), email, "secret1", R.id.signup)
        waitUntil { signup.isFinishing }
        val reset = Robolectric.buildActivity(RestPswActivity::class.java).setup().get()
        reset.requireViewById<EditText>(R.id.user_name).setText(email)
        reset.requireViewById<View>(R.id.reset).performClick()
        waitUntil { reset.isFinishing }

        // Sign-up left the user logged in; clearing here makes the featureFlag check below depend
        // on the email login alone.
        UserSession.getInstance(RuntimeEnvironment.getApplication()).clearUser()
        val login = submitEmailForm(EmailLoginActivity::class.java, Intent(), email, "secret1", R.id.login)
        waitUntil { login.isFinishing }
        assertTrue(AppConstants.featureFlag)
    }

    @Test
    fun aWrongPasswordIsRefusedWithItsMessage() {
        val register = LoginViewModel()
        // A first request with secret1 is awaited until loginResult holds any outcome. The form
        // below then sends secret2 for the same address, after the session that request may have
        // opened is cleared.
        register.login(1, "wrong-password@example.com", "secret1", "")
        waitUntil { register.loginResult.value != null }
        UserSession.getInstance(RuntimeEnvironment.getApplication()).clearUser()

        val intent = openFromLoginSheet { it.fourthOptionRow.performClick() }
        val login = submitEmailForm(EmailLoginActivity::class.java, intent, "wrong-password@example.com", "secret2", R.id.login)
        waitUntil { lastToast() == "Wrong password" }

        assertFalse(login.isFinishing)
        assertFalse(AppConstants.featureFlag)
        // The form says which line takes the email and which the password.
        assertEquals(listOf("Email", "Password"), listOf(R.id.user_name, R.id.password).map { login.requireViewById<EditText>(it).hint?.toString() })
    }

    @Test
    fun aShortPasswordIsStoppedBeforeAnyRequest() {
        // "abc" is below the minimum length, which the form checks on the click itself, so the
        // error is already set without waiting.
        val signup = submitEmailForm(SignupActivity::class.java, Intent(), "short@example.com", "abc", R.id.signup)
        assertEquals(signup.getString(R.string.password_too_short), signup.requireViewById<EditText>(R.id.password).error)
        assertFalse(signup.isFinishing)
    }
}
