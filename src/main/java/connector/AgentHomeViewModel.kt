/*
 * Backs the agent home screen with four observable streams: agent cards, weather, server tools and
 * a red-dot flag. The load methods show locally cached data first, while runTools, refreshCards
 * and loadRedDot fetch from ApiRepository through launchSafely. A successful fetch is both posted
 * and written back to the same cache, so the next load call starts from the newest data. All
 * values are set with postValue, so any thread may update them.
 */
package connector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.GlobalContext
import app.core.AppPreferences
import app.network.api.ApiRepository
import com.bridevan.ospark.common.bean.AgentCardItem
import com.bridevan.ospark.common.bean.AgentCardsData
import com.bridevan.ospark.common.bean.AgentCardsRedDotData
import com.bridevan.ospark.common.bean.ServerToolsData
import com.bridevan.ospark.common.bean.ToolsArguments
import com.bridevan.ospark.common.bean.processWeatherData
import com.bridevan.ospark.common.bean.toHomeCardItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AgentHomeViewModel : BaseViewModel() {
    private val repository = ApiRepository()

    /**
     * Server tool list, fed only by loadCards: first from ConnectorStore, then from the network.
     */
    private val cardsSource = MutableLiveData<ArrayList<ServerToolsData>>()
    val cards: LiveData<ArrayList<ServerToolsData>> = cardsSource

    /**
     * Wrapped in Result so observers can tell a failed fetch from data; only runTools posts
     * failures, while the cache path posts only successes.
     */
    private val toolsSource = MutableLiveData<Result<ToolsArguments>>()
    val tools: LiveData<Result<ToolsArguments>> = toolsSource

    /**
     * Fed from the AppPreferences cache by loadHomeCards and from the network by refreshCards.
     */
    private val homeCardItemsSource = MutableLiveData<List<AgentCardItem>>()
    val homeCards: LiveData<List<AgentCardItem>> = homeCardItemsSource

    private val redDotSource = MutableLiveData<Boolean>()
    val redDot: LiveData<Boolean> = redDotSource

    // Shows the locally cached agent cards, if any
    fun loadHomeCards() {
        viewModelScope.launch(Dispatchers.IO) {
            val cached = AppPreferences.getInstance(GlobalContext.appContext).getHomeAgentCards()
            // With no cache nothing is posted, so observers keep whatever value they already had.
            if (cached != null) {
                homeCardItemsSource.postValue(cached.toHomeCardItems())
            }
        }
    }

    // Shows the locally cached weather, if any
    fun loadToolsArguments() {
        viewModelScope.launch(Dispatchers.IO) {
            val cachedTools = AppPreferences.getInstance(GlobalContext.appContext).getLocalWeather()
            if (cachedTools != null) {
                // Cached weather gets the same processWeatherData step as fresh data in runTools
                // before it is posted.
                cachedTools.processWeatherData()
                toolsSource.postValue(Result.success(cachedTools))
            }
        }
    }

    /**
     * Order on success is process, persist, then post, so the cache holds the processed object.
     */
    fun runTools() {
        launchSafely(
            block = { repository.fetchHomeWeather() },
            onSuccess = { data ->
                data.processWeatherData()
                AppPreferences.getInstance(GlobalContext.appContext).setLocalWeather(data)
                toolsSource.postValue(Result.success(data))
            },
            onError = { message ->
                toolsSource.postValue(Result.failure(Exception(message)))
            }
        )
    }

    fun loadCards() {
        // Unlike the other cache reads, this one runs on the calling thread, not in an IO
        // coroutine.
        val cached = ConnectorStore.getItems(GlobalContext.appContext)
        if (cached != null) {
            cardsSource.postValue(ArrayList(cached as List<ServerToolsData>))
        }
        // The cached list is posted first and then replaced by the network result; errors are
        // ignored, so the cached list stays shown on failure.
        launchSafely(
            block = { repository.fetchServerTools() },
            onSuccess = { data ->
                cardsSource.postValue(data)
                ConnectorStore.update(GlobalContext.appContext, data)
            },
            onError = {}
        )
    }

    /**
     * No cache step here; loadHomeCards supplies the cached copy, and fetch errors leave the
     * current cards unchanged.
     */
    fun refreshCards() {
        launchSafely(
            block = { repository.fetchAgentCards() },
            onSuccess = { data ->
                homeCardItemsSource.postValue(data.toHomeCardItems())
                AppPreferences.getInstance(GlobalContext.appContext).setHomeAgentCards(data)
            },
            onError = {}
        )
    }

    fun loadRedDot() {
        launchSafely(
            block = { repository.fetchAgentCardsRedDot() },
            onSuccess = { data ->
                redDotSource.postValue(data.showRedDot)
            },
            onError = {
                redDotSource.postValue(false)
            }
        )
    }
}
