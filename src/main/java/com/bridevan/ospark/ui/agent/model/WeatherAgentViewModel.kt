package com.bridevan.ospark.ui.agent.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.GlobalContext
import app.core.UploadLimits
import com.bridevan.ospark.common.bean.ToolsArguments
import com.bridevan.ospark.network.OkhttpSSEClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import okhttp3.Request

/**
 * ViewModel for the weather agent screen. Results of the weather SSE stream are exposed as
 * LiveData, except the tips, which arrive as a stream of chunks and are exposed as a [SharedFlow].
 */
class WeatherAgentViewModel : BaseViewModel() {

    /**
     * Every createWeatherRequest call passes a new request and listener to this same client.
     */
    private val sseClient: OkhttpSSEClient = OkhttpSSEClient()

    /**
     * The mutable holders are internal so WeatherSseListener can post to them, while observers get
     * read-only LiveData.
     */
    internal val openState = MutableLiveData<Int>()
    val openStatus: LiveData<Int> = openState

    internal val closedState = MutableLiveData<Int>()
    val closedStatus: LiveData<Int> = closedState

    internal val errorMessageData = MutableLiveData<String>()
    val errorMessageLive: LiveData<String> = errorMessageData

    internal val titleData = MutableLiveData<String>()
    val titleLive: LiveData<String> = titleData

    internal val weatherData = MutableLiveData<ToolsArguments>()
    val weatherLive: LiveData<ToolsArguments> = weatherData

    /**
     * Tips stream as (index, content): 0 for a `delta` chunk, 1 for the `data` text.
     */
    internal val tipsChannel = MutableSharedFlow<Pair<Int, String>>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Tips use a SharedFlow because postValue delivers only the latest value, which would merge
     * fast chunks. With replay 0, a collector that subscribes late misses earlier chunks. The
     * 64-slot buffer with DROP_OLDEST means tryEmit never suspends, but a slow collector loses the
     * oldest chunks.
     */
    val tipsFlow: SharedFlow<Pair<Int, String>> = tipsChannel.asSharedFlow()

    /**
     * Tips button as (label, prompt).
     */
    internal val buttonData = MutableLiveData<Pair<String?, String?>>()
    val buttonLive: LiveData<Pair<String?, String?>> = buttonData

    internal val questionsData = MutableLiveData<List<String>>()
    val questionsLive: LiveData<List<String>> = questionsData

    /**
     * Builds the GET request for the weather stream and hands it to [sseClient] with a
     * [WeatherSseListener], which does the per-event work.
     */
    fun createWeatherRequest() {
        // The IO dispatcher keeps connection setup off the main thread. Results come back through
        // postValue and tryEmit, which accept any thread.
        viewModelScope.launch(Dispatchers.IO) {
            val mRequest: Request = Request.Builder().url(UploadLimits.createWeather).get().build()
            val listener = WeatherSseListener(this@WeatherAgentViewModel)
            sseClient.connect(GlobalContext.appContext, mRequest, listener)
        }
    }

}
