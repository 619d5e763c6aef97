/*
 * Lists the account connectors and binds or unbinds Google accounts through ConnectorViewModel. A
 * connect click stores the capability in pendingBindType and asks Google's authorization client
 * for that connector's scopes with offline access. When consent is needed, the consent screen runs
 * through consentLauncher. Either path ends in onAuthCode, which sends the server auth code and
 * the stored type to the view model. The loading view is shown before each view-model call and
 * hidden by whichever of the three observers fires next, and a successful bindResult reloads the
 * list.
 */
package com.bridevan.ospark.ui.home

import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.GoogleAuthTargets
import app.ids.AppStrings
import app.util2.gone
import app.util2.show
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.databinding.ActivityConnectorsBinding
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.common.api.Scope
import connector.ConnectorAccount
import connector.ConnectorAdapter
import connector.ConnectorUiItem
import connector.ConnectorViewModel
import signin.GoogleAuthorization

/**
 * The account connectors (Google mail and calendar) with their bound accounts. Connecting asks
 * Google for a server auth code with the connector's scopes and hands it to the server; unbinding
 * disconnects one account.
 */
class ConnectorsActivity : BaseActivity<ActivityConnectorsBinding>() {

    override val viewModel: ConnectorViewModel by viewModels()
    private val adapter = ConnectorAdapter(::onConnectClick, ::onUnbindClick)
    /** The capability being connected while Google's consent screen is up. */
    private var pendingBindType = 0

    /**
     * Registered as a field initializer, because activity result launchers must be registered
     * before the activity starts. Any exception while reading the returned intent becomes a null
     * code, which onAuthCode reports as a failed connect.
     */
    private val consentLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { res ->
        val result = runCatching { GoogleAuthorization.client(this).getAuthorizationResultFromIntent(res.data) }
        onAuthCode(result.getOrNull()?.serverAuthCode)
    }

    override fun getInsetsTarget(): View = binding.root

    override fun onPreInit() {
        binding.recyclerConnectors.layoutManager = LinearLayoutManager(this)
        binding.recyclerConnectors.adapter = adapter
    }

    override fun onInitObservers() {
        viewModel.connectors.observe(this) { groups ->
            binding.loadingView.gone()
            adapter.setGroups(groups)
        }
        viewModel.bindResult.observe(this) { result ->
            binding.loadingView.gone()
            result.onSuccess { viewModel.loadConnectors() }
            result.onFailure { showToast(it.message) }
        }
        viewModel.exchangeResult.observe(this) { result ->
            binding.loadingView.gone()
            result.onFailure { showToast(it.message) }
        }
    }

    override fun onPostInit() {
        binding.loadingView.show()
        viewModel.loadConnectors()
    }

    private fun onConnectClick(item: ConnectorUiItem) {
        // Kept in a field because the consent result comes back in a separate callback that
        // carries no connector. A second connect click before the first finishes overwrites it.
        pendingBindType = item.bindType
        val request = AuthorizationRequest.builder()
            .setRequestedScopes(GoogleAuthTargets.targetsFor(item.bindType).map { Scope(it) })
            .requestOfflineAccess(SERVER_CLIENT_ID)
            .build()
        GoogleAuthorization.client(this).authorize(request)
            .addOnSuccessListener { result ->
                val sender = result.pendingIntent?.intentSender
                // A resolution means the user must still grant the scopes; without one, the auth
                // code is already in the result.
                if (result.hasResolution() && sender != null) {
                    consentLauncher.launch(IntentSenderRequest.Builder(sender).build())
                } else {
                    onAuthCode(result.serverAuthCode)
                }
            }
            .addOnFailureListener { showToast(getString(AppStrings.CONNECT_FAILED)) }
    }

    private fun onAuthCode(code: String?) {
        // A null or blank code, for example from a cancelled consent, shows the failure toast and
        // leaves the loading view untouched.
        if (code.isNullOrBlank()) {
            showToast(getString(AppStrings.CONNECT_FAILED))
            return
        }
        binding.loadingView.show()
        viewModel.exchangeOAuthCode("google", code, pendingBindType)
    }

    private fun onUnbindClick(account: ConnectorAccount, item: ConnectorUiItem) {
        binding.loadingView.show()
        // Passes the same scope list that connecting requests for this bindType.
        viewModel.disconnectAccount(account.id, item.provider, GoogleAuthTargets.targetsFor(item.bindType))
    }

    companion object {
        private const val SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
    }
}
