/*
 * Backs a chat screen by opening server-sent event streams, one for chat turns and one for the
 * welcome screen, and turning each JSON event into a typed value pushed onto one of many
 * SharedFlows that the UI collects. It also serves message history from the local database and
 * pages older history in from the server. startChatStream and connectWelcomeMessage share one
 * sseClient, and each calls disconnect on it before connecting. Every message read from the
 * stream, the database or the network passes through setCardData with the `cards` list. History
 * messages also pass through prepareMessage and buildDisplayMessages, which may append a synthetic
 * usage-limit card after a message. Because `cards` is read each time a message is built, changing
 * it affects only messages built afterwards.
 */
package com.bridevan.ospark.ui.chat.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonElement
import com.bridevan.ospark.common.bean.ChatMessage
import com.bridevan.ospark.common.bean.ChatParam
import com.bridevan.ospark.common.bean.ChatWidgetActionEnvelope
import com.bridevan.ospark.common.bean.DynamicWidgetRootUpdatedPayload
import com.bridevan.ospark.common.bean.DynamicWidgetStreamingTextDeltaPayload
import com.bridevan.ospark.common.bean.HistoryMessageData
import com.bridevan.ospark.common.bean.ImageTemplates
import com.bridevan.ospark.common.bean.ServerToolsData
import com.bridevan.ospark.common.bean.UpDataChatMsgContent
import com.bridevan.ospark.common.bean.WelcomeRecommendedQuestion
import com.bridevan.ospark.common.bean.WelcomeRecommendedTemplatesData
import com.bridevan.ospark.common.bean.setCardData
import com.bridevan.ospark.db.AppDatabase
import com.bridevan.ospark.network.ApiResult
import com.bridevan.ospark.network.OkhttpSSEClient
import app.common.AppLogger
import app.common.GlobalContext
import app.common.GsonHelper
import config.AppRouteConfig
import app.base.BaseViewModel
import app.network.api.ApiRepository
import com.bridevan.ospark.db.ChatMessageEntity
import com.bridevan.ospark.db.dao.ChatMessageDao
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource

class ChatMessageViewModel : BaseViewModel() {
    private val chatRepository: ApiRepository = ApiRepository()
    private val sseClient = OkhttpSSEClient()
    /**
     * Server tool definitions handed to setCardData for each message built here. The stream and
     * the loadHistory paths read the current list, while refreshThreadHistory copies it at call
     * time.
     */
    var cards: List<ServerToolsData> = ArrayList()

    /**
     * Built from the application context, so the database handle does not hold on to any activity.
     */
    private val database = AppDatabase.getInstance(GlobalContext.instance.appContext)
    private val chatDao = database.dao
    /**
     * Written only by loadHistory: first the local page, then a second value if the message IDs
     * changed after sync, or a failure.
     */
    private val _history = MutableLiveData<Result<List<ChatMessage>>>()
    val history: LiveData<Result<List<ChatMessage>>> = _history
    /**
     * Written only by loadHistoryAfter, which reads the database and never contacts the server.
     */
    private val _pagedHistory = MutableLiveData<Result<List<ChatMessage>>>()
    val pagedHistory: LiveData<Result<List<ChatMessage>>> = _pagedHistory

    /**
     * Extra buffer for every signal flow below. With replay 0 and DROP_OLDEST, tryEmit never
     * suspends or fails. When 64 values are pending for a slow collector, the oldest is dropped,
     * and a value emitted while nobody is collecting is lost.
     */
    private val SSE_SIGNAL_BUFFER = 64

    /**
     * Emits 0 as a bare signal from onOpen; the Int carries no information.
     */
    private val _connectionOpened = MutableSharedFlow<Int>(0, SSE_SIGNAL_BUFFER, BufferOverflow.DROP_OLDEST)
    val connectionOpenedFlow = _connectionOpened.asSharedFlow()

    private val _connectionClosed = MutableSharedFlow<Int>(0, SSE_SIGNAL_BUFFER, BufferOverflow.DROP_OLDEST)
    val connectionClosedFlow = _connectionClosed.asSharedFlow()

    private val _error = MutableSharedFlow<String>(0, SSE_SIGNAL_BUFFER, BufferOverflow.DROP_OLDEST)
    val errorFlow = _error.asSharedFlow()

    /**
     * Receives only non-blank thread ids, and only from thread.created events.
     */
    private val _threadId = MutableSharedFlow<String>(0, SSE_SIGNAL_BUFFER, BufferOverflow.DROP_OLDEST)
    val threadIdFlow = _threadId.asSharedFlow()

    /**
     * Fed by both thread.created and thread.updated, always with a non-blank title.
     */
    private val _threadTitle = MutableSharedFlow<String>(0, SSE_SIGNAL_BUFFER, BufferOverflow.DROP_OLDEST)
    val threadTitleFlow = _threadTitle.asSharedFlow()

    /**
     * Receives messages from thread.item.added and some display messages from thread.item.done,
     * depending on their cardType.
     */
    private val _message = MutableSharedFlow<ChatMessage>(0, SSE_SIGNAL_BUFFER, BufferOverflow.DROP_OLDEST)
    val messageFlow = _message.asSharedFlow()

    /**
     * Each value pairs the trimmed, non-blank item_id of an update with one non-empty text
     * fragment.
     */
    private val _contentDelta = MutableSharedFlow<UpDataChatMsgContent>(0, SSE_SIGNAL_BUFFER, BufferOverflow.DROP_OLDEST)
    val contentDeltaFlow = _contentDelta.asSharedFlow()

    /**
     * Receives the first display message of a thread.item.done event when its cardType is not 17,
     * 13 or 5.
     */
    private val _firstItem = MutableSharedFlow<ChatMessage>(0, SSE_SIGNAL_BUFFER, BufferOverflow.DROP_OLDEST)
    val firstItemFlow = _firstItem.asSharedFlow()

    /**
     * Receives finished display messages whose cardType is 17.
     */
    private val _widgetFinish = MutableSharedFlow<ChatMessage>(0, SSE_SIGNAL_BUFFER, BufferOverflow.DROP_OLDEST)
    val widgetFinishFlow = _widgetFinish.asSharedFlow()

    /**
     * Carries a widget.root.updated update as the item id plus the widget object serialized back
     * to a JSON string.
     */
    private val _widgetRootUpdated =
        MutableSharedFlow<DynamicWidgetRootUpdatedPayload>(
            0,
            SSE_SIGNAL_BUFFER,
            BufferOverflow.DROP_OLDEST,
        )
    val widgetRootUpdatedFlow = _widgetRootUpdated.asSharedFlow()

    /**
     * Carries widget.streaming_text.value_delta updates that name both an item and a component.
     */
    private val _streamingTextDelta =
        MutableSharedFlow<DynamicWidgetStreamingTextDeltaPayload>(
            0,
            SSE_SIGNAL_BUFFER,
            BufferOverflow.DROP_OLDEST,
        )
    val streamingTextDeltaFlow = _streamingTextDelta.asSharedFlow()

    // 欢迎消息 Flow
    private val _agentMessage = MutableSharedFlow<String>(0, SSE_SIGNAL_BUFFER, BufferOverflow.DROP_OLDEST)
    val agentMessageFlow = _agentMessage.asSharedFlow()

    /**
     * Receives only non-blank welcome_message data. agentMessageFlow, by contrast, receives
     * agent_message data even when it is missing, because optString then yields an empty string.
     */
    private val _welcomeMessage = MutableSharedFlow<String>(0, SSE_SIGNAL_BUFFER, BufferOverflow.DROP_OLDEST)
    val welcomeMessageFlow = _welcomeMessage.asSharedFlow()

    /**
     * Emits only non-empty lists built by parseRecommendedQuestions.
     */
    private val _recommendedQuestions = MutableSharedFlow<List<WelcomeRecommendedQuestion>>(0, SSE_SIGNAL_BUFFER, BufferOverflow.DROP_OLDEST)
    val recommendedQuestionsFlow = _recommendedQuestions.asSharedFlow()

    /**
     * Emits only template data whose list is non-empty.
     */
    private val _recommendedTemplates = MutableSharedFlow<WelcomeRecommendedTemplatesData>(0, SSE_SIGNAL_BUFFER, BufferOverflow.DROP_OLDEST)
    val recommendedTemplatesFlow = _recommendedTemplates.asSharedFlow()

    /**
     * Accepts either an array of objects with title, action and icon, or an array of plain values,
     * and skips entries whose title is blank. For example, [{"title":"Hi"}, "Help", {}] yields
     * ("Hi","","") and ("Help","",""): missing keys become empty strings, and the empty object is
     * dropped for its blank title.
     */
    private fun parseRecommendedQuestions(dataArray: JSONArray?): List<WelcomeRecommendedQuestion> {
        // 处理 null 或空数组的情况
        if (dataArray == null || dataArray.length() == 0) {
            return ArrayList()
        }
        val questions = mutableListOf<WelcomeRecommendedQuestion>()
        val len = dataArray.length()
        for (i in 0 until len) {
            // optJSONObject returns null for any entry that is not an object, which sends strings
            // and numbers to the else branch. A number such as 42 becomes a question titled "42".
            val obj = dataArray.optJSONObject(i)
            if (obj != null) {
                val title = obj.optString("title")
                val action = obj.optString("action")
                val icon = obj.optString("icon")
                if (title.isNotBlank()) {
                    questions.add(WelcomeRecommendedQuestion(title, action, icon))
                }
            } else {
                // 兼容字符串数组格式
                val str = dataArray.optString(i)
                if (str.isNotBlank()) {
                    questions.add(WelcomeRecommendedQuestion(str, "", ""))
                }
            }
        }
        return questions
    }

    /**
     * Returns null when the object is null, has no "list" array, fails Gson parsing, or parses to
     * an empty list. A missing title does not reject the data; it becomes an empty string.
     */
    private fun parseRecommendedTemplates(dataObj: JSONObject?): WelcomeRecommendedTemplatesData? {
        // 处理 null
        if (dataObj == null) {
            return null
        }
        val title = dataObj.optString("title")
        // The array is turned back into a string so Gson can parse it with a generic TypeToken for
        // List<ImageTemplates>.
        val jsonList = dataObj.optJSONArray("list") ?: return null

        // 使用 Gson 解析 ImageTemplates 列表
        val jsonStr = jsonList.toString()
        // Gson errors are caught here. A failure is logged and then treated as no templates via
        // getOrNull.
        val result = runCatching {
            GsonHelper.gson.fromJson<List<ImageTemplates>>(
                jsonStr,
                object : com.google.gson.reflect.TypeToken<List<ImageTemplates>>() {}.type
            )
        }
        result.onFailure { e ->
            AppLogger.instance.logInfo("GsonUtils onFailure:$e")
        }
        val items = result.getOrNull() ?: return null
        if (items.isEmpty()) {
            return null
        }
        return WelcomeRecommendedTemplatesData(title, items)
    }


    /**
     * 发起对话/继续对话请求
     *
     * @param chatParam 聊天参数
     */
    fun createChat(chatParam: ChatParam) {
        // A blank result from toRequestJson counts as a serialization failure. Nothing is sent,
        // and no flow emits.
        val jsonBody = chatParam.toRequestJson()
        if (jsonBody.isBlank()) {
            AppLogger.instance.logInfoTagged("ChatMessageVM", "createChatRequest: serialize failed")
            return
        }

        startChatStream(jsonBody)
    }

    fun sendWidgetAction(envelope: ChatWidgetActionEnvelope) {
        // GsonHelper.toJson yields null on failure. A widget action otherwise goes through exactly
        // the same stream and event handling as a chat turn.
        val jsonBody = GsonHelper.toJson(envelope)
        if (jsonBody == null) {
            AppLogger.instance.logInfoTagged("ChatMessageVM", "createChatWidgetActionRequest: serialize failed")
            return
        }

        startChatStream(jsonBody)
    }

    /**
     * Runs on the IO dispatcher. The shared client is disconnected before connecting, so an open
     * chat or welcome stream is closed before the new request starts. The listener below turns
     * each event's data line into flow emissions, while open and close become bare 0 signals.
     */
    private fun startChatStream(jsonBody: String) {
        viewModelScope.launch(Dispatchers.IO) {
            sseClient.disconnect()

            val body = jsonBody.toRequestBody("application/json".toMediaType())

            // Posts the JSON body to the createChat route and asks for an event stream with
            // caching disabled.
            val request = Request.Builder()
                .url(AppRouteConfig.createChat)
                .post(body)
                .addHeader("Accept", "text/event-stream")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Connection", "keep-alive")
                .build()

            sseClient.connect(
                GlobalContext.instance.appContext,
                request,
                object : OkhttpSSEClient.SSEConnectListener {
                    override fun onOpen(eventSource: EventSource, response: Response) {
                        _connectionOpened.tryEmit(0)
                    }

                    override fun onEvent(
                        eventSource: EventSource,
                        id: String?,
                        type: String?,
                        data: String?
                    ) {
                        // Events with null data are ignored.
                        data?.let { content ->
                            // A data line that is not a JSON object (such as "[DONE]") carries no event.
                            val json = try { JSONObject(content) } catch (e: JSONException) { return }
                            // Unknown event types fall through the when with no effect. The item
                            // object is read once for both item events, and is null when absent.
                            val eventType = json.optString("type")
                            val item = json.optJSONObject("item")
                            when (eventType) {
                                "thread.created" -> {
                                    // Each of the id and title is emitted only when non-blank, so
                                    // a new thread without a title emits just its id.
                                    val threadObject = json.optJSONObject("thread")
                                    if (threadObject != null) {
                                        val threadId = threadObject.optString("id")
                                        val threadTitle = threadObject.optString("title")
                                        if (threadId.isNotBlank()) {
                                            _threadId.tryEmit(threadId)
                                        }
                                        if (threadTitle.isNotBlank()) {
                                            _threadTitle.tryEmit(threadTitle)
                                        }
                                    }
                                }

                                "thread.updated" -> {
                                    // thread.updated can only change the title; any id in it is
                                    // ignored.
                                    val threadObject = json.optJSONObject("thread")
                                    if (threadObject != null) {
                                        val threadTitle = threadObject.optString("title")
                                        if (threadTitle.isNotBlank()) {
                                            _threadTitle.tryEmit(threadTitle)
                                        }
                                    }
                                }

                                "thread.item.added" -> {
                                    // If Gson returns null for the item, the event is dropped. A
                                    // message with cardType 1 is flagged as not yet complete
                                    // before it is emitted; other card types keep their parsed
                                    // streamComplete.
                                    item?.let { it ->
                                        val message = GsonHelper.fromJson(it.toString(), ChatMessage::class.java)
                                        message?.let { message ->
                                            setCardData(message, cards)
                                            if (message.cardType == 1){
                                                message.streamComplete = false
                                            }
                                            _message.tryEmit(message)
                                        }
                                    }
                                }

                                "thread.item.updated" -> {
                                    // item_id is trimmed once and shared by all update types.
                                    // Updates without an "update" object are ignored, and the two
                                    // content_part add/done branches intentionally do nothing.
                                    val itemId = json.optString("item_id").trim()
                                    json.optJSONObject("update")?.let { update ->
                                        when (update.optString("type")) {
                                            "assistant_message.content_part.added" -> {
                                            }

                                            "assistant_message.content_part.text_delta" -> {
                                                // The delta is not trimmed, so a whitespace-only
                                                // fragment such as " " is still emitted. Only an
                                                // empty string or a blank item id is dropped.
                                                val text = update.optString("delta")
                                                if (text.isNotEmpty()) {
                                                    if (itemId.isNotBlank()) {
                                                        _contentDelta.tryEmit(UpDataChatMsgContent(itemId, text))
                                                    }
                                                }
                                            }

                                            "assistant_message.content_part.done" -> {
                                            }

                                            "widget.root.updated" -> {
                                                // An update without a "widget" object, or with a
                                                // blank item id, emits nothing.
                                                update.optJSONObject("widget")?.let { widget ->
                                                    if (itemId.isNotBlank()) {
                                                        _widgetRootUpdated.tryEmit(
                                                            DynamicWidgetRootUpdatedPayload(
                                                                itemId = itemId,
                                                                widgetJson = widget.toString(),
                                                            )
                                                        )
                                                    }
                                                }
                                            }

                                            "widget.streaming_text.value_delta" -> {
                                                // Both ids must be non-blank, but the delta may be
                                                // empty. For example,
                                                // {"component_id":"c1","done":true} with a valid
                                                // item id emits delta "" and done true, since
                                                // optBoolean defaults to false.
                                                val componentId =
                                                    update.optString("component_id").trim()
                                                val delta = update.optString("delta")
                                                val done = update.optBoolean("done", false)
                                                if (itemId.isNotBlank() && componentId.isNotBlank()) {
                                                    _streamingTextDelta.tryEmit(
                                                        DynamicWidgetStreamingTextDeltaPayload(
                                                            itemId = itemId,
                                                            componentId = componentId,
                                                            delta = delta,
                                                            done = done,
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }

                                "thread.item.done" -> {
                                    // A finished item is re-parsed in full. A blank status
                                    // defaults to "completed", card data is applied, and the
                                    // message is expanded into display messages before routing.
                                    item?.let {
                                        val message = GsonHelper.fromJson(it.toString(), ChatMessage::class.java)
                                        message?.let {
                                            if (it.status.isBlank()) {
                                                it.status = "completed"
                                            }
                                            setCardData(it, cards)
                                            val displayMessages = buildMessageWithCards(it)
                                            // Routing goes by cardType and position. For a
                                            // usage-limited tool call, buildMessageWithCards
                                            // returns [message, card]. The message at index 0,
                                            // unless its cardType is 17, 13 or 5, goes to
                                            // firstItemFlow, and the card (cardType 13) goes to
                                            // messageFlow.
                                            displayMessages.forEachIndexed { index, m ->
                                                val cardType = m.cardType
                                                when (cardType) {
                                                    17 -> _widgetFinish.tryEmit(m)
                                                    13 -> _message.tryEmit(m)
                                                    5 -> _message.tryEmit(m)
                                                    else -> if (index == 0) {
                                                        _firstItem.tryEmit(m)
                                                    } else {
                                                        _message.tryEmit(m)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                "error" -> {
                                    // An error event emits its "code" field, or "request error"
                                    // when that field is blank or missing.
                                    val errorCode = json.optString("code")
                                    _error.tryEmit(errorCode.ifBlank { "request error" })
                                }
                            }
                        }
                    }

                    // Emits 0 on a normal close. Failures go to onFailure instead.
                    override fun onClosed(eventSource: EventSource) {
                        _connectionClosed.tryEmit(0)
                    }

                    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                        // Only the throwable's message is used; the HTTP response is not inspected
                        // here.
                        val errorMessage = t?.message ?: "createChatRequest Failure"
                        _error.tryEmit(errorMessage)
                    }
                }
            )
        }
    }

    /**
     * The entities from getLatestMessages are reversed before display, so the last one returned
     * becomes the first message. The result can exceed size: 10 rows with 2 usage-limited tool
     * calls yield 12 display messages.
     */
    private suspend fun loadHistoryPage(chatId: String, size: Int): List<ChatMessage> {
        val entities = chatDao.getLatestMessages(chatId, size)
        val messages = entities.reversed().map { it.toChatMessage() }.toList()
        messages.forEach { prepareMessage(it, cards) }
        return buildDisplayMessages(messages)
    }

    /**
     * Uses this view model's own dao. refreshThreadHistory passes its captured dao to
     * saveMessagesTo directly.
     */
    private suspend fun saveMessages(messages: List<ChatMessage>) {
        saveMessagesTo(messages, chatDao)
    }

    /**
     * Insert failures are printed and then rethrown, so the sync stops instead of requesting the next page.
     */
    private suspend fun saveMessagesTo(messages: List<ChatMessage>, dao: ChatMessageDao) {
        try {
            // The conversion runs inside the try, so a failing fromChatMessage is printed and
            // rethrown just like an insert failure.
            val entities = messages.map { ChatMessageEntity.fromChatMessage(it) }
            dao.insertAll(entities)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * All three checks must pass. showUsageLimitCard is compared with true, so any other value
     * rejects the message.
     */
    private fun isUsageLimitToolCall(message: ChatMessage): Boolean {
        return message.messageType == "server_tool_call"
                && message.toolsOutputArguments.showUsageLimitCard == true
                && message.toolsOutputArguments.usageLimitCardData != null
    }

    /**
     * Keeps the original order, with each usage-limit card placed right after its source message.
     */
    private fun buildDisplayMessages(messages: List<ChatMessage>): List<ChatMessage> {
        return messages.flatMap { buildMessageWithCards(it) }.toList()
    }

    /**
     * Returns one element, or two when the message is a usage-limited tool call.
     */
    private fun buildMessageWithCards(message: ChatMessage): List<ChatMessage> {
        return buildList {
            add(message)
            if (isUsageLimitToolCall(message)) {
                add(buildUsageLimitCard(message))
            }
        }
    }

    /**
     * 同步所有聊天历史记录
     */
    private suspend fun syncAllChatHistory(chatId: String) {
        // Starts paging from the earliest locally stored rid, or from an empty string when the
        // thread has no local rows. Any exception is logged and swallowed, so loadHistory still
        // goes on to reload from the database.
        try {
            // 找到最早的那条消息的rid
            val chatEntity = chatDao.getEarliestMessage(chatId)
            val rid = chatEntity?.rid ?: ""
            
            // 从该记录开始同步历史记录
            syncChatHistory(chatId, rid)
        } catch (e: Exception) {
            AppLogger.instance.logInfo("同步所有聊天历史记录失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 同步聊天历史记录
     * 分页同步，从指定ID开始向更早的历史记录方向同步
     * @param chatId 聊天会话ID
     * @param rid 起始消息ID
     */
    private suspend fun syncChatHistory(chatId: String, rid: String) {
        // Each successful, non-empty page is prepared, saved, and, when hasMore is set, followed
        // by a recursive call for the next page. Paging stops on an empty or unparsable page,
        // hasMore false, an Error result, or any exception, including an insert failure rethrown
        // by saveMessagesTo.
        try {
            val result = chatRepository.fetchChatHistoryData(chatId, rid)
            when (result) {
                is ApiResult.Success -> {
                    val json = result.data
                    val data = GsonHelper.fromJsonObject(json, HistoryMessageData::class.java)
                    if (data != null && data.historyMessageList.isNotEmpty()) {
                        data.historyMessageList.forEach { prepareMessage(it, cards) }
                        saveMessages(data.historyMessageList)
                        if (data.hasMore) {
                            // The next page starts from the earliest rid now stored. Only when
                            // that lookup finds nothing does it fall back to the id of the page's
                            // last message.
                            val chatEntity = chatDao.getEarliestMessage(chatId)
                            if (chatEntity != null) {
                                syncChatHistory(chatId, chatEntity.rid)
                            } else {
                                syncChatHistory(chatId, data.historyMessageList.last().id)
                            }
                        }
                    }
                }
                is ApiResult.Error -> {
                    AppLogger.instance.logInfo("同步聊天历史失败: ${result.message}")
                }
            }
        } catch (e: Exception) {
            AppLogger.instance.logInfo("同步聊天历史异常: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Does nothing for a blank id. It runs through GlobalContext's launch rather than
     * viewModelScope and captures the dao, repository and a copy of cards in locals, so the sync
     * reads none of this view model's fields after it starts. It only writes to the database and
     * posts nothing to history.
     */
    fun refreshThreadHistory(threadId: String) {
        if (threadId.isBlank()) {
            return
        }
        val dao = chatDao
        val repo = chatRepository
        // toList makes a new list, so reassigning or changing cards later does not affect this
        // sync.
        val cardSnapshot = cards.toList()
        GlobalContext.instance.launch(true) {
            try {
                val entity = dao.getEarliestMessage(threadId)
                syncChatHistoryPage(threadId, entity?.rid.orEmpty(), dao, repo, cardSnapshot)
            } catch (e: Exception) {
                AppLogger.instance.logInfo("同步聊天历史失败: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Pages the same way as syncChatHistory, but every dependency is passed in as a parameter
     * instead of being read from the view model.
     */
    private suspend fun syncChatHistoryPage(
        chatId: String,
        rid: String,
        dao: ChatMessageDao,
        repo: ApiRepository,
        cardSnapshot: List<ServerToolsData>,
    ) {
        try {
            val result = repo.fetchChatHistoryData(chatId, rid)
            when (result) {
                is ApiResult.Success -> {
                    val json = result.data
                    val data = GsonHelper.fromJsonObject(json, HistoryMessageData::class.java)
                    if (data != null && data.historyMessageList.isNotEmpty()) {
                        data.historyMessageList.forEach { prepareMessage(it, cardSnapshot) }
                        saveMessagesTo(data.historyMessageList, dao)
                        if (data.hasMore) {
                            val chatEntity = dao.getEarliestMessage(chatId)
                            if (chatEntity != null) {
                                syncChatHistoryPage(
                                    chatId,
                                    chatEntity.rid,
                                    dao,
                                    repo,
                                    cardSnapshot,
                                )
                            } else {
                                syncChatHistoryPage(
                                    chatId,
                                    data.historyMessageList.last().id,
                                    dao,
                                    repo,
                                    cardSnapshot,
                                )
                            }
                        }
                    }
                }
                is ApiResult.Error -> {
                    AppLogger.instance.logInfo("同步聊天历史失败: ${result.message}")
                }
            }
        } catch (e: Exception) {
            AppLogger.instance.logInfo("同步聊天历史异常: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Applies card data, then marks every attachment with uploading = 1 and gives attachments
     * whose mimeType contains "image" (for example image/png) cardType 1. A null or empty
     * attachment list is skipped. This runs on both network and database messages.
     */
    private fun prepareMessage(message: ChatMessage, cardSnapshot: List<ServerToolsData>) {
        setCardData(message, cardSnapshot)

        val attachments = message.attachmentList
        if (!attachments.isNullOrEmpty()) {
            attachments.forEach { data ->
                if (data.mimeType.contains("image")) {
                    data.cardType = 1
                }
                data.uploading = 1
            }
        }
    }

    /**
     * 比较两个消息列表的 ID 是否完全相同
     * @param list1 第一个消息列表
     * @param list2 第二个消息列表
     * @return 如果两个列表的所有消息 ID 都相同则返回 true，否则返回 false
     */
    private fun areMessageIdsEqual(list1: List<ChatMessage>, list2: List<ChatMessage>): Boolean {
        // The comparison is order-sensitive and looks only at ids: [a, b] against [b, a] is false,
        // while the same ids with changed content count as equal.
        if (list1.size != list2.size) return false

        for (i in list1.indices) {
            if (list1[i].id != list2[i].id) {
                return false
            }
        }

        return true
    }

    /**
     * Called only after isUsageLimitToolCall has confirmed the card data is non-null, which the !!
     * relies on. The card's timestamp is one greater than its source's (1000 becomes 1001), so
     * ordering by timestamp places it right after the source.
     */
    private fun buildUsageLimitCard(message: ChatMessage): ChatMessage {
        val usageLimitCard = message.toolsOutputArguments.usageLimitCardData!!
        return ChatMessage().apply {
            id = "${message.id}_btn_card"
            threadId = message.threadId
            createdAtTimestamp = message.createdAtTimestamp + 1
            createdAt = message.createdAt
            messageType = "usage_limit_card"
            cardType = 13
            statusCode = 2
            usageLimitCardData = usageLimitCard
            isVisibility = true
            streamComplete = true
        }
    }

    // 断开 SSE 连接
    fun disconnectStream() {
        // Because the client is shared, this ends whichever stream is open, chat or welcome.
        sseClient.disconnect()
    }

    /**
     * 分页查询聊天历史
     * @param chatId 聊天会话 ID
     * @param after 起始消息 ID
     * @param size 每页查询数量
     */
    fun loadHistoryAfter(chatId: String, after: String = "", size: Int = 10) {
        // Reads up to size rows after the given id from the database only, reverses them like
        // loadHistoryPage, and posts either the display list or the exception to pagedHistory.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val entities = chatDao.getMessagesAfter(chatId, after, size)
                val messages = entities.reversed().map { it.toChatMessage() }.toList()
                messages.forEach { prepareMessage(it, cards) }
                val displayMessages = buildDisplayMessages(messages)
                _pagedHistory.postValue(Result.success(displayMessages))
            } catch (e: Exception) {
                AppLogger.instance.logInfo("获取聊天历史记录失败: ${e.message}")
                e.printStackTrace()
                _pagedHistory.postValue(Result.failure(e))
            }
        }
    }

    /**
     * Posts the local page at once, then syncs older history from the server and reloads the same
     * page size. A second value is posted only if the ids differ, for example when sync inserted
     * rows that now fall within the latest size messages. Sync errors are swallowed, so a failure
     * is posted only when a database read fails.
     */
    fun loadHistory(chatId: String, after: String = "", size: Int = 10) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // 1. 先从本地获取数据并快速为用户显示
                val localMessages = loadHistoryPage(chatId, size)

                // 2. 快速返回本地数据
                _history.postValue(Result.success(localMessages))

                // 3. 后台同步所有历史记录
                syncAllChatHistory(chatId)

                // 4. 重新从本地加载最新数据并进行比对
                val latestMessages = loadHistoryPage(chatId, size)

                // 5. 比较最新数据与原本显示的数据，如果发生改变则刷新
                val isDataChanged = !areMessageIdsEqual(localMessages, latestMessages)

                // When the ids are unchanged, the first value stays the only one posted.
                if (isDataChanged) {
                    // 数据发生改变，刷新 UI 显示最新数据
                    _history.postValue(Result.success(latestMessages))
                }
            } catch (e: Exception) {
                AppLogger.instance.logInfo("获取聊天历史记录失败: ${e.message}")
                e.printStackTrace()
                _history.postValue(Result.failure(e))
            }
        }
    }

    /**
     * Opens a GET event stream with agentName appended as the agent_name query parameter. Open and
     * close are ignored, and failures are only logged, so welcome problems never reach errorFlow.
     */
    fun connectWelcomeMessage(
        agentName: String,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // 断开之前的连接，确保只有一个 SSE 连接
                sseClient.disconnect()

                val request = Request.Builder()
                    .url("${AppRouteConfig.API_WELCOME_MESSAGE}?agent_name=$agentName")
                    .get()
                    .addHeader("Accept", "text/event-stream")
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("Connection", "keep-alive")
                    .build()

                sseClient.connect(
                    GlobalContext.instance.appContext,
                    request,
                    object : OkhttpSSEClient.SSEConnectListener {
                        override fun onOpen(
                            eventSource: EventSource,
                            response: Response
                        ) {
                            // SSE 连接已打开
                        }

                        override fun onEvent(
                            eventSource: EventSource,
                            id: String?,
                            type: String?,
                            data: String?
                        ) {
                            data?.let { content ->
                                try {
                                    // Any data line that is not valid JSON, or that throws while
                                    // being handled, is silently ignored by the outer catch.
                                    val json = JSONObject(content)
                                    val eventType = json.optString("type")
                                    // data is read as a string for the two message events. The
                                    // recommended events read the same key again as an array or an
                                    // object.
                                    val streamValue = json.optString("data")

                                    when (eventType) {
                                        "agent_message" -> {

                                            _agentMessage.tryEmit(streamValue)
                                        }

                                        "welcome_message" -> {

                                            if (streamValue.isNotBlank()) {

                                                _welcomeMessage.tryEmit(streamValue)
                                            }
                                        }

                                        "recommended_questions" -> {

                                            try {
                                                val dataJson = json.optJSONArray("data")
                                                val questions = parseRecommendedQuestions(dataJson)
                                                if (questions.isNotEmpty()) {

                                                    _recommendedQuestions.tryEmit(questions)
                                                }
                                            } catch (e: Exception) {
                                                // 解析推荐问题失败
                                                AppLogger.instance.logInfo("解析推荐问题失败: ${e.message}")
                                            }
                                        }

                                        "recommended_templates" -> {

                                            try {
                                                val dataJson = json.optJSONObject("data")
                                                val templates = parseRecommendedTemplates(dataJson)
                                                if (templates != null && templates.list.isNotEmpty()) {

                                                    _recommendedTemplates.tryEmit(templates)
                                                }
                                            } catch (e: Exception) {
                                                // 解析推荐模板失败
                                                AppLogger.instance.logInfo("解析推荐模板失败: ${e.message}")
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    // 忽略解析异常
                                }
                            }
                        }

                        override fun onClosed(eventSource: EventSource) {
                            // SSE 连接已关闭
                        }

                        override fun onFailure(
                            eventSource: EventSource,
                            t: Throwable?,
                            response: Response?
                        ) {
                            // 处理错误
                            val errorMessage = t?.message ?: response?.message ?: "getWelcomeMessage Failure"
                            AppLogger.instance.logInfo("获取欢迎消息失败: $errorMessage")
                        }
                    }
                )
            } catch (e: Exception) {
                // 捕获异常并记录日志
                AppLogger.instance.logInfo("获取欢迎消息异常: ${e.message}")
            }
        }
    }

    /**
     * 取消当前聊天请求
     *
     * @param chatId 聊天 ID
     */
    fun cancelChat(chatId: String) {
        // Runs the cancel request through BaseViewModel's safeLaunch. Success and failure are only
        // logged, and no flow or stream state changes here.
        safeLaunch( { chatRepository.cancelChat(chatId) },
            { logCancelSuccess(it) }, { logCancelFailure(it) })
    }

    private fun logCancelSuccess(result: JsonElement) {
        AppLogger.instance.logInfo("取消请求成功: $result")
    }

    private fun logCancelFailure(error: String) {
        AppLogger.instance.logInfo("取消请求失败: $error")
    }

}
