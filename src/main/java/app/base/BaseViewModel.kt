/*
 * Base ViewModel that exposes loading, error and event LiveData to observers and offers helpers
 * for launching coroutines in viewModelScope. Every launch installs exceptionHandler, so an
 * uncaught throwable ends in handleError. An ApiResult.Error goes to the caller's onError when one
 * is given, and to the error LiveData otherwise. safeLaunch can switch loading on and off around
 * its block; request, launchApi and the aliases build on it, while launchRequest launches directly
 * and returns its Job.
 */
package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.AppLogger
import com.bridevan.ospark.network.ApiResult
import com.bridevan.ospark.network.NetworkException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

open class BaseViewModel : ViewModel() {

    // 添加className属性
    val className: String = javaClass.simpleName

    /**
     * Becomes true while a launch started with showLoading runs, and is reset to false both by the
     * finally in safeLaunch and by handleError.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    /**
     * Protected and mutable so subclasses can post one-off events of any type; observers must cast
     * the value they receive.
     */
    protected val _events = MutableLiveData<Any>()
    val events: LiveData<Any> = _events

    /**
     * Attached to every coroutine launched here, so an exception thrown by a block is turned into
     * error or log output instead of propagating further.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        handleError(throwable)
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun handleError(throwable: Throwable) {
        // Hides loading unconditionally, even for launches that never showed it.
        hideLoading()
        // Cancellation is only logged; other throwables set error, falling back to fixed text when
        // their message is null.
        when (throwable) {
            is CancellationException ->
                AppLogger.instance.logWarning("协程取消 ${throwable.message}")

            is NetworkException ->
                showError(throwable.message ?: "网络请求失败")

            else ->
                showError(throwable.message ?: "未知错误")
        }
    }

    fun showLoading() {
        _loading.value = true
    }

    fun hideLoading() {
        _loading.value = false
    }

    fun showError(message: String) {
        _error.value = message
    }

    fun safeLaunch(showLoading: Boolean = false, block: suspend () -> Unit) {
        // viewModelScope runs on the main dispatcher, which the LiveData value assignments
        // require, and is cancelled when the ViewModel is cleared.
        viewModelScope.launch(exceptionHandler) {
            try {
                if (showLoading) {
                    showLoading()
                }
                block()
            } finally {
                if (showLoading) {
                    hideLoading()
                }
            }
        }
    }

    /**
     * Unlike request and launchApi, returns the Job so callers can cancel or join it, and never
     * touches loading.
     */
    fun <T> launchRequest(
        block: suspend () -> ApiResult<T>,
        onSuccess: (T) -> Unit,
        onError: ((String) -> Unit)? = null
    ) = viewModelScope.launch(exceptionHandler) {
        when (val result = block()) {
            is ApiResult.Success -> onSuccess(result.data)
            is ApiResult.Error -> {
                // With onError given, the error LiveData is left unchanged; for example, an Error
                // with a null message calls onError with the fallback text.
                if (onError != null) {
                    onError(result.message ?: "请求失败")
                } else {
                    showError(result.message ?: "请求失败")
                }
            }
        }
    }

    fun <T> request(
        showLoading: Boolean = false,
        apiCall: suspend () -> ApiResult<T>,
        onSuccess: (T) -> Unit,
        onError: ((String) -> Unit)? = null
    ) {
        // Wrapped in safeLaunch so that loading is toggled around apiCall when showLoading is
        // true.
        safeLaunch(showLoading) {
            when (val result = apiCall()) {
                is ApiResult.Success -> onSuccess(result.data)
                is ApiResult.Error -> {
                    if (onError != null) {
                        onError(result.message ?: "请求失败")
                    } else {
                        showError(result.message ?: "请求失败")
                    }
                }
            }
        }
    }

    /**
     * Behaves like request with showLoading false.
     */
    fun <T> launchApi(
        apiCall: suspend () -> ApiResult<T>,
        onSuccess: (T) -> Unit,
        onError: ((String) -> Unit)? = null
    ) {
        safeLaunch {
            when (val result = apiCall()) {
                is ApiResult.Success -> onSuccess(result.data)
                is ApiResult.Error -> {
                    val errorMessage = result.message ?: "请求失败"
                    if (onError != null) {
                        onError(errorMessage)
                    } else {
                        showError(errorMessage)
                    }
                }
            }
        }
    }

    /** The API form of safeLaunch: launchApi under the name the view models call. */
    fun <T> safeLaunch(
        call: suspend () -> ApiResult<T>,
        onSuccess: (T) -> Unit,
        onError: ((String) -> Unit)? = null
    ) = launchApi(call, onSuccess, onError)

    /** launchApi under the name the home and connector view models call. */
    fun <T> launchSafely(
        block: suspend () -> ApiResult<T>,
        onSuccess: (T) -> Unit,
        onError: ((String) -> Unit)? = null
    ) = launchApi(block, onSuccess, onError)

    /** safeLaunch with the loading state shown while block runs. */
    fun launchWithLoading(block: suspend () -> Unit) = safeLaunch(true, block)
}
