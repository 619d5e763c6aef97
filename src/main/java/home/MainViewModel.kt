package home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.network.api.ApiRepository
import com.bridevan.ospark.common.bean.SettingConfigData
import com.bridevan.ospark.common.event.LiveDataEvent

/**
 * The main screen's state shared with its fragments: the tab it shows, the drawer events and the
 * server settings (GET api/config).
 */
class MainViewModel : BaseViewModel() {
    private val repository = ApiRepository()

    private val tabIndexState = MutableLiveData(0)
    val tabIndex: LiveData<Int> = tabIndexState

    private val loginEvent = MutableLiveData<LiveDataEvent<Int>>()
    private val closeDrawerEvent = MutableLiveData<LiveDataEvent<Int>>()
    private val settingConfig = MutableLiveData<Result<SettingConfigData>>()

    fun setTabIndex(index: Int) {
        tabIndexState.value = index
    }

    /** Asks the host to open the chat history (the drawer, or login when signed out). */
    fun openTab(index: Int) {
        loginEvent.value = LiveDataEvent(index)
    }

    fun loginEventLive(): LiveData<LiveDataEvent<Int>> = loginEvent
    fun closeDrawerLive(): LiveData<LiveDataEvent<Int>> = closeDrawerEvent
    fun settingConfigLive(): LiveData<Result<SettingConfigData>> = settingConfig

    fun initConfig() {
        launchApi(
            apiCall = { repository.fetchConfig() },
            onSuccess = { settingConfig.value = Result.success(it) },
            onError = { settingConfig.value = Result.failure(Throwable(it)) }
        )
    }
}
