/*
 * Runs the sign-in screen, opening a QuickLoginFragment sheet as soon as the activity starts and
 * acting on whichever option the user picks. Most options either finish the activity or open the
 * signup or email screen and then close this one on its next resume. The Google option tries
 * Credential Manager first and, on NoCredentialException, falls back to the One Tap flow. Both
 * Google paths end in `viewModel.login` with the ID token. The `loginResult` observer then hides
 * the loading view, shows the outcome and finishes. Errors end in a toast or a dialog, and each of
 * them also closes the activity.
 */
package com.bridevan.ospark.ui.mine.account

import android.app.AlertDialog
import android.content.Intent
import android.os.CancellationSignal
import android.provider.Settings
import androidx.activity.result.IntentSenderRequest
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.common.event.LoginRefreshEvent
import com.bridevan.ospark.databinding.ActivityLoginBinding
import org.greenrobot.eventbus.EventBus
import androidx.activity.result.contract.ActivityResultContracts
import androidx.credentials.CustomCredential
import androidx.credentials.Credential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialResponse
import androidx.credentials.CredentialManagerCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch
import app.common.AppLogger
import app.login.LoginViewModel
import app.ids.AppStrings
import app.util2.gone
import app.util2.show
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.ApiException

/**
 * 用户登录页面
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    /**
     * Both Google paths send their token here, and its `loginResult` is observed in onInitViews.
     */
    override val viewModel: LoginViewModel by viewModels()
    private lateinit var quickLoginFragment: QuickLoginFragment

    // ==================== Google One Tap ====================

    private val intentSenderLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { res ->
        binding.loadingView.gone()
        // Any non-OK result or missing data ends the activity silently, without the error dialog.
        if (res.resultCode == RESULT_OK && res.data != null) {
            try {
                // Extraction can throw ApiException, caught below, and a blank token is handled
                // the same way as that failure.
                val credential = Identity.getSignInClient(this).getSignInCredentialFromIntent(res.data)
                val idToken = credential.googleIdToken
                if (!idToken.isNullOrBlank()) {
                    // Login type 3 is sent with an empty mobile number and password, and the
                    // Google ID token goes in `thirdOpenId`. The outcome comes back through
                    // `loginResult`.
                    viewModel.login(loginType = 3, mobileNum = "", password = "", thirdOpenId = idToken)
                } else {
                    showErrorDialog()
                }
            } catch (ex: ApiException) {
                showErrorDialog()
            }
        } else {
            finish()
        }
    }

    /**
     * This is reached only after Credential Manager reports no credential. Filtering by authorized
     * accounts is off, so any Google account on the device can be offered, and auto-select is off,
     * so the user must pick one.
     */
    private fun beginSignIn() {
        val signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            ).setAutoSelectEnabled(false).build()
        Identity.getSignInClient(this).beginSignIn(signInRequest)
            .addOnSuccessListener { result ->
                val intentSender = result.pendingIntent?.intentSender
                // Without a pending intent there is nothing to launch, so the loading view is
                // cleared and the dialog shown.
                if (intentSender != null) {
                    intentSenderLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
                } else {
                    binding.loadingView.gone()
                    showErrorDialog()
                }
            }
            .addOnFailureListener { e ->
                binding.loadingView.gone()
                showErrorDialog()
            }
    }

    // ==================== Lifecycle ====================

    override fun onPreInit() {
        // The sheet is shown during onPreInit, and each listener callback maps one option to
        // finishing, navigating or starting Google sign-in.
        quickLoginFragment = QuickLoginFragment().also { fragment ->
            fragment.setListener(object : QuickLoginFragment.QuickLoginListener {
                override fun onDismissed() { finish() }
                // Setting the flag makes onResume finish this activity once the user comes back
                // from signup.
                override fun onFirstOption() { startActivity(Intent(this@LoginActivity, SignupActivity::class.java)); finishOnResume = true }
                override fun onThirdOption() { finish() }
                override fun onFourthOption() { startActivity(Intent(this@LoginActivity, EmailLoginActivity::class.java)); finishOnResume = true }
                override fun onFifthOption() { requestGoogleCredential() }
            })
            fragment.show(supportFragmentManager, fragment.tag)
        }
    }

    override fun onInitViews() {
        // Every result, success or failure, ends in `finish()`, so the screen allows one login
        // attempt. On success the message is toasted and `LoginRefreshEvent(true)` is posted
        // through EventBus.
        viewModel.loginResult.observe(this) { result ->
            binding.loadingView.gone()
            result.getOrNull()?.let {
                showToast(it)
                EventBus.getDefault().post(LoginRefreshEvent(true))
            }
            result.exceptionOrNull()?.let {
                showToast(it.message ?: getString(AppStrings.loginFailed))
            }
            finish()
        }
    }

    override fun onPostInit() {}
    override fun onInitObservers() {}
    override fun showProgress() {}

    /**
     * The flag stays false for the first onResume and is set only after another screen is started,
     * so it closes the activity on the resume that follows.
     */
    private var finishOnResume = false

    override fun onResume() {
        super.onResume()
        if (finishOnResume) {
            finish()
        }
    }

    // ==================== Credential Handling ====================

    private fun requestGoogleCredential() {
        binding.loadingView.show()
        val credentialManager = CredentialManager.Companion.create(this)
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()
        val request = GetCredentialRequest.Builder().addCredentialOption(googleIdOption).build()

        // With the IO executor, both callbacks run off the main thread. `onResult` calls
        // handleCredential on that thread, while `onError` switches to Main before touching views.
        credentialManager.getCredentialAsync(this, request, CancellationSignal(),
            Dispatchers.IO.asExecutor(),
            object : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
                override fun onResult(result: GetCredentialResponse) {
                    handleCredential(result.credential)
                }
                override fun onError(e: GetCredentialException) {
                    // The callback runs on the executor thread; UI work goes back to the main thread
                    lifecycleScope.launch(Dispatchers.Main) {
                        when (e) {
                            is NoCredentialException -> {
                                // The loading view stays visible here, since beginSignIn hides it
                                // when its own flow ends.
                                beginSignIn()
                            }
                            else -> {
                                binding.loadingView.gone()
                                // The exception's `toString()` is passed as the reason argument of
                                // the formatted failure message.
                                e.toString().run {
                                    if (isEmpty()) {
                                        showToast(getString(AppStrings.googleLoginFailed))
                                    } else {
                                        showToast(getString(AppStrings.googleLoginFailedWithReason, this))
                                    }
                                }
                                binding.loadingView.gone()
                                finish()
                            }
                        }
                    }
                }
            })
    }

    private fun handleCredential(credential: Credential) {
        // Only a CustomCredential whose type is the Google ID token type is accepted. Any other
        // credential gets a toast and finishes on Main, because this method can run on the
        // executor thread.
        if (credential is CustomCredential && credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
            val responseData = credential.data
            // `createFrom` parses the credential's data bundle into a token object that exposes
            // `idToken`.
            val googleIdToken = GoogleIdTokenCredential.Companion.createFrom(responseData)
            viewModel.login(loginType = 3, mobileNum = "", password = "", thirdOpenId = googleIdToken.idToken)
        } else {
            lifecycleScope.launch(Dispatchers.Main) { showToast(getString(AppStrings.unsupportedCredential)); finish() }
        }
    }

    private fun showErrorDialog() {
        // If building or showing the dialog throws, the error is logged and the activity closes,
        // so it is never left on a blank loading screen.
        runCatching {
            // The dismiss listener fires after either button or a back press. Every path out of
            // the dialog finishes the activity, including after Settings has been opened.
            AlertDialog.Builder(this)
                .setMessage(AppStrings.googleLoginError)
                .setNegativeButton(AppStrings.cancel, null)
                .setPositiveButton(AppStrings.goToSettings) { _, _ -> startActivity(Intent(Settings.ACTION_SETTINGS)) }
                .setOnDismissListener { finish() }
                .create().apply {
                    show()
                    // The buttons can be fetched only after `show()`, which is why this follows
                    // it. The null-checks cover a dialog that lacks a button.
                    getButton(AlertDialog.BUTTON_NEGATIVE)?.isAllCaps = false
                    getButton(AlertDialog.BUTTON_POSITIVE)?.isAllCaps = false
                }
        }.onFailure {
            AppLogger.instance.logError(it.message ?: "Google Login Failure", it)
            binding.loadingView.gone()
            finish()
        }
    }
}
