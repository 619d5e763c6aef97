/*
 * Turns the weather stream's callbacks into updates of the ViewModel's internal holders, which the
 * screen observes through the public LiveData and tipsFlow. Every update uses postValue or
 * tryEmit, both of which can be called from the background thread the SSE callbacks run on. onOpen
 * and onClosed post 0 as bare signals, and onFailure posts a message. Events arrive between onOpen
 * and either onClosed or onFailure.
 */
package com.bridevan.ospark.ui.agent.model

import app.common.AppLogger
import app.common.GsonHelper
import com.google.gson.reflect.TypeToken
import com.bridevan.ospark.common.bean.ToolsArguments
import com.bridevan.ospark.common.bean.processWeatherData
import com.bridevan.ospark.network.OkhttpSSEClient
import org.json.JSONObject
import okhttp3.Response
import okhttp3.sse.EventSource

/**
 * SSE listener for the weather request. Each event is dispatched by its JSON `type` field:
 * - `weather_data` — parsed into [ToolsArguments] and posted to [WeatherAgentViewModel.weatherData]
 * - `weather_tips` — `delta` is emitted as (0, text) and `data` as (1, text) on
 *   [WeatherAgentViewModel.tipsChannel]
 * - `weather_tips_button` — (label, prompt) → [WeatherAgentViewModel.buttonData]
 * - `weather_tips_title` — title → [WeatherAgentViewModel.titleData]
 * - `recommend_questions` — non-blank questions → [WeatherAgentViewModel.questionsData]
 */
class WeatherSseListener(private val weatherAgentViewModel: WeatherAgentViewModel) :
    OkhttpSSEClient.SSEConnectListener {

    override fun onOpen(eventSource: EventSource, response: Response) {
        weatherAgentViewModel.openState.postValue(0)
    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String?) {
        // A payload that is not a JSON object makes this constructor throw, and nothing in this
        // method catches it.
        data?.let { d ->
            val JsonObjet = JSONObject(d)
            val jType = JsonObjet.optString("type", null)
            // optString returns the text form of a nested object, so for weather_data this is the
            // JSON that Gson parses below. It gives null only when the key is absent.
            val jData = JsonObjet.optString("data", null)

            jType?.let { jt ->
                when (jt) {
                    "weather_data" -> {
                        if (jData?.isNotBlank() == true) {
                            // A Gson failure is logged and yields null, so that event posts
                            // nothing.
                            runCatching {
                                GsonHelper.getGson().fromJson<ToolsArguments>(jData, object : TypeToken<ToolsArguments>() {}.type)
                            }.onFailure {
                                AppLogger.instance.logInfo("GsonUtils onFailure:$it")
                            }.getOrNull()?.apply {
                                // Runs on the parsed object before it is posted, so observers only
                                // receive the processed value.
                                processWeatherData()
                                weatherAgentViewModel.weatherData.postValue(this)
                            }
                        }
                    }

                    "weather_tips" -> {
                        // When an event carries both fields, its delta is emitted before its data
                        // text.
                        val jField = JsonObjet.optString("delta", null)
                        jField?.let {
                            // With 64 extra slots and DROP_OLDEST, tryEmit never fails: slow
                            // collectors lose the oldest chunks, and chunks emitted while nothing
                            // is collecting are lost because replay is 0.
                            weatherAgentViewModel.tipsChannel.tryEmit(Pair(0, it))
                        }
                        jData?.let {
                            weatherAgentViewModel.tipsChannel.tryEmit(Pair(1, it))
                        }
                    }

                    "weather_tips_button" -> {
                        // Only an object-valued data field is used. A missing label or prompt is
                        // posted as null.
                        JsonObjet.optJSONObject("data")?.let {
                            val label = it.optString("label", null)
                            val prompt = it.optString("prompt", null)
                            weatherAgentViewModel.buttonData.postValue(Pair(label, prompt))
                        }
                    }

                    "weather_tips_title" -> {
                        JsonObjet.optJSONObject("data")?.let {
                            // A missing title is posted as null.
                            val title = it.optString("title", null)
                            weatherAgentViewModel.titleData.postValue(title)
                        }
                    }

                    "recommend_questions" -> {
                        JsonObjet.optJSONArray("data")?.let {
                            if (it.length() > 0) {
                                val questions = arrayListOf<String>()
                                for (idx in 0 until it.length()) {
                                    // optString gives "" for a missing entry rather than null, so
                                    // the !! cannot throw.
                                    it.optString(idx)!!.let { q ->
                                        if (q.isNotBlank()) {
                                            questions.add(q)
                                        }
                                    }
                                }
                                // For example ["a", " ", "b"] posts [a, b], while an all-blank
                                // array posts nothing and keeps the previous list.
                                if (questions.isNotEmpty()) {
                                    weatherAgentViewModel.questionsData.postValue(questions)
                                }
                            }
                        }
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    override fun onClosed(eventSource: EventSource) {
        weatherAgentViewModel.closedState.postValue(0)
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        // The fallback text is used when the throwable or its message is null.
        weatherAgentViewModel.errorMessageData.postValue(t?.message ?: "createChatRequest Failure")
    }
}
