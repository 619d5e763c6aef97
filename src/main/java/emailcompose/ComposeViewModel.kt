package emailcompose

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.network.api.ApiRepository
import com.bridevan.ospark.common.bean.ConnectorInfo
import com.bridevan.ospark.common.bean.EmailDetailData
import com.bridevan.ospark.common.bean.EmailSendOrReplyParams
import com.google.gson.JsonElement

/**
 * The reply / forward / compose sheet's data: the mail accounts a mail can be sent from, the
 * detail of the mail replied to, and the outcome of a send or reply.
 */
class ComposeViewModel : BaseViewModel() {

    private val repository = ApiRepository()

    private val _uiState = MutableLiveData<Result<EmailDetailData>>()
    val uiState: LiveData<Result<EmailDetailData>> get() = _uiState

    private val _connectors = MutableLiveData<List<ConnectorInfo>>()
    val connectors: LiveData<List<ConnectorInfo>> get() = _connectors

    private val _sendResult = MutableLiveData<Result<JsonElement>>()
    val sendResult: LiveData<Result<JsonElement>> get() = _sendResult

    /** The sender accounts; a failed load leaves an empty list, so sending is refused. */
    fun loadEditorPage() {
        safeLaunch(
            call = { repository.fetchEmailAccounts() },
            onSuccess = { list -> _connectors.value = list.filter { it.isMail() } },
            onError = { _connectors.value = emptyList() }
        )
    }

    /** Loads the mail replied to into [uiState]. */
    fun loadConnectors(emailId: Int) {
        safeLaunch(
            call = { repository.fetchEmailDetail(emailId) },
            onSuccess = { _uiState.value = Result.success(it) },
            onError = { _uiState.value = Result.failure(Exception(it)) }
        )
    }

    fun reply(params: EmailSendOrReplyParams) {
        safeLaunch(call = { repository.replyToEmail(params) }, onSuccess = ::onSent, onError = ::onSendFailed)
    }

    fun send(params: EmailSendOrReplyParams) {
        safeLaunch(call = { repository.sendEmail(params) }, onSuccess = ::onSent, onError = ::onSendFailed)
    }

    private fun onSent(data: JsonElement) {
        _sendResult.value = Result.success(data)
    }

    private fun onSendFailed(message: String) {
        _sendResult.value = Result.failure(Exception(message))
    }
}
