/*
 * Holds the state of a chat input box: its text, its attachments, the send button state, the
 * speech recognition state and an AI polish stream that rewrites the prompt. Speech recognition
 * flows from the shared manager feed text and recording state into one StateFlow, and user actions
 * update that same state. Added files are queued and uploaded one at a time, with results and
 * progress posted through LiveData. Polishing posts the trimmed prompt over SSE, builds the reply
 * chunk by chunk in a buffer and mirrors it into the input text until a completion, close or error
 * event ends it. Each change to text or attachments ends by recomputing the send button state.
 */
package ai.askinput

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.api.ApiRepository
import app.base.BaseViewModel
import app.common.AppLogger
import app.common.SpeechRecognitionState
import app.common.FileUtils
import app.common.GlobalContext
import app.common.GsonHelper
import app.common.SpeechRecognitionManager
import core.ApiConstants
import app.util2.toast
import com.bridevan.ospark.common.bean.PromptPolishParams
import com.bridevan.ospark.common.bean.SendButtonState
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.bridevan.ospark.common.bean.UploadProgress
import com.bridevan.ospark.network.ApiResult
import com.bridevan.ospark.network.OkhttpSSEClient
import com.bridevan.ospark.network.ProgressRequestBody
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayDeque
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import org.json.JSONObject

/** Kotlin form of the Java state's copy: the fields not named keep their values. */
private fun AskInputUiState.copy(
    inputText: String = this.inputText,
    attachments: List<UploadFileResultData> = this.attachments,
    sendButtonState: SendButtonState = this.sendButtonState,
    speechRecognitionState: SpeechRecognitionState = this.speechRecognitionState,
    isRecording: Boolean = this.isRecording,
    isPolishing: Boolean = this.isPolishing,
) = copy(inputText, attachments, sendButtonState, speechRecognitionState, isRecording, isPolishing)

class AskInputViewModel : BaseViewModel() {

    private val uploadApi = ApiRepository()
    // Single source of UI state; every mutation goes through update with the Kotlin copy so
    // untouched fields keep their values.
    private val uiState = MutableStateFlow(AskInputUiState())
    val uiStateFlow: StateFlow<AskInputUiState> = uiState.asStateFlow()

    // Each finished upload posts one Result here, a success carrying the server data or a failure
    // with a message.
    private val mutableUploadResult = MutableLiveData<Result<UploadFileResultData>>()
    val uploadResult: LiveData<Result<UploadFileResultData>> = mutableUploadResult

    private val mutableUploadProgress = MutableLiveData<UploadProgress>()
    private val uploadProgress: LiveData<UploadProgress> = mutableUploadProgress

    private data class UploadTask(
        val localId: String,
        val filePath: String
    )

    // FIFO of files waiting to upload; processUploadQueue removes from the front, removeUploadAt
    // drops entries by localId.
    private val pendingUploads = ArrayDeque<UploadTask>()
    private var queueJob: Job? = null
    // Job and localId of the upload in progress, so removeUploadAt can cancel only that upload
    // when its attachment is removed.
    private var currentJob: Job? = null
    private var currentLocalId: String? = null
    // Trimmed prompt kept while polishing, used as the fallback text when the stream produced
    // nothing.
    private var promptText: String? = null
    // False until the first non-empty chunk arrives; the first chunk replaces the buffer and the
    // text, later chunks append.
    private var chunkStarted: Boolean = false
    private var initJob: Job? = null
    private val askRepository = SpeechRecognitionManager.getDefault()
    private val streamBuffer = StringBuilder()
    private val sseClient = OkhttpSSEClient()

    init {
        // Collectors start at construction and run until releaseResources cancels initJob.
        startInitJobs()
    }

    private fun startInitJobs() {
        initJob = viewModelScope.launch {
            launch {
                askRepository.transcriptFlow.collect { text ->
                    if (text.isNotEmpty()) {
                        setInputText(text)
                    }
                }
            }
            launch {
                askRepository.stateFlow.collect { asrState ->
                    if (asrState == SpeechRecognitionState.USAGE_LIMIT_EXCEEDED) {
                        // The limit state is cleared in the manager at once, but this emission is
                        // still copied into uiState below.
                        askRepository.clearUsageLimitState()
                    }
                    // Recording counts as busy only in CONNECTING, TRANSCRIBING or CLOSING; every
                    // other state sets isRecording false.
                    val busy = asrState == SpeechRecognitionState.CONNECTING ||
                        asrState == SpeechRecognitionState.TRANSCRIBING ||
                        asrState == SpeechRecognitionState.CLOSING
                    uiState.update { it.copy(speechRecognitionState = asrState, isRecording = busy) }
                }
            }
            launch {
                askRepository.errorFlow.collect { message ->
                    AppLogger.instance.logDebugTagged("AskInputViewModel", "语音识别错误: $message")
                    message.toast()
                }
            }
            launch {
                // Partial results are only shown as toasts; only transcriptFlow writes into the
                // input text.
                askRepository.partialFlow.collect { text ->
                    if (text.isNotEmpty()) text.toast()
                }
            }
        }
    }

    // Adds an item as given, without queueing any upload for it.
    fun addUploadedFile(data: UploadFileResultData) {
        val updatedList = uiState.value.attachments.toMutableList()
        updatedList.add(data)
        uiState.update { it.copy(attachments = updatedList) }
        refreshSendButtonState()
    }

    fun addFileToUploads(file: File, cardType: Int, fileName: String? = null) {
        val localId = UUID.randomUUID().toString()
        val localPath = file.absolutePath
        val actualFileName = fileName ?: file.name
        // isUploading = 0 marks the item as not finished, which keeps the send button disabled
        // until the item is replaced.
        val newItem = UploadFileResultData(
            actualFileName = actualFileName,
            localPath = localPath,
            cardType = cardType,
            localId = localId,
            isUploading = 0
        )
        val updatedList = uiState.value.attachments.toMutableList()
        updatedList.add(newItem)
        uiState.update { it.copy(attachments = updatedList) }
        refreshSendButtonState()
        enqueueUpload(localPath, updatedList.size - 1, localId)
    }

    // Returns -1 when no attachment has that id; uploads look positions up here because removals
    // shift indices.
    fun indexOfLocalId(localId: String): Int =
        uiState.value.attachments.indexOfFirst { it.localId == localId }

    fun stopPolishStream() {
        // Disconnect comes first so no further events reach the buffer after it is cleared.
        sseClient.disconnect()
        clearStreamState()
        if (uiState.value.isPolishing) {
            uiState.update { it.copy(isPolishing = false) }
        }
    }

    // Leaves the attachment list untouched; clearUploads empties it before calling this.
    fun cancelAllJobs() {
        // 清空上传队列，避免后续继续上传
        pendingUploads.clear()
        // 取消当前上传任务
        currentJob?.cancel()
        currentJob = null
        // 同时清理当前 localId 与排队任务的引用，避免状态残留
        currentLocalId = null
        queueJob?.cancel()
        queueJob = null
    }

    fun releaseResources() {
        // Stops the speech collectors and the recognizer; uploads and any polish stream are not
        // touched here.
        initJob?.cancel()
        initJob = null
        askRepository.stop()
    }

    fun clearUploads() {
        uiState.update { it.copy(attachments = emptyList()) }
        refreshSendButtonState()
        cancelAllJobs()
    }

    fun resetInput() {
        stopPolishStream()
        // Replaces the whole state with defaults; the upload queue is left as it is.
        uiState.update { AskInputUiState() }
    }

    /**
     * 上传队列单线程处理
     */
    fun processUploadQueue() {
        // Only one queue loop runs at a time; later calls just rely on the running loop to pick up
        // new tasks.
        if (queueJob?.isActive == true) return
        queueJob = viewModelScope.launch {
            while (pendingUploads.isNotEmpty()) {
                val task = pendingUploads.removeFirst()
                currentLocalId = task.localId
                // Each upload runs in its own child job so cancelling it ends only that file and
                // the loop moves on.
                currentJob = launch {
                    uploadFile(task)
                }
                try {
                    // A cancelled upload is swallowed here; if the whole queue was cancelled,
                    // cancelAllJobs has already emptied the queue, so the loop ends.
                    currentJob?.join()
                } catch (e: CancellationException) {
                } finally {
                    currentJob = null
                    currentLocalId = null
                }
            }
            // Clears queueJob only if it still refers to this coroutine, so a newer loop started
            // meanwhile is not forgotten.
            if (queueJob === coroutineContext[Job]) {
                queueJob = null
            }
        }
    }

    fun emitPolishError(message: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // Ignored once polishing has ended, so a late failure cannot overwrite a committed
            // result.
            if (!uiState.value.isPolishing) {
                return@launch
            }
            // Keeps what was streamed so far, else restores the prompt: after chunks "Please " and
            // "write", the text stays "Please write"; with no chunk it returns to the original
            // prompt.
            val resolved = if (chunkStarted) streamBuffer.toString() else promptText.orEmpty()
            uiState.update { it.copy(inputText = resolved, isPolishing = false) }
            clearStreamState()
            refreshSendButtonState()
            message.toast()
        }
    }

    fun commitPolishResult() {
        viewModelScope.launch(Dispatchers.Main) {
            if (!uiState.value.isPolishing) {
                return@launch
            }
            // Runs when the stream closes; a blank buffer falls back to the prompt, so the input
            // is never left empty by a silent stream.
            val aiText = streamBuffer.toString().ifBlank { promptText.orEmpty() }
            uiState.update { it.copy(inputText = aiText, isPolishing = false) }
            clearStreamState()
            refreshSendButtonState()
        }
    }

    fun onPolishComplete(content: String) {
        viewModelScope.launch(Dispatchers.Main) {
            if (!uiState.value.isPolishing) {
                return@launch
            }
            // Text from the completion event wins; if it is blank, the buffer is used, then the
            // prompt. Because isPolishing is cleared here, the commit triggered by the later close
            // returns early.
            val fallback = if (content.isBlank()){
                if (streamBuffer.isNotBlank()) {
                    streamBuffer.toString()
                } else {
                    promptText.orEmpty()
                }
            } else {
                content
            }
            uiState.update { it.copy(inputText = fallback, isPolishing = false) }
            clearStreamState()
            refreshSendButtonState()
        }
    }

    // Runs on the SSE callback thread: the buffer is changed here, and UI updates are posted to
    // Main.
    private fun parseSseEvent(data: String) {
        try {
            val json = JSONObject(data)
            when (json.optString("type")) {
                "chunk" -> {
                    val content = json.optString("content")
                    // Empty chunks are dropped and do not count as the first chunk.
                    if (content.isEmpty()) return
                    if (!chunkStarted) {
                        chunkStarted = true
                        // Clears anything left in the buffer before the first chunk of this
                        // stream.
                        streamBuffer.clear()
                        streamBuffer.append(content)
                        viewModelScope.launch(Dispatchers.Main) {
                            uiState.update { it.copy(inputText = content) }
                            refreshSendButtonState()
                        }
                    } else {
                        streamBuffer.append(content)
                        // Snapshot taken before launching, so the coroutine writes the text as it
                        // was after this chunk.
                        val combined = streamBuffer.toString()
                        viewModelScope.launch(Dispatchers.Main) {
                            uiState.update { it.copy(inputText = combined) }
                            refreshSendButtonState()
                        }
                    }
                }
                "completed" -> {
                    onPolishComplete(json.optString("content"))
                }
                "done" -> {
                    onPolishComplete(json.optString("content"))
                }
                "error" -> {
                    // Prefers message, then content, then a default text.
                    val errorText = json.optString("message").ifBlank {
                        json.optString("content").ifBlank { "润色失败" }
                    }
                    // Disconnects first so no more chunks arrive after the error is shown.
                    sseClient.disconnect()
                    emitPolishError(errorText)
                }
                else -> Unit
            }
        } catch (e: Throwable) {
            // Malformed events are logged and dropped; the stream keeps running.
            AppLogger.instance.logDebugTagged("AskInputViewModel", "promptPolish parse error: ${e.message}")
        }
    }
    // ===== 状态与数据变更 =====
    // - 文本输入与发送：输入/清空、发送按钮状态计算。
    // - 上传清单管理：新增/移除/清空/替换。
    // - 队列调度：enqueueUpload 入队并触发处理；processUploadQueue 串行消费。
    // - 上传执行：uploadFile 实际发起网络请求、回传结果与进度。

    fun setInputText(text: String) {
        uiState.update { it.copy(inputText = text) }
        refreshSendButtonState()
    }

    fun polishPrompt(prompt: String) {
        val content = prompt.trim()
        // Ignored for blank prompts and while a polish is already running.
        if (content.isEmpty() || uiState.value.isPolishing) {
            return
        }
        // Resets any earlier stream before the new state is stored.
        stopPolishStream()
        promptText = content
        streamBuffer.clear()
        chunkStarted = false
        // If serialization yields null, nothing is sent and isPolishing stays false.
        val json = GsonHelper.toJson(PromptPolishParams(content)) ?: return
        val requestBody = json.toRequestBody("application/json".toMediaType())
        val url = ApiConstants.promptPolish
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .addHeader("Accept", "text/event-stream")
            .addHeader("Cache-Control", "no-cache")
            .addHeader("Connection", "keep-alive")
            .build()

        // Sets isPolishing through Main, so error, complete and commit handlers posted afterwards
        // see it as true.
        viewModelScope.launch(Dispatchers.Main) {
            uiState.update { it.copy(isPolishing = true) }
            refreshSendButtonState()
        }

        sseClient.connect(GlobalContext.getAppContext(), request, object : OkhttpSSEClient.SSEConnectListener {
            override fun onOpen(eventSource: EventSource, response: Response) {
                AppLogger.instance.logInfoTagged("AskInputViewModel", "promptPolish SSE opened")
            }

            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String?) {
                if (!data.isNullOrBlank()) {
                    parseSseEvent(data)
                }
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                // Uses the exception message, then the HTTP status message, then a default.
                val errorMsg = t?.message ?: response?.message ?: "润色失败"
                AppLogger.instance.logDebugTagged("AskInputViewModel", "promptPolish SSE failed: $errorMsg")
                emitPolishError(errorMsg)
            }

            override fun onClosed(eventSource: EventSource) {
                // Closing always tries to commit; it does nothing if a completion or error already
                // ended polishing.
                commitPolishResult()
            }
        })
    }

    // Resets all three stream fields together so the next polish starts without a chunk or
    // fallback text.
    private fun clearStreamState() {
        promptText = null
        streamBuffer.clear()
        chunkStarted = false
    }

    fun startRepository() {
        askRepository.start()
    }

    fun stopRepository() {
        askRepository.stop()
    }

    // Out-of-range indices are ignored; a removed item also leaves the queue, and its upload is
    // cancelled if it is the one running.
    fun removeUploadAt(index: Int) {
        val updated = uiState.value.attachments.toMutableList()
        if (index in updated.indices) {
            val removed = updated.removeAt(index)
            uiState.update { it.copy(attachments = updated) }
            refreshSendButtonState()
            removed.localId.takeIf { it.isNotBlank() }?.let { localId ->
                pendingUploads.removeAll { it.localId == localId }
                if (currentLocalId == localId) {
                    currentJob?.cancel()
                }
            }
        }
    }

    // Out-of-range indices are ignored; nothing is re-queued.
    fun replaceUploadAt(index: Int, file: UploadFileResultData) {
        val updated = uiState.value.attachments.toMutableList()
        if (index in updated.indices) {
            updated[index] = file
            uiState.update { it.copy(attachments = updated) }
            refreshSendButtonState()
        }
    }

    // Returns true only if an attachment with that id was found and replaced; blank ids never
    // match.
    fun replaceUploadById(localId: String, file: UploadFileResultData): Boolean {
        if (localId.isBlank()) {
            return false
        }
        val updated = uiState.value.attachments.toMutableList()
        val index = updated.indexOfFirst { it.localId == localId }
        if (index in updated.indices) {
            updated[index] = file
            uiState.update { it.copy(attachments = updated) }
            refreshSendButtonState()
            return true
        }
        return false
    }

    fun refreshSendButtonState() {
        val hasText = uiState.value.inputText.isNotBlank()
        // An empty attachment list counts as all done; one item with isUploading == 0 is enough to
        // block sending.
        val allDone = !uiState.value.attachments.any { it.isUploading == 0 }
        val current = uiState.value.sendButtonState
        // While sending or streaming, the state is left as is until setSendButtonState changes it.
        if (current == SendButtonState.SENDING || current == SendButtonState.STREAMING) return
        // Text "hi" with one finished attachment gives ENABLED; blank text or an unfinished
        // attachment gives DISABLED.
        val newState = if (hasText && allDone) SendButtonState.ENABLED else SendButtonState.DISABLED
        uiState.update { it.copy(sendButtonState = newState) }
    }

    fun setSendButtonState(state: SendButtonState) {
        uiState.update { it.copy(sendButtonState = state) }
    }

    fun enqueueUpload(filePath: String, index: Int, localId: String) {
        // A blank id gets a fresh UUID, which matches no attachment, so no progress is posted for
        // that task.
        val resolvedId = localId.ifBlank { UUID.randomUUID().toString() }
        pendingUploads.addLast(UploadTask(resolvedId, filePath))
        processUploadQueue()
    }

    private suspend fun uploadFile(task: UploadTask) {
        val file = File(task.filePath)
        // Missing or empty files post a failure and return before any network call.
        if (!file.exists()) {
            mutableUploadResult.postValue(Result.failure(Throwable("文件不存在")))
            return
        }
        val totalBytes = file.length()
        if (totalBytes == 0L) {
            mutableUploadResult.postValue(Result.failure(Throwable("上传失败：文件大小为0")))
            return
        }
        val contentType = FileUtils.getMimeType(file).toMediaType()
        val rawBody = file.asRequestBody(contentType)
        // The position is looked up on each callback, because removals earlier in the list shift
        // this file's index.
        val requestBody = ProgressRequestBody(rawBody, totalBytes) { bytesWritten, totalBytes ->
            val position = indexOfLocalId(task.localId)
            if (position >= 0) {
                mutableUploadProgress.postValue(UploadProgress(position, bytesWritten, totalBytes))
            }
        }
        val part = MultipartBody.Part.createFormData(
            "file",
            file.name,
            requestBody
        )
        // Posts 0 bytes first so the item shows progress before any bytes are written.
        val initIndex = indexOfLocalId(task.localId)
        if (initIndex >= 0) {
            mutableUploadProgress.postValue(UploadProgress(initIndex, 0, totalBytes))
        }
        try {
            when (val result = uploadApi.uploadChatAttachment(part)) {
                is ApiResult.Success -> {
                    AppLogger.instance.logInfoTagged("AskInputViewModel", "文件上传成功")
                    result.data.localPath = task.filePath
                    result.data.localId = task.localId
                    // Stamps local path, id and current index on the server data; if the item was
                    // removed meanwhile, the index falls back to 0.
                    result.data.index = indexOfLocalId(task.localId).coerceAtLeast(0)
                    mutableUploadResult.postValue(Result.success(result.data))
                }
                is ApiResult.Error -> {
                    AppLogger.instance.logDebugTagged("AskInputViewModel", "文件上传失败: ${result.message}")
                    mutableUploadResult.postValue(Result.failure(Throwable(result.message ?: "上传失败")))
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is reported as a failure result and is not rethrown, so the queue
            // loop's join ends normally.
            AppLogger.instance.logErrorTagged("AskInputViewModel", "上传已取消", e)
            mutableUploadResult.postValue(Result.failure(Throwable("上传已取消")))
        } catch (e: Exception) {
            AppLogger.instance.logErrorTagged("AskInputViewModel", "上传异常: ${e.message}", e)
            mutableUploadResult.postValue(Result.failure(Throwable(e.message ?: "上传异常")))
        }
    }

}
