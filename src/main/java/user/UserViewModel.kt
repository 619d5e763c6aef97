package user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.common.GlobalContext
import app.network.api.ApiRepository
import app.user.UserSession
import com.bridevan.ospark.common.bean.UserInfoBean

/**
 * The signed-in user's profile from GET api/user/info, for the profile page and its host. The VIP
 * flag is taken from the membership, as at log-in.
 */
class UserViewModel : BaseViewModel() {
    private val repository = ApiRepository()

    private val userInfo = MutableLiveData<UserInfoBean>()
    private val errorMessage = MutableLiveData<String>()

    fun userInfoLiveData(): LiveData<UserInfoBean> = userInfo
    fun getUserInfoLive(): LiveData<UserInfoBean> = userInfo
    fun errorLiveData(): LiveData<String> = errorMessage

    fun fetchUserInfo() {
        launchApi(
            apiCall = { repository.fetchUserInfo() },
            onSuccess = { info ->
                info.isVip = info.userIsVip()
                userInfo.value = info
            },
            onError = { message -> errorMessage.value = message }
        )
    }

    fun refreshUser() = fetchUserInfo()

    /** Forgets the profile kept in memory, so the next read comes from the store or the server. */
    fun resetUserInfo() {
        UserSession.getInstance(GlobalContext.appContext).userInfo = null
    }
}
