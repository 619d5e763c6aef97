/*
 * Loads agent lists for a template screen and publishes each outcome as a success or failure
 * Result on one of four LiveData streams. Cached lists come from ConfigCache and network lists
 * from ApiRepository, both handled on the IO dispatcher. requestPages and requestList turn
 * repository calls into suspend functions that return null on any failure, and the load and sync
 * methods read that null as "no data". Successful full-list and recent-list fetches are written
 * back to ConfigCache, so later cache reads return them.
 */
package app.template

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.GlobalContext
import app.config.ConfigCache
import app.network.api.ApiRepository
import com.bridevan.ospark.common.bean.AgentData
import com.bridevan.ospark.common.bean.CategorizedAgentData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class TemplateListViewModel : BaseViewModel() {

    private val repository = ApiRepository()

    /**
     * Filled by loadList, from the full agent cache or, on a cache miss, from requestPages.
     */
    private val cachedListState = MutableLiveData<Result<List<AgentData>>>()
    val cachedList: LiveData<Result<List<AgentData>>> = cachedListState

    /**
     * Filled only by loadPages, which always goes to the network and never reads the cache first.
     */
    private val pageState = MutableLiveData<Result<List<AgentData>>>()
    val pageStateLive: LiveData<Result<List<AgentData>>> = pageState

    /**
     * Fed by postCachedList and syncPages from the recent-agents cache and its fetch.
     */
    private val listState = MutableLiveData<Result<List<AgentData>>>()
    val listLive: LiveData<Result<List<AgentData>>> = listState

    private val resultState = MutableLiveData<Result<List<CategorizedAgentData>>>()
    val result: LiveData<Result<List<CategorizedAgentData>>> = resultState

    private fun postList(list: List<CategorizedAgentData>) {
        resultState.postValue(Result.success(list))
    }

    private fun postError(errorMsg: String) {
        resultState.postValue(Result.failure(Exception(errorMsg)))
    }

    fun postCachedList() {
        val cached = ConfigCache.getRecentAgents(GlobalContext.instance.appContext)
        // A null or empty cache posts nothing, so observers keep whatever value they already had.
        if (!cached.isNullOrEmpty()) {
            listState.postValue(Result.success(ArrayList(cached)))
        }
    }

    fun syncPages() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = requestList()
            if (data != null) {
                ConfigCache.updateRecentAgents(GlobalContext.instance.appContext, data)
                listState.postValue(Result.success(data))
            } else {
                val cached = ConfigCache.getRecentAgents(GlobalContext.instance.appContext)
                // If the fetch fails but the cache still holds entries, nothing is posted, and the
                // value from postCachedList stays; failure is posted only when both sources are
                // empty.
                if (cached.isNullOrEmpty()) {
                    listState.postValue(Result.failure(Throwable("no data")))
                }
            }
        }
    }

    // The request runs in the view model's scope; any failure resumes the caller with null.
    suspend fun requestPages(): ArrayList<AgentData>? = suspendCancellableCoroutine { continuation ->
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val result = repository.fetchAllAgents()
                if (result.isSuccess) {
                    val data = result.dataOrNull
                    // A successful call with null data still resumes with null, and the cache is
                    // left untouched.
                    if (data != null) {
                        ConfigCache.updateAgents(GlobalContext.instance.appContext, data)
                    }
                    continuation.resume(data)
                } else {
                    continuation.resume(null)
                }
            }.onFailure {
                continuation.resume(null)
            }
        }
    }

    suspend fun requestList(): ArrayList<AgentData>? = suspendCancellableCoroutine { continuation ->
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val result = repository.fetchRecentAgent()
                if (result.isSuccess) {
                    // The recent list is not cached here; syncPages writes it after this returns.
                    continuation.resume(result.dataOrNull)
                } else {
                    continuation.resume(null)
                }
            }.onFailure {
                continuation.resume(null)
            }
        }
    }

    fun loadList() {
        // The return exits loadList itself, so any non-null cache, even an empty list, skips the
        // network call.
        ConfigCache.getAgents(GlobalContext.instance.appContext)?.let {
            cachedListState.postValue(Result.success(ArrayList(it)))
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            requestPages()?.also {
                cachedListState.postValue(Result.success(ArrayList(it)))
            } ?: run {
                cachedListState.postValue(Result.failure(Throwable("no data")))
            }
        }
    }

    fun loadPages() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = requestPages()
            if (data != null) {
                pageState.postValue(Result.success(data))
            } else {
                pageState.postValue(Result.failure(Throwable("no data")))
            }
        }
    }

    fun startNetwork() {
        // Passes the fetch block with success and error callbacks to the base class; success posts
        // the list to result, and error posts the message wrapped as a failure.
        safeLaunch(
            {
                repository.fetchCategorizedAgents()
            },
            {
                postList(it)
            },
            {
                postError(it)
            })
    }
}
