/*
 * Fetches the voice keyboard guide's statistics each time load is called and posts them on stats
 * as a Kotlin Result: the data on success, or a failure carrying the server's message.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.network.api.ApiRepository
import com.bridevan.ospark.common.bean.TypeFreeInfoData
import com.bridevan.ospark.network.ApiResult
import kotlinx.coroutines.launch

/** The voice keyboard guide's usage statistics (api/speech2/stats/typefree). */
class GuideViewModel(private val repository: ApiRepository = ApiRepository()) : BaseViewModel() {
    private val mutableStats = MutableLiveData<Result<TypeFreeInfoData>>()
    val stats: LiveData<Result<TypeFreeInfoData>> = mutableStats

    fun load() {
        viewModelScope.launch {
            // An ApiResult.Error becomes a failure wrapping an IllegalStateException with the
            // server message. Calls are not cancelled against each other, so whichever request
            // finishes last sets the value.
            mutableStats.value = when (val result = repository.fetchTypeFreeInfo()) {
                is ApiResult.Success -> Result.success(result.data)
                is ApiResult.Error -> Result.failure(IllegalStateException(result.message))
            }
        }
    }
}
