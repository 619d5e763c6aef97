/*
 * Runs the login, password-reset and account-deletion flows, and reports each outcome to the
 * screen as a Result<String> in its own LiveData. login first checks its inputs for the given
 * login type and fails fast if they are missing. It then hands one of three repository calls to
 * safeLaunch, together with success and error callbacks. A successful login stores the tokens in
 * UserSession, fetches the user profile on the IO dispatcher, and then posts success. Reset and
 * delete follow the same safeLaunch pattern but ignore the response body.
 */
package app.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.text.TextUtils
import app.base.BaseViewModel
import app.common.GlobalContext
import app.imageload.AppUtils
import app.network.api.ApiRepository
import app.user.UserSession
import com.google.gson.JsonElement
import com.bridevan.ospark.common.bean.GoogleLoginParams
import com.bridevan.ospark.common.bean.LoginParams
import com.bridevan.ospark.common.bean.LoginResultData
import com.bridevan.ospark.network.onSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel() {

    // LiveData for data updates

    // Create an instance of ApiRepository
    private val service = ApiRepository()

    private val _loginResult = MutableLiveData<Result<String>>()
    /**
     * Screens observe this read-only view; loginResultLive returns the same object, so both names
     * see every update.
     */
    val loginResult: LiveData<Result<String>> = _loginResult
    val loginResultLive: LiveData<Result<String>> get() = loginResult

    private val _resetResult = MutableLiveData<Result<String>>()
    val resetResult: LiveData<Result<String>> = _resetResult


    private val _deleteResult = MutableLiveData<Result<String>>()
    val deleteResult: LiveData<Result<String>> = _deleteResult

    private val _sessionResult = MutableLiveData<Result<String>>()
    private val sessionResult: LiveData<Result<String>> = _sessionResult

    // Login types 1 and 2 use email and password, type 3 uses a Google token
    fun login(loginType: Int, email: String, password: String, googleToken: String) {
        // These checks run before any network call and set the failure with value, so login must
        // be called on the main thread; for example, type 2 with password "  " fails here and
        // sends no request.
        when (loginType) {
            1, 2 -> {
                if (email.isNullOrBlank() || password.isNullOrBlank()) {
                    _loginResult.value =
                        Result.failure(Throwable("Email or password is blank"))
                    return
                }
            }

            // Type 3 checks only the token; email and password are not used for this type.
            3 -> {
                if (googleToken.isNullOrBlank()) {
                    _loginResult.value =
                        Result.failure(Throwable("GoogleToken is blank"))
                    return
                }
            }

            else -> {
                _loginResult.value =
                    Result.failure(Throwable("Invalid login type"))
                return
            }
        }

        // Each branch gives safeLaunch a call whose result reaches onLoginSuccess as
        // LoginResultData, and any error text reaches onLoginError.
        safeLaunch(call = {
            when (loginType) {
                1 -> {
                    service.registerUser(
                        LoginParams().apply {
                            this.email = email
                            // The password is sent as the MD5 hex of its MD5 hex, never in plain
                            // form; types 1 and 2 hash it the same way.
                            this.password = AppUtils.md5Hex(AppUtils.md5Hex(password))
                        })
                }

                2 -> {
                    service.login(
                        LoginParams().apply {
                            this.email = email
                            this.password = AppUtils.md5Hex(AppUtils.md5Hex(password))
                        })
                }

                3 -> {

                    service.googleLogin(GoogleLoginParams(googleToken))
                }

                else -> {
                    // This branch is not reached, because the checks above already returned for
                    // any other type.
                    throw IllegalArgumentException("Invalid login type")
                }
            }
        }, onSuccess = {
            onLoginSuccess(it)
        }, onError = {
            onLoginError(it)
        })
    }

    /** The same log-in under the parameter names the Google sign-in screen uses. */
    @JvmName("loginWithOpenId")
    fun login(loginType: Int, mobileNum: String?, password: String?, thirdOpenId: String?) =
        login(loginType, mobileNum.orEmpty(), password.orEmpty(), thirdOpenId.orEmpty())

    /** The same log-in under the parameter names the sign-up screen uses. */
    fun login(loginType: Int, username: String?, password: String?, nickname: CharSequence?) =
        login(loginType, username.orEmpty(), password.orEmpty(), nickname?.toString().orEmpty())

    /**
     * param is passed to the repository unchanged; the reply body is dropped, and only success or
     * the error text reaches resetResult.
     */
    fun requestReset(param: String) {
        safeLaunch(call = {
            service.resetPassword(param)
        }, onSuccess = {
            onResetSuccess(it)
        }, onError = {
            onResetError(it)
        })
    }

    fun deleteAccount() {
        safeLaunch(call = {
            service.deleteAccount()
        }, onSuccess = {
            onDeleteSuccess(it)
        }, onError = {
            onDeleteError(it)
        })
    }


    private fun onLoginSuccess(result: LoginResultData) {
        // The access and refresh tokens are stored before the profile fetch starts.
        UserSession.getInstance(GlobalContext.appContext).onLogin(result.authToken.accessToken, result.authToken.refreshToken)
        viewModelScope.launch(Dispatchers.IO) {
            // thành công thì lấy thông tin người dùng
            service.fetchUserInfo().onSuccess {
                // A null profile is not saved, and the login still reports success below.
                it?.let {
                    // isVip becomes true only when membershipLevel is non-empty and
                    // membershipStatus equals "active" exactly; a status of "Active" gives false,
                    // and a null membership leaves isVip as it was.
                    it.membership?.let { membership ->
                        it.isVip = !(TextUtils.isEmpty(membership.membershipLevel) || !membership.membershipStatus.equals("active"))
                    }
                    UserSession.getInstance(GlobalContext.appContext).saveUserInfo(it)
                }
            }
            // postValue is used because this runs on the IO thread; it sits outside the onSuccess
            // block, so success is posted whatever the fetch returned.
            _loginResult.postValue(Result.success("Login successful"))
        }
    }

    /**
     * error is the text that safeLaunch passed to onError, wrapped as the message of a Throwable.
     */
    private fun onLoginError(error: String) {
        _loginResult.value = Result.failure(Throwable(error))
    }

    private fun onResetSuccess(result: JsonElement) {
        _resetResult.value = Result.success("successful")
    }

    private fun onResetError(error: String) {
        _resetResult.value = Result.failure(Throwable(error))
    }

    /**
     * Only the outcome is reported; UserSession is not changed here.
     */
    private fun onDeleteSuccess(result: JsonElement) {
        _deleteResult.value = Result.success("Delete Success")
    }

    private fun onDeleteError(error: String) {
        _deleteResult.value = Result.failure(Throwable(error))
    }

    companion object {
    }

}
