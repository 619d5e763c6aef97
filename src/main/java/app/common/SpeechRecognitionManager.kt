/*
 * Runs one speech-recognition session per instance id by recording audio, opening a WebSocket to
 * the speech URL, streaming audio chunks to it and folding the server's "transcript" messages into
 * text. The mode decides where text goes: REALTIME publishes it on transcriptFlow, and DELAYED
 * keeps it in partialText for reading through currentText. start moves IDLE → CONNECTING, polls
 * until the socket reports connected, then launches the audio and recorder-error collectors;
 * onOpen sets TRANSCRIBING. stop sends an "end" message, marks isPendingRelease and waits for
 * "done", after which release goes to COMPLETED and then to IDLE. Errors pass through handleError
 * (ERROR, errorFlow, teardown, back to IDLE); usage-limit messages instead park the session in
 * USAGE_LIMIT_EXCEEDED until clearUsageLimitState. The companion keeps DELAYED instances keyed by
 * id, plus one REALTIME instance with id "default".
 */
package app.common

import com.bridevan.ospark.network.WebSocketClient
import androidx.core.content.ContextCompat
import app.ids.AppStrings
import app.core.UploadLimits
import config.AppConfig
import app.json.JsonObject2
import okhttp3.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.first

/**
 * 语音识别管理器
 * 
 * ============================================================================
 * 类职责
 * ============================================================================
 * 
 * 管理语音识别的完整生命周期，包括录音采集、WebSocket 连接、消息处理和状态管理。
 * 支持两种工作模式：实时响应模式（REALTIME）和延迟响应模式（DELAYED）。
 * 
 * ============================================================================
 * 主要功能
 * ============================================================================
 * 
 * 1. 会话生命周期管理
 *    - 语音识别会话的启动、停止和释放
 *    - 状态机管理：IDLE → CONNECTING → TRANSCRIBING → CLOSING → COMPLETED
 * 
 * 2. 双模式支持
 *    - 实时响应模式（REALTIME）：识别结果通过 transcriptFlow 实时推送
 *    - 延迟响应模式（DELAYED）：识别结果仅在内部累积，通过 getCurrentText 读取
 * 
 * 3. 音频采集与传输
 *    - 收集 AudioRecorderManager 推送的音频
 *    - 发送到 WebSocket 连接
 *    - 连续发送失败时报错
 * 
 * 4. 结果聚合
 *    - 接收 WebSocket 返回的最终结果和部分结果
 *    - 聚合多个句子形成完整文本
 * 
 * 5. 错误处理
 *    - 启动失败、连接超时、发送失败等错误检测
 *    - 使用量超限提示
 *    - 错误信息通过 SharedFlow 向客户端推送
 * 
 * 6. 多实例
 *    - 为每个输入源（通过 instanceId）维护独立的识别会话
 * 
 * ============================================================================
 * 参数
 * ============================================================================
 * 
 * @param instanceId 实例 ID（如 "ime_{id}" 表示 IME 会话，"default" 表示默认会话）
 * @param mode 语音识别模式（REALTIME 或 DELAYED）
 */
class SpeechRecognitionManager private constructor(
    private val instanceId: String,
    private val mode: SpeechMode
) {
    /**
     * 音频录制服务
     */
    private val apiClient = AudioRecorderManager.getInstance()
    
    /**
     * WebSocket 客户端
     */
    private val webSocket = WebSocketClient.instance
    
    /**
     * 协程作用域
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    
    /**
     * 等待连接建立的超时时间 (毫秒)
     */
    private val closeTimeoutMs = 30000L

    /**
     * 检查连接状态的间隔时间 (毫秒)
     */
    private val retryDelayMs = 100L
    
    /**
     * 当前连接状态
     */
    private val _state = MutableStateFlow(SpeechRecognitionState.IDLE)
    
    /**
     * 获取当前连接状态的 Flow
     */
    val stateFlow: StateFlow<SpeechRecognitionState> = _state.asStateFlow()
    
    /**
     * 累积的转换文本
     */
    private val _transcriptFlow = MutableStateFlow("")
    
    /**
     * 获取当前转换文本的 Flow
     */
    val transcriptFlow: StateFlow<String> = _transcriptFlow.asStateFlow()
    
    /**
     * 最终文本（已确认的）
     */
    private var finalText = ""
    
    /**
     * DELAYED 模式下的当前文本（已确认文本加未确认部分）
     */
    private var partialText = ""
    
    /**
     * No replay or buffer is configured, so an emission reaches only collectors subscribed at that
     * moment. awaitDoneMessage subscribes with first(), so a "done" that arrives before that
     * subscription is not seen there.
     */
    private val _audioEvents = MutableSharedFlow<Unit>()
    /**
     * 收到 'done' 消息的事件 Flow
     */
    private val audioEvents: SharedFlow<Unit> = _audioEvents.asSharedFlow()

    /**
     * 当前文本
     */
    val currentText: String
        get() = when(mode) {
            // DELAYED reads the internal text, which survives release, while REALTIME reads the
            // published value, which release clears.
            SpeechMode.DELAYED -> partialText
            SpeechMode.REALTIME -> _transcriptFlow.value
        }
    
    /**
     * 使用量超限提示信息的 Flow
     */
    private val _partialFlow = MutableSharedFlow<String>()

    /**
     * Carries usage-limit messages from handleUsageLimitExceeded, kept apart from errorFlow.
     */
    val partialFlow: SharedFlow<String> = _partialFlow.asSharedFlow()
    
    /**
     * 错误信息的 Flow
     */
    private val _errorFlow = MutableSharedFlow<String>()
    val errorFlow: SharedFlow<String> = _errorFlow.asSharedFlow()
    
    /**
     * 录音任务
     */
    private var recordingJob: Job? = null
    
    /**
     * 事件收集任务
     */
    private var eventCollectionJob: Job? = null
    
    /**
     * 是否正在启动中（防止并发启动）
     */
    @Volatile
    private var isStarting = false

    /**
     * 是否由于录音停止而待释放连接
     */
    @Volatile
    private var isPendingRelease = false

    /**
     * 是否正在释放资源
     */
    @Volatile
    private var isReleasing = false

    /**
     * 是否正在处理错误状态
     */
    @Volatile
    private var isHandlingError = false

    /**
     * 开始等待 'done' 消息的时间戳
     */
    @Volatile
    private var stopTime = 0L

    /**
     * 停止录音、断开 WebSocket 并取消收集任务
     */
    private fun stopRecordingAndDisconnect() {
        // Each teardown step is guarded on its own, so a failure while stopping the recorder still
        // lets the socket disconnect and both jobs be cancelled. Failures are only logged.
        try {
            apiClient.stopRecording(instanceId)
        } catch (e: Exception) {
            AppLogger.instance.logVerboseTagged("SpeechRecognitionManager", "[$instanceId] 停止录音时出错: ${e.message}")
        }
        try {
            webSocket.disconnect(instanceId)
        } catch (e: Exception) {
            AppLogger.instance.logVerboseTagged("SpeechRecognitionManager", "[$instanceId] 断开 WebSocket 时出错: ${e.message}")
        }
        // The job references are nulled after cancelling, so repeated teardown calls from stop,
        // handleError and destroy skip them through the safe calls.
        recordingJob?.cancel()
        recordingJob = null
        eventCollectionJob?.cancel()
        eventCollectionJob = null
    }

    /**
     * 清空识别文本
     */
    fun clearText() {
        // finalText is cleared in both modes because both append confirmed segments to it. Without
        // this, the next transcript would be appended to the old text.
        if (mode == SpeechMode.DELAYED) {
            partialText = ""
        } else {
            _transcriptFlow.value = ""
        }
        finalText = ""
    }
    
    /**
     * 启动语音识别
     */
    fun start() {
        // Only IDLE may start a session. After a usage-limit stop, clearUsageLimitState must run
        // first, and after release start refuses during the short COMPLETED window.
        if (_state.value != SpeechRecognitionState.IDLE) {
            AppLogger.instance.logVerboseTagged("SpeechRecognitionManager", "[$instanceId] 语音识别已在进行中，当前状态: ${_state.value}")
            return
        }

        // The state changes only inside the launched coroutine, so this flag covers the window
        // before CONNECTING is set. It is cleared in the finally block however the coroutine ends.
        if (isStarting) {
            AppLogger.instance.logVerboseTagged("SpeechRecognitionManager", "[$instanceId] 语音识别正在启动中，请勿重复调用")
            return
        }
        
        isStarting = true
        
        // start returns at once, and callers follow progress through stateFlow and errorFlow.
        scope.launch {
            try {
                // 重置状态
                finalText = ""
                partialText = ""
                // transcriptFlow is reset only in REALTIME because DELAYED never publishes to it.
                if (mode == SpeechMode.REALTIME) {
                    _transcriptFlow.value = ""
                }
                
                // 更新状态为连接中
                _state.value = SpeechRecognitionState.CONNECTING
                
                // 先启动录音
                val recordingStarted = apiClient.startRecording(instanceId)
                // Recording is started before any socket is opened. On failure, handleError still
                // runs the full teardown, whose guarded steps tolerate the socket never having
                // been opened.
                if (!recordingStarted) {
                    AppLogger.instance.logInfoTagged("SpeechRecognitionManager", "[$instanceId] 启动录音失败")
                    val errorMsg = ContextCompat.getString(GlobalContext.getAppContext(), AppStrings.START_FAILED)
                    handleError(errorMsg)
                    return@launch
                }
                
                // 打开 WebSocket 连接
                val connected = openWebSocketConnection()
                // The result is the return value of webSocket.connect; false ends the start with
                // the CONNECT_FAILED message.
                if (!connected) {
                    AppLogger.instance.logInfoTagged("SpeechRecognitionManager", "[$instanceId] WebSocket 连接失败（可能被其他实例占用）")
                    val errorMsg = ContextCompat.getString(GlobalContext.getAppContext(), AppStrings.CONNECT_FAILED)
                    handleError(errorMsg)
                    return@launch
                }
                
                // 30000 / 100 = 300 polls of 100 ms, so closeTimeoutMs also acts as a connection
                // timeout of about 30 s. The loop exits as soon as isConnected turns true.
                val tryCount = (closeTimeoutMs / retryDelayMs).toInt()
                var count = 0
                while (!webSocket.isConnected(instanceId) && count < tryCount) {
                    delay(retryDelayMs)
                    count++
                }
                
                // The check is repeated after the loop so that a connection made on the last poll
                // is not taken for a timeout. The audio and event collectors are started only past
                // this point.
                if (!webSocket.isConnected(instanceId)) {
                    AppLogger.instance.logInfoTagged("SpeechRecognitionManager", "[$instanceId] WebSocket 连接超时")
                    val errorMsg = ContextCompat.getString(GlobalContext.getAppContext(), AppStrings.CONNECT_TIMEOUT)
                    handleError(errorMsg)
                    return@launch
                }
                
                // 启动音频流收集
                startAudioCollection()
                
                // 开始收集事件
                startEventCollection()
                
            } catch (e: Exception) {
                // Any exception also lands here, including the NullPointerException thrown when
                // the speech base URL is null. All of them are reported as START_FAILED.
                AppLogger.instance.logErrorTagged("SpeechRecognitionManager", "[$instanceId] 启动语音识别失败: ${e.message}", e)
                val errorMsg = ContextCompat.getString(GlobalContext.getAppContext(), AppStrings.START_FAILED)
                handleError(errorMsg)
            } finally {
                // return@launch leaves the try block, so this still runs after every early error
                // return.
                isStarting = false
            }
        }
    }
    
    /**
     * 停止语音识别
     */
    fun stop() {
        // Nothing is done when no session runs or teardown is already under way.
        // USAGE_LIMIT_EXCEEDED is skipped because handleUsageLimitExceeded has already stopped
        // recording and disconnected.
        if (_state.value == SpeechRecognitionState.IDLE || _state.value == SpeechRecognitionState.CLOSING || _state.value == SpeechRecognitionState.COMPLETED || _state.value == SpeechRecognitionState.USAGE_LIMIT_EXCEEDED) {
            return
        }
        
        scope.launch {
            try {
                // The recorder is stopped and the audio collector cancelled before the end message
                // is sent, so chunk sending stops ahead of telling the server the input is over.
                _state.value = SpeechRecognitionState.CLOSING
                
                // 停止音频录制
                apiClient.stopRecording(instanceId)
                
                // 停止音频流收集
                recordingJob?.cancel()
                recordingJob = null
                
                // 停止事件收集
                eventCollectionJob?.cancel()
                eventCollectionJob = null
                
                // 发送结束消息给服务器（通知服务器语音输入结束）
                val endMessage = JsonObject2().apply {
                    // The end message is a JSON object whose only field is type "end".
                    addProperty("type", "end")
                }
                val result = webSocket.send(endMessage.toString(), instanceId)
                
                // 标记为待释放，由 handleDoneMessageReceived 处理清理和状态重置
                isPendingRelease = true
                
                // 等待服务器返回 'done' 消息
                val isDoneEmitted = awaitDoneMessage(closeTimeoutMs)
                // On timeout (closeTimeoutMs, 30 s) or an error during the wait, the session is
                // released anyway, so CLOSING never persists.
                if (!isDoneEmitted) {
                    isPendingRelease = false
                    release()
                    return@launch
                }

                // If the flag is still set after "done", the message handler has not claimed it,
                // so release runs here. If it was already cleared, release ran on that side and
                // this path only logs.
                if (isPendingRelease) {
                    isPendingRelease = false
                    release()
                    return@launch
                }
                
                // 如果已经由 handleDoneMessageReceived 处理了，这里就跳过重复执行
                AppLogger.instance.logDebugTagged("SpeechRecognitionManager", "已由 handleDoneMessageReceived 处理断开连接，跳过重复执行")
                
            } catch (e: Exception) {
                // An exception while closing moves to ERROR, with the exception message sent as
                // the error text.
                handleError(e.message.toString())
            }
        }
    }


    
    /**
     * 断开连接并重置为 IDLE
     */
    private fun release() {
        // 若已在释放流程中，则忽略
        synchronized(this@SpeechRecognitionManager) {
            // Concurrent calls from stop and processPendingRelease collapse into one. The flag is
            // cleared in finally, so later sessions can release again.
            if (isReleasing) return
            isReleasing = true
        }
        
        try {
            // 标记为已完成
            _state.value = SpeechRecognitionState.COMPLETED


            // 断开 WebSocket
            webSocket.disconnect(instanceId)

            // 清空转换文本
            if (mode == SpeechMode.REALTIME) {
                // REALTIME text is cleared at completion, so observers must read it before stop
                // finishes. DELAYED keeps partialText, so currentText still returns the last
                // result.
                _transcriptFlow.value = ""
            }

            // 短暂保持 COMPLETED 状态后重置为 IDLE
            scope.launch {
                // The 100 ms COMPLETED window ends with IDLE only if the state is still COMPLETED,
                // so a state set in between, such as ERROR, is not overwritten.
                delay(100)
                if (_state.value == SpeechRecognitionState.COMPLETED) {
                    _state.value = SpeechRecognitionState.IDLE
                }
            }
        } catch (e: Exception) {
            // If teardown throws, the state is forced to IDLE so a new start is still accepted.
            AppLogger.instance.logErrorTagged("SpeechRecognitionManager", "处理完成和重置状态时出错: ${e.message}", e)
            // 确保状态不是卡在 COMPLETED
            _state.value = SpeechRecognitionState.IDLE
        } finally {
            synchronized(this@SpeechRecognitionManager) {
                isReleasing = false
            }
        }
    }
    
    /**
     * 处理 handleDoneMessageReceived 需要的释放操作
     */
    private suspend fun processPendingRelease() {
        // The pending flag is checked and cleared under the instance lock. If another path already
        // cleared it, nothing is released here.
        synchronized(this@SpeechRecognitionManager) {
            if (!isPendingRelease) return
            isPendingRelease = false
        }
        release()
    }
    
    /**
     * 处理错误
     */
    private fun handleError(message: String) {
        // 防止重复处理
        synchronized(this@SpeechRecognitionManager) {
            // While one error is being handled, nested or concurrent calls return at once. The
            // flag is cleared in finally, so later errors are handled again.
            if (isHandlingError) return
            isHandlingError = true
        }
        
        try {
            _state.value = SpeechRecognitionState.ERROR
            // 发送错误消息给客户端
            if (message.isNotBlank()) {
                scope.launch {
                    // handleError is not a suspend function, so the emit runs in its own
                    // coroutine. With no collector subscribed at that moment, the message is
                    // dropped because the flow keeps no replay.
                    _errorFlow.emit(message)
                }
            }
            stopRecordingAndDisconnect()
            // 错误处理完成后重置为 IDLE，准备下一次录音
            scope.launch {
                // ERROR is short-lived: this coroutine moves to IDLE unless the state changed
                // meanwhile, so start can be called again.
                if (_state.value == SpeechRecognitionState.ERROR) {
                    _state.value = SpeechRecognitionState.IDLE
                }
            }
        } catch (e: Exception) {
            AppLogger.instance.logErrorTagged("SpeechRecognitionManager", "处理错误和重置状态时出错: ${e.message}", e)
            // 确保状态不是卡在 ERROR
            _state.value = SpeechRecognitionState.IDLE
        } finally {
            synchronized(this@SpeechRecognitionManager) {
                isHandlingError = false
            }
        }
    }
    
    /**
     * 处理使用量超限
     */
    private fun handleUsageLimitExceeded(message: String) {
        // 停止当前操作
        stopRecordingAndDisconnect()
        
        // The state is set after teardown. It blocks both start and stop until
        // clearUsageLimitState is called.
        _state.value = SpeechRecognitionState.USAGE_LIMIT_EXCEEDED
        
        // A blank server message falls back to the localized USAGE_LIMIT string.
        val errorMessage = message.takeIf { !it.isBlank() } 
            ?: ContextCompat.getString(GlobalContext.getAppContext(), AppStrings.USAGE_LIMIT)
        
        scope.launch {
            _partialFlow.emit(errorMessage)
        }
    }
    
    /**
     * 清除使用量超限状态，准备下一次语音识别
     */
    fun clearUsageLimitState() {
        // This leaves only USAGE_LIMIT_EXCEEDED; in any other state it does nothing.
        if (_state.value == SpeechRecognitionState.USAGE_LIMIT_EXCEEDED) {
            _state.value = SpeechRecognitionState.IDLE
        }
    }
    
    /**
     * 开始音频流收集
     */
    private fun startAudioCollection() {
        // The counters are locals captured by the collector, so each session starts at zero, and
        // only the one collecting coroutine touches them.
        var sendCount = 0
        var failedCount = 0
        // With the UNLIMITED buffer, the upstream audio producer never waits on slow sends, and
        // chunks queue in memory instead.
        recordingJob = scope.launch(Dispatchers.IO) {
            apiClient.audioFlow
                .buffer(Channel.UNLIMITED)
                .collect { audioData ->
                    sendCount++
                    if (webSocket.isConnected(instanceId) && audioData.isNotEmpty()) {
                        val sent = webSocket.send(audioData, instanceId)
                        if (!sent) {
                            // failedCount counts consecutive failures only, because any success
                            // resets it. For example, 9 failures, a success, then 9 more failures
                            // never reach 10.
                            failedCount++
                            // 连续 10 次失败，报错返回
                            if (failedCount >= 10) {
                                AppLogger.instance.logInfoTagged("SpeechRecognitionManager", "连续发送失败 $failedCount 次，可能连接已断开")
                                val errorMsg = ContextCompat.getString(GlobalContext.getAppContext(), AppStrings.SEND_FAILED)
                                // handleError's teardown cancels recordingJob as well. The
                                // explicit cancel below also stops this collector if that teardown
                                // was skipped by the error guard.
                                handleError(errorMsg)
                                // 连续失败后停止协程，避免后续无效处理
                                this@launch.cancel()
                            } else if (sendCount <= 5 || sendCount % 50 == 0) {
                                // Logging is throttled to the first five chunks and every 50th
                                // (1–5, 50, 100, …), using the total count rather than the failure
                                // count.
                                AppLogger.instance.logVerboseTagged("SpeechRecognitionManager", "发送音频数据失败 (第 $sendCount 次，连续失败 $failedCount 次)")
                            }
                        } else {
                            // 发送成功，重置失败计数
                            failedCount = 0
                        }
                    } else {
                        if (sendCount <= 5 || sendCount % 50 == 0) {
                            AppLogger.instance.logVerboseTagged("SpeechRecognitionManager", "WebSocket 未连接或音频数据为空，无法发送 (第 $sendCount 次)")
                        }
                    }
                }
        }
    }


    
    /**
     * 开始事件收集
     */
    private fun startEventCollection() {
        eventCollectionJob = scope.launch {
            // Errors reported by the recorder end the session through handleError. This job is
            // cancelled by stop and by teardown.
            apiClient.errorFlow.collect { errorMessage ->
                // 录音服务错误
                handleError(errorMessage)
            }
        }
    }
    
    /**
     * 打开 WebSocket 连接
     */
    private fun openWebSocketConnection(): Boolean {
        // A null URL throws here, and start reports that as START_FAILED.
        val baseUrl = UploadLimits.speechWebSocketUrl!!
        
        // 根据 instanceId 判断来源：如果是 IME 会话，来源为 "TypeFree"，否则为 "ChatBox"
        val source = if (instanceId.startsWith("ime_")) "TypeFree" else "ChatBox"
        
        // 构建参数：source、token 和 language_code
        val params = "source=$source&token=Bearer ${AppConfig.accessToken}&language_code=${AppConfig.languageCode}"
        
        // 构建完整的 WebSocket URL
        val webSocketUrl = if (baseUrl.contains("?")) {
            "$baseUrl&$params"
        } else {
            "$baseUrl?$params"
        }
        
        // 不记录包含 token 的完整 URL
        AppLogger.instance.logWarningTagged("SpeechRecognitionManager", baseUrl)
        
        val connected = webSocket.connect(
            webSocketUrl,
            instanceId,
            object : WebSocketClient.WebSocketListener {
                override fun onOpen() {
                    // Only this callback sets TRANSCRIBING. start's polling waits on isConnected,
                    // not on this state.
                    _state.value = SpeechRecognitionState.TRANSCRIBING
                }
                
                override fun onMessage(text: String) {
                    try {
                        val json = JsonObject2(text)
                        // A missing or unrecognised type is ignored. Parse failures are logged,
                        // and the message is dropped.
                        val type = json.getAsString("type", "")
                        
                        when (type) {
                            "transcript" -> handleTranscriptMessage(json)
                            "usage_limit_exceeded" -> {
                                val message = json.getAsString("message", "")
                                handleUsageLimitExceeded(message!!)
                            }
                            "done" -> {
                                json.getAsString("message", "")
                                scope.launch {
                                    // The emit wakes awaitDoneMessage if it is subscribed. The
                                    // pending flag is then checked, so a "done" outside of stop
                                    // only emits and does not release.
                                    _audioEvents.emit(Unit)
                                    if (isPendingRelease) {
                                        processPendingRelease()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        AppLogger.instance.logErrorTagged("SpeechRecognitionManager", "解析消息失败: ${e.message}, 原始数据: $text", e)
                    }
                }
                
                override fun onMessage(bytes: ByteArray) {
                    // 不处理二进制消息
                }
                
                override fun onFailure(t: Throwable, response: Response?) {
                    AppLogger.instance.logErrorTagged("SpeechRecognitionManager", "WebSocket 连接失败: ${t.message}", t)
                    val errorMsg = ContextCompat.getString(GlobalContext.getAppContext(), AppStrings.CONNECT_FAILED)
                    // A socket failure in any state goes through handleError with the
                    // CONNECT_FAILED message.
                    handleError(errorMsg)
                }
                
                override fun onClosed(code: Int, reason: String) {
                    // Closes are ignored once the session is already IDLE or COMPLETED, as after
                    // release disconnects; code 1000 is a normal WebSocket closure that tears down
                    // and goes straight to IDLE, other codes tear down without an error message.
                    if (_state.value != SpeechRecognitionState.IDLE && _state.value != SpeechRecognitionState.COMPLETED) {
                        if (code != 1000) {
                            handleError("")
                        } else {
                            stopRecordingAndDisconnect()
                            _state.value = SpeechRecognitionState.IDLE
                        }
                    }
                }
            }
        )
        
        return connected
    }
    
    /**
     * 处理转换消息
     */
    private fun handleTranscriptMessage(json: JsonObject2) {
        // A missing transcript becomes "", and such messages change nothing.
        val transcript = json.getAsString("transcript", "")!!
        val isFinal = json.getAsBoolean("is_final", false)

        if (transcript.isNotEmpty()) {
            if (mode == SpeechMode.REALTIME) {
                // REALTIME 模式：实时通过 StateFlow 同步
                if (isFinal) {
                    // Final segments accumulate, while a partial segment only overlays the
                    // confirmed text. For example, final "Hello " then partial "wor" shows "Hello
                    // wor"; a final "world" then makes finalText "Hello world".
                    finalText += transcript
                    _transcriptFlow.value = finalText
                } else {
                    val currentText = finalText + transcript
                    _transcriptFlow.value = currentText
                }
            } else {
                // DELAYED 模式：仅更新内部文本变量，不触发 StateFlow
                if (isFinal) {
                    // This follows the same folding rule as REALTIME, but the result stays in
                    // partialText and is read through currentText.
                    finalText += transcript
                    partialText = finalText
                } else {
                    partialText = finalText + transcript
                }
            }
        }
    }
    
    /**
     * 销毁管理器，释放所有资源
     */
    fun destroy() {
        // 先停止语音识别会话
        stop()
        // After scope.cancel, the manager's coroutines are cancelled and new launches never run,
        // so a destroyed instance cannot start again.
        stopRecordingAndDisconnect()
        
        // 取消协程作用域，释放协程资源
        scope.cancel()
    }
    
    /**
     * 等待服务器传回 'done' 消息
     */
    private suspend fun awaitDoneMessage(timeoutMillis: Long): Boolean  {
        // audioEvents.first() subscribes and suspends until the next "done". A timeout, or any
        // other exception, leaves the result false.
        stopTime = System.currentTimeMillis()
        var result = false
        try {
            // 等待下一次 'done' 事件
            result = withTimeout(timeoutMillis) {
                audioEvents.first()
                System.currentTimeMillis() - stopTime
                true
            }
        } catch (_: TimeoutCancellationException) {
            // 处理超时
            System.currentTimeMillis()
        } catch (e: Exception) {
            AppLogger.instance.logErrorTagged("SpeechRecognitionManager", "等待 'done' 消息时出错: ${e.message}", e)
        } finally {
            // 重置等待开始时间戳
            stopTime = 0L
        }
        
        return result
    }
    
    companion object {
        /**
         * 实例映射，用于管理多个输入源的实例
         */
        private val instances = mutableMapOf<String, SpeechRecognitionManager>()
        
        /**
         * 默认实例
         */
        private var instance: SpeechRecognitionManager? = null
        
        /**
         * 获取或创建指定实例ID的语音识别管理器（DELAYED 模式）
         * @param instanceId 实例ID，为 null 时生成 "ime_" 开头的新 ID
         * @return 语音识别管理器实例
         */
        fun getOrCreate(instanceId: String?): SpeechRecognitionManager {
            // A null id yields a new timestamp-based "ime_" id, so every null call creates a new
            // instance.
            val id = instanceId ?: "ime_${System.currentTimeMillis()}"
            
            return synchronized(this@Companion) {
                // 如果不存在则创建新实例
                instances.getOrPut(id) {
                    SpeechRecognitionManager(id, SpeechMode.DELAYED)
                }
            }
        }
        
        /**
         * 获取默认实例（REALTIME 模式）
         * @return 默认的语音识别管理器实例
         */
        fun getDefault(): SpeechRecognitionManager {
            // Fast path without the lock, then a locked re-check, so only one default instance is
            // created. It is not stored in instances, so remove never destroys it.
            return instance ?: synchronized(this@Companion) {
                instance ?: SpeechRecognitionManager("default", SpeechMode.REALTIME).also {
                    instance = it
                }
            }
        }
        
        /**
         * 移除指定实例ID的语音识别管理器
         * @param instanceId 实例ID
         */
        fun remove(instanceId: String) {
            synchronized(this@Companion) {
                // The removed instance is destroyed; an unknown id does nothing.
                instances.remove(instanceId)?.destroy()
            }
        }
    }
}
