/*
 * Drives the account-connection screen: it lists bound accounts, disconnects them and binds new
 * ones from an OAuth code. Fetched accounts are sorted into two fixed connector rows, Google mail
 * and Google calendar, posted as one group list. A successful disconnect posts to exchangeResult
 * and then reloads the list. exchangeOAuthCode checks the code, picks scopes from the provider and
 * bindType, and posts a BindResultInfo to bindResult.
 */
package connector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.common.GoogleAuthTargets
import app.common.MicrosoftAuthTargets
import app.network.api.ApiRepository
import com.google.gson.JsonElement
import com.bridevan.ospark.common.bean.BindResultInfo
import com.bridevan.ospark.common.bean.ConnectorInfo
import com.bridevan.ospark.common.bean.DisconnectAccountParams
import com.bridevan.ospark.common.bean.OAuthExchangeCodeParams
import com.bridevan.ospark.common.bean.OAuthExchangeCodeResult

class ConnectorViewModel : BaseViewModel() {
    private val repository = ApiRepository()

    /**
     * Written only by exchangeOAuthCode.
     */
    private val bindResultSource = MutableLiveData<Result<BindResultInfo>>()
    val bindResult: LiveData<Result<BindResultInfo>> = bindResultSource

    /**
     * Written only by disconnectAccount.
     */
    private val exchangeResultSource = MutableLiveData<Result<Unit>>()
    val exchangeResult: LiveData<Result<Unit>> = exchangeResultSource

    /**
     * Always holds a list with exactly one ConnectorGroupList.
     */
    private val connectorsSource = MutableLiveData<List<ConnectorGroupList>>()
    val connectors: LiveData<List<ConnectorGroupList>> = connectorsSource

    fun loadConnectors() {
        launchSafely(
            block = { repository.fetchEmailAccounts() },
            onSuccess = { list ->
                connectorsSource.postValue(buildConnectorGroups(list))
            },
            onError = {
                connectorsSource.postValue(buildConnectorGroups(emptyList()))
            }
        )
    }

    fun disconnectAccount(accountId: Int, provider: String, targets: List<String>) {
        launchSafely(
            block = {
                repository.disconnectAccount(
                    DisconnectAccountParams(accountId, provider, targets)
                )
            },
            onSuccess = {
                exchangeResultSource.postValue(Result.success(Unit))
                loadConnectors()
            },
            onError = { message ->
                exchangeResultSource.postValue(Result.failure(Throwable(message)))
            }
        )
    }

    fun exchangeOAuthCode(provider: String, code: String, bindType: Int) {
        // Whitespace-only codes also fail here, and no request is sent.
        if (code.isBlank()) {
            bindResultSource.postValue(Result.failure(Throwable("Code is empty")))
            return
        }
        // Provider names match case-sensitively; any other provider gets an empty target list, but
        // the exchange request is still sent.
        val targets = when (provider) {
            "google" -> GoogleAuthTargets.targetsFor(bindType)
            "microsoft" -> MicrosoftAuthTargets.targetsFor(bindType)
            else -> emptyList()
        }
        launchSafely(
            block = {
                repository.exchangeOAuthCode(
                    OAuthExchangeCodeParams(provider, code, targets)
                )
            },
            onSuccess = { result ->
                bindResultSource.postValue(
                    Result.success(BindResultInfo(result.provider, bindType, result.accountId))
                )
            },
            onError = { message ->
                bindResultSource.postValue(Result.failure(Throwable(message)))
            }
        )

    }

    // Wraps the Google mail and calendar connectors into a single group list
    private fun buildConnectorGroups(list: List<ConnectorInfo>): List<ConnectorGroupList> {
        // Only Google mail (bindType 0) and Google calendar (bindType 1) rows exist, so accounts
        // from any other provider or capability never appear.
        val groups = listOf(
            buildConnectorGroup("google_mail", "google", "mail", 0, list),
            buildConnectorGroup("google_calendar", "google", "calendar", 1, list)
        )
        return listOf(ConnectorGroupList(groups))
    }

    private fun buildConnectorGroup(
        connectorId: String,
        provider: String,
        capability: String,
        bindType: Int,
        list: List<ConnectorInfo>
    ): ConnectorUiItem {
        // Example: two google/mail accounts and one microsoft/mail account give the mail row two
        // accounts, an empty calendar row, and drop the Microsoft one.
        val grouped = list.filter {
            it.provider == provider && it.capability == capability
        }
        val accounts = grouped.map {
            // A null email becomes an empty string, and every listed account gets true as its
            // third value.
            ConnectorAccount(it.id, it.email ?: "", true)
        }
        return ConnectorUiItem(connectorId, provider, capability, bindType, accounts)
    }
}
