/*
 * Runs one chat screen: it reads its start arguments and then opens a stored thread, sends a first
 * ask, restores an unsent draft or shows an agent's welcome. Each ask is added to the list as a
 * local user message and sent through ChatMessageViewModel as a ChatParam that carries the thread,
 * the agent and the agent's options. Replies, history, welcome pieces and errors come back through
 * flows and LiveData, which the Observe functions and the nested FlowCollector classes turn into
 * adapter and view updates. The threadId, autoScroll and listBusy fields hold state shared by
 * these paths, and the option panel built from ChatViewModel's config is read again at every send.
 * The nested getter classes wrap lambdas that resolve a ViewModel store owner, its store, its
 * creation extras and its factory.
 */
package com.bridevan.ospark.ui.chat

import ai.askinput.AskInputViewModel
import ai.askinput.ChatViewModel
import ai.askinput.ChatWelcomeListItem
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.FileUtils
import app.common.ImageCompressor
import app.common.MediaChooserHelper
import app.common.ShareHelper
import app.core.AppPreferences
import app.network.api.ApiRepository
import app.ui.node.YogaWidgetAction
import com.bridevan.ospark.network.ApiResult
import chat.adapter.AskInputUploadAdapter
import chat.adapter.ChatMessageAdapter
import chat.adapter.ChatWelcomeAdapter
import com.bridevan.ospark.common.base.BaseFragment
import com.bridevan.ospark.common.bean.AgentConfigData
import com.bridevan.ospark.common.bean.AgentParamsConfigData
import com.bridevan.ospark.common.bean.AudioPlayerArgs
import com.bridevan.ospark.common.bean.CalendarDetailData
import com.bridevan.ospark.common.bean.ChatAgentParam
import com.bridevan.ospark.common.bean.ChatAttachment
import com.bridevan.ospark.common.bean.ChatContent
import com.bridevan.ospark.common.bean.ChatDeeplinkExtraParams
import com.bridevan.ospark.common.bean.ChatExpandParams
import com.bridevan.ospark.common.bean.ChatInput
import com.bridevan.ospark.common.bean.ChatParam
import com.bridevan.ospark.common.bean.ChatWidgetActionBlock
import com.bridevan.ospark.common.bean.ChatWidgetActionEnvelope
import com.bridevan.ospark.common.bean.EmailDetailData
import com.bridevan.ospark.common.bean.EmailListItemData
import com.bridevan.ospark.common.bean.ImageStyleData
import com.bridevan.ospark.common.bean.SaveAttachmentResultData
import com.bridevan.ospark.common.bean.MessageContent
import com.bridevan.ospark.common.bean.MusicEffectData
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.bridevan.ospark.common.bean.VideoEffectData
import com.bridevan.ospark.common.bean.WelcomeRecommendedQuestion
import com.bridevan.ospark.common.bean.setCardData
import com.bridevan.ospark.databinding.FragmentChatBinding
import com.bridevan.ospark.ui.chat.model.ChatMessageViewModel
import com.bridevan.ospark.ui.chat.view.ImageAgentParamsView
import com.bridevan.ospark.ui.chat.view.MusicAgentParamsView
import com.bridevan.ospark.ui.chat.view.PodcastAgentParamsView
import com.bridevan.ospark.ui.chat.view.TranslateAgentParamsView
import com.bridevan.ospark.ui.chat.view.VideoAgentParamsView
import com.bridevan.ospark.ui.calendar.ScheduleEditorActivity
import com.bridevan.ospark.ui.email.ReplyEmailActivity
import com.google.gson.JsonObject
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.dangerous.StandardDangerousPermission
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.bridevan.ospark.common.bean.ChatMessage
import com.bridevan.ospark.common.bean.SendButtonState
import com.bridevan.ospark.common.bean.UpDataChatMsgContent
import com.bridevan.ospark.common.bean.WelcomeRecommendedTemplatesData
import kotlinx.coroutines.flow.FlowCollector
import app.core.UploadLimits

class ChatFragment : BaseFragment<FragmentChatBinding>() {
    /**
     * All three view models come from viewModels(), so they are scoped to this fragment and
     * outlive a recreated view.
     */
    override val viewModel: ChatMessageViewModel by viewModels()
    private val askInputViewModel: AskInputViewModel by viewModels()
    private val agentViewModel: ChatViewModel by viewModels()
    /**
     * Public so that the nested collectors can reach the adapter through their fragment reference.
     */
    val chatMessageAdapter = ChatMessageAdapter()
    private val welcomeAdapter = ChatWelcomeAdapter()
    /**
     * Set in onInitViews and released in onDestroyView; reading it before onInitViews throws,
     * because it is lateinit.
     */
    private lateinit var mediaChooserHelper: MediaChooserHelper
    /**
     * When this is set, showToastMessage hands errors to it instead of showing a toast.
     */
    private var errorListener: ((String) -> Unit)? = null
    /**
     * Null until loadThread runs or the server's thread flow emits; while it is null, sendMessage
     * sends no thread and stopStreaming skips the server cancel.
     */
    private var threadId: String? = null
    /**
     * Filled in onInitViews. When it is blank, no agent is sent with an ask and the welcome is
     * requested for super_agent.
     */
    private var agentKey = ""
    /**
     * Whether new content pulls the list to its end; a drag turns it off, and resting at the end
     * or a forced scroll turns it back on.
     */
    private var autoScroll = true
    /**
     * Set only through setListBusy; while it is true, shouldAutoScroll returns false even when
     * autoScroll is on.
     */
    private var listBusy = false
    /**
     * The option panel now in the container; bindAgentParams reuses it for a config of the same
     * kind, and agentParams reads its selections at each send.
     */
    private var agentParamsView: View? = null
    /** The image viewer's Edit returns the saved copy, which goes into the ask box as a picked picture does. */
    private val viewerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val saved = result.data?.let { IntentCompat.getParcelableExtra(it, "attachment_data", SaveAttachmentResultData::class.java) }
        // A cancelled viewer, or one that returned no attachment, leaves the ask box as it is.
        if (result.resultCode != Activity.RESULT_OK || saved == null) return@registerForActivityResult
        // The saved url also serves as the local path, and the image card type makes it show as a
        // picture.
        binding.askInputViewChatAct.addAttachment(UploadFileResultData(attachmentId = saved.attachmentId, name = saved.fileName, size = saved.size,
            mimeType = saved.mimeType, url = saved.url, previewUrl = saved.previewUrl, cardType = AskInputUploadAdapter.TYPE_IMAGE, localPath = saved.url))
    }
    /**
     * Filled by bindAgentParams from the translate config. While it is null, the camera
     * translation is opened with empty name and code lists.
     */
    private var translateTargets: AgentParamsConfigData? = null

    /** The camera translation's "ask more": its picture becomes the ask's attachment. */
    private val translateCameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data?.takeIf { result.resultCode == Activity.RESULT_OK } ?: return@registerForActivityResult
        // The path is "" when the extra is missing, and the else branch then does nothing.
        val path = data.getStringExtra(TranslateCameraActivity.RESULT_IMAGE_PATH).orEmpty()
        val attachmentId = data.getStringExtra(TranslateCameraActivity.RESULT_IMAGE_ATTACHMENT_ID)
        // With an attachment id the picture is already on the server, so it is added straight away
        // with its url and local path.
        if (attachmentId != null) {
            binding.askInputViewChatAct.addAttachment(UploadFileResultData(
                attachmentId = attachmentId, url = data.getStringExtra(TranslateCameraActivity.RESULT_IMAGE_URL).orEmpty(),
                localPath = path, cardType = AskInputUploadAdapter.TYPE_IMAGE,
            ))
        } else if (path.isNotBlank()) {
            // Asked before the translation came back: the picture is not on the server yet, so it is uploaded as a taken one is.
            onFileSelected(path)
        }
    }

    fun setErrorListener(listener: (String) -> Unit) {
        errorListener = listener
    }

    /** A chat started again with new extras (the activity is single-top): a new ask is sent in the open chat. */
    fun onNewIntent(intent: Intent) {
        // An intent with no extras changes nothing.
        val extras = intent.extras ?: return
        val ask = extras.getString(ARG_ASK_CONTENT).orEmpty()
        // A chat id is loaded only when it is non-blank and differs from the open thread, so the
        // same id does not reload the history.
        extras.getString(ARG_CHAT_ID)?.takeIf { it.isNotBlank() && it != threadId }?.let { loadThread(it) }
        // The ask is sent only while the fragment is attached, since sendMessage reads the binding
        // and the arguments.
        if (ask.isNotBlank() && isAdded) sendMessage(ask, emptyList())
    }

    /**
     * agentKey is set here and read later by onInitListeners for the translate camera, by
     * showAgentParams and by each send.
     */
    override fun onInitViews() {
        val args = requireArguments()
        // Example: an agent_key of "" with a chat_type of "image_agent" gives agentKey
        // "image_agent", and the image option panel loads.
        agentKey = args.getString(ARG_AGENT_KEY).orEmpty().ifBlank { args.getString(ARG_CHAT_TYPE).orEmpty() }
        binding.actionBarView.setTitle(args.getString(ARG_CHAT_TITLE).orEmpty())
        binding.actionBarView.setLeftButtonClickListener { requireActivity().finish() }
        binding.chatRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.chatRecyclerView.adapter = chatMessageAdapter
        binding.chatRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A drag up stops following the stream; coming back to the end follows it again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) autoScroll = false
                // canScrollVertically(1) is false only at the end of the list. A drag that comes
                // to rest mid-list keeps autoScroll false; coming to rest at the end sets it to
                // true.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) autoScroll = !recyclerView.canScrollVertically(1)
            }
        })
        binding.welcomeRecyclerViewChatAct.layoutManager = LinearLayoutManager(requireContext())
        binding.welcomeRecyclerViewChatAct.adapter = welcomeAdapter
        // Picked files are limited by the sizes and mime types in UploadLimits and written into
        // the app's file directory; the file provider authority is built from the package name.
        mediaChooserHelper = MediaChooserHelper.create(this).apply {
            configure(
                MediaChooserHelper.PermissionConfig(
                    outputDir = FileUtils.getFileDirectory(requireContext()),
                    maxFileSize = UploadLimits.MAX_UPLOAD_FILE_SIZE.toLong(),
                    compressionConfig = ImageCompressor.CompressionConfig(UploadLimits.MAX_UPLOAD_IMAGE_SIZE.toLong(), 1920, 1920, 80),
                    supportedMimeTypes = UploadLimits.SUPPORTED_FILE_MIME_TYPES,
                    fileProviderAuthority = "${requireContext().packageName}.fileprovider",
                )
            )
        }
        // The ask view and this fragment share askInputViewModel, which onSendButtonStateChanged
        // and onFileSelected also drive.
        binding.askInputViewChatAct.bindViewModel(askInputViewModel, viewLifecycleOwner, mediaChooserHelper)
        binding.askInputViewChatAct.setConfig(AskInputView.Config())
        // The server's tool list decides how tool calls show; it is fetched and kept once.
        val preferences = AppPreferences.getInstance(requireContext())
        // Messages sent before any tools are known get setCardData with an empty list.
        viewModel.cards = preferences.serverTools.orEmpty()
        // Only an empty stored list triggers a fetch. A result that is not a Success leaves the
        // cards empty, so the next opening fetches again.
        if (viewModel.cards.isEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch {
                (ApiRepository().fetchServerTools() as? ApiResult.Success)?.data?.let { tools ->
                    preferences.setServerTools(tools)
                    viewModel.cards = tools
                }
            }
        }
        // Only the five agents listed in agentParamsType load a config; any other agent shows no
        // panel.
        showAgentParams()
    }

    override fun onInitListeners() {
        // Taps on send and stop from the ask view run the same sendMessage and stopStreaming paths
        // as the other listeners below.
        binding.askInputViewChatAct.setOnSendClickListener { text, attachments -> sendMessage(text, attachments) }
        binding.askInputViewChatAct.setOnStopStreamingListener { stopStreaming() }
        // The translate chat's camera is the camera translation, into the target languages its panel lists.
        if (agentKey == "translate_agent") binding.askInputViewChatAct.binding.openCameraLlAskFrag.setOnClickListener { openTranslateCamera() }
        welcomeAdapter.setQuestionClickListener { question ->
            sendMessage((question as WelcomeRecommendedQuestion).title, emptyList())
        }
        // The message adapter's callbacks hand over untyped values, so each one is cast to the
        // type that event carries; a wrong type throws ClassCastException.
        chatMessageAdapter.setCopyListener { position -> openCopyText(position as Int) }
        chatMessageAdapter.setShareListener { position ->
            ShareHelper.shareLink(requireContext(), messageText(position as Int), binding.actionBarView.title)
        }
        chatMessageAdapter.setMoreClickListener { _, id, type -> openReport(id as String, type as String) }
        chatMessageAdapter.setRetryMessageListener { message -> retry(message as ChatMessage) }
        // Suggested questions and the email and calendar confirmations all send their text as a
        // new user ask, through the same path as typed text.
        chatMessageAdapter.setSuggestedQuestionListener { text, _, _ -> sendMessage(text as String, emptyList()) }
        chatMessageAdapter.setEmailConfirmListener { text -> sendMessage(text as String, emptyList()) }
        chatMessageAdapter.setCalendarConfirmListener { text -> sendMessage(text as String, emptyList()) }
        chatMessageAdapter.setEmailEditListener { mail -> ReplyEmailActivity.launcher.start(requireContext(), mail as EmailDetailData, 1) }
        chatMessageAdapter.setCalendarEditListener { event -> ScheduleEditorActivity.start(requireContext(), event as CalendarDetailData, 0) }
        // The lookup runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        chatMessageAdapter.setEmailSearchItemListener { item ->
            viewLifecycleOwner.lifecycleScope.launch { EmailListItemRetry(item as EmailListItemData, this@ChatFragment) }
        }
        chatMessageAdapter.setAudioPlayListener { _, audioArgs ->
            startActivity(Intent(requireContext(), AudioPlayerActivity::class.java).putExtra("audio_player_args", audioArgs as AudioPlayerArgs))
        }
        // A widget action is sent with the message item id, the open thread and the agent, and a
        // blank agent goes as null. It marks the history for reload, just as a send does.
        chatMessageAdapter.setWidgetActionListener { action, merged, itemId ->
            val widgetAction = action as YogaWidgetAction
            viewModel.sendWidgetAction(
                ChatWidgetActionEnvelope(itemId as String?, threadId, agentKey.ifBlank { null }, ChatWidgetActionBlock(widgetAction.type, merged as JsonObject))
            )
            UploadLimits.needsReload = true
        }
        // The viewer opens through viewerLauncher so that its Edit result comes back as an
        // attachment. The message id is "" when the tapped position does not hold a ChatMessage.
        chatMessageAdapter.setImageClickListener { position, index, pictures ->
            viewerLauncher.launch(
                Intent(requireContext(), com.bridevan.ospark.ui.settings.ImageViewerActivity::class.java)
                    .putStringArrayListExtra("pictures", ArrayList((pictures as List<*>).map { it.toString() }))
                    .putExtra("position", index as Int)
                    .putExtra("chat_msg_id", (chatMessageAdapter.items.getOrNull(position as Int) as? ChatMessage)?.id.orEmpty())
                    .putExtra("chat_msg_type", "message")
            )
        }
        // Actions from the usage-limit card go to AppNavigator as the adapter gives them, null
        // included.
        chatMessageAdapter.setUsageLimitActionListener { action -> app.common.AppNavigator.handleAction(requireContext(), action as String?) }
        chatMessageAdapter.setVideoClickListener { url, cover ->
            startActivity(
                Intent(requireContext(), ChatVideoPreviewActivity::class.java)
                    .putExtra("intent_video_url", url as String)
                    .putExtra("intent_cover_url", cover as String)
            )
        }
    }

    /**
     * startChat runs last, after the collectors here have started, so the results of the loads and
     * sends it begins have observers.
     */
    override fun onInitObservers() {
        viewLifecycleOwner.lifecycleScope.ObserveChatFlows(this)
        // Only successful configs reach bindAgentParams; a failure leaves the panel area
        // unchanged.
        agentViewModel.getChatResult().observe(viewLifecycleOwner) { result -> result.onSuccess { bindAgentParams(it) } }
        startChat()
    }

    /** Opens the thread asked for, sends the ask the chat was started with, or greets. */
    private fun startChat() {
        val args = requireArguments()
        val chatId = args.getString(ARG_CHAT_ID).orEmpty()
        val ask = args.getString(ARG_ASK_CONTENT).orEmpty()
        val attachments = BundleCompat.getParcelableArrayList(args, ARG_ATTACHMENTS, UploadFileResultData::class.java).orEmpty()
        // The first matching branch wins. For example, a chat id "abc" with the ask "hi" only
        // loads the thread, and "hi" is not sent. The unsent flag puts the ask and attachments
        // into the input without sending them.
        when {
            chatId.isNotBlank() -> loadThread(chatId)
            args.getBoolean(ARG_UNSEND_MSG) -> {
                setDraftText(ask)
                attachments.forEach { binding.askInputViewChatAct.addAttachment(it) }
            }
            // Attachments alone are enough to send, with empty text.
            ask.isNotBlank() || attachments.isNotEmpty() -> sendMessage(ask, attachments)
            else -> {
                showWelcome(true)
                // A blank agent key asks for the super_agent welcome.
                viewModel.connectWelcomeMessage(agentKey.ifBlank { "super_agent" })
            }
        }
    }

    /**
     * Animations stop and the chooser is released before super, while the adapter's views and the
     * helper still exist.
     */
    override fun onDestroyView() {
        chatMessageAdapter.stopAllAnimations()
        mediaChooserHelper.release()
        super.onDestroyView()
    }

    private fun loadThread(chatId: String) {
        // threadId is set first, so an ask sent during the load joins this thread.
        threadId = chatId
        showWelcome(false)
        // The loading view stays up until ObserveChatHistory gets its first result, whether
        // success or failure.
        binding.loadingView.visibility = View.VISIBLE
        viewModel.loadHistory(chatId)
    }

    /**
     * Example: the text "  hi " is sent as "hi". Text of only spaces with no attachments returns
     * at once, and nothing changes on screen.
     */
    fun sendMessage(text: String, attachments: List<UploadFileResultData>) {
        val content = text.trim()
        if (content.isEmpty() && attachments.isEmpty()) return
        showWelcome(false)
        // The user's message shows at once, before the server answers; with no thread yet it
        // carries an empty thread id.
        val mine = ChatMessage(
            threadId = threadId.orEmpty(),
            messageType = "user_message",
            messageContent = mutableListOf(MessageContent("input_text", content)),
            attachmentList = attachments.toMutableList(),
        )
        setCardData(mine, viewModel.cards)
        chatMessageAdapter.add(mine)
        // The pending-reply indicator stays until stopStreaming or MessagesCollector disables it.
        chatMessageAdapter.enableLoading()
        // The forced scroll turns autoScroll back on, so the reply is followed even after an
        // earlier drag.
        scrollToBottom(true)
        val params = requireArguments()
        val param = ChatParam(
            chatInput = ChatInput(
                chatContent = mutableListOf(ChatContent(content, "input_text")),
                chatAttachment = attachments.map { ChatAttachment(it.attachmentId.ifBlank { it.id }) }.toMutableList()
                    .takeIf { it.isNotEmpty() },
            ),
            threadId = threadId,
            agent = agentKey.ifBlank { null },
            chatAgentParam = agentParams(params),
            deeplinkExtraAgentParams = ChatDeeplinkExtraParams.fromJson(params.getString(ARG_DEEPLINK_PARAMS)),
        )
        viewModel.createChat(param)
        // The thread is new or has a new message: the history reloads when it is next shown.
        UploadLimits.needsReload = true
        // The input is cleared only after the request has been built from the text and attachments
        // passed in.
        binding.askInputViewChatAct.resetInput()
        onSendButtonStateChanged(SendButtonState.SENDING)
    }

    private fun stopStreaming() {
        // The local stream is dropped first; the server-side cancel follows only when a thread id
        // is known.
        viewModel.disconnectStream()
        threadId?.let { viewModel.cancelChat(it) }
        chatMessageAdapter.disableLoading()
        onSendButtonStateChanged(SendButtonState.DISABLED)
    }

    private fun retry(message: ChatMessage) {
        // A message that is no longer in the list gives a position below zero, and nothing is
        // removed.
        val position = chatMessageAdapter.findMessagePosition(message.id)
        if (position >= 0) chatMessageAdapter.removeAt(position)
        // Only the first content part's text is resent, together with all the attachments.
        sendMessage(message.messageContent.firstOrNull()?.text.orEmpty(), message.attachmentList.orEmpty())
    }

    /**
     * All content parts are joined with no separator. A position that is out of range or not a
     * ChatMessage gives "".
     */
    private fun messageText(position: Int): String =
        (chatMessageAdapter.items.getOrNull(position) as? ChatMessage)?.messageContent?.joinToString("") { it.text }.orEmpty()

    private fun openCopyText(position: Int) {
        startActivity(Intent(requireContext(), CopyTextActivity::class.java).putExtra("msg_text", messageText(position)))
    }

    private fun openReport(contentId: String, contentType: String) {
        startActivity(
            Intent(requireContext(), ReportActivity::class.java)
                .putExtra(ReportActivity.EXTRA_CONTENT_ID, contentId)
                .putExtra(ReportActivity.EXTRA_CONTENT_TYPE, contentType)
        )
    }

    fun setDraftText(text: String) {
        binding.askInputViewChatAct.inputText = text
    }

    fun onSendButtonStateChanged(state: SendButtonState) {
        // The state is set first and then refreshed, so the send button redraws from the new
        // state.
        askInputViewModel.setSendButtonState(state)
        askInputViewModel.refreshSendButtonState()
    }

    fun showToastMessage(message: String) {
        // invoke returns Unit, which is not null, so the toast shows only when no listener is set.
        errorListener?.invoke(message) ?: showToast(message)
    }

    /** The agent's welcome text under its header. */
    fun handleActionReply(reply: String) {
        // Item type 1 is the greeting row; replaceWelcomeItem keeps only the newest one.
        replaceWelcomeItem(ChatWelcomeListItem(1, "", reply, "", emptyList<Any>(), emptyList<Any>()))
    }

    fun updateListItems(list: List<*>) {
        // Item type 3 holds the recommended questions that ListCollector delivers.
        replaceWelcomeItem(ChatWelcomeListItem(3, "", "", "", emptyList<Any>(), list))
    }

    fun showWelcomeTemplates(title: String, list: List<*>) {
        // Item type 2 holds the templates with their title, from TemplatesCollector.
        replaceWelcomeItem(ChatWelcomeListItem(2, "", "", title, list, emptyList<Any>()))
    }

    private fun replaceWelcomeItem(item: ChatWelcomeListItem) {
        // The list keeps at most one item per itemType and is sorted by type, so the rows always
        // read 0, 1, 2, 3 whatever order they arrive in. Example: [0, 3] plus a new 1 gives [0, 1,
        // 3], and a new 3 replaces the old 3.
        val items = welcomeAdapter.items.filter { (it as ChatWelcomeListItem).itemType != item.itemType } + item
        welcomeAdapter.submitList(items.sortedBy { (it as ChatWelcomeListItem).itemType })
    }

    private fun showWelcome(show: Boolean) {
        binding.welcomeRecyclerViewChatAct.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun isAutoScrollEnabled(): Boolean = autoScroll

    /**
     * Used by callers that must also respect listBusy; ContentCollector checks autoScroll alone.
     */
    fun shouldAutoScroll(): Boolean = autoScroll && !listBusy

    fun scrollToLatest() = scrollToBottom(true)

    /**
     * Only a forced scroll changes autoScroll. A plain call scrolls to the last item without
     * touching it.
     */
    fun scrollToBottom(force: Boolean = false) {
        if (force) autoScroll = true
        binding.chatRecyclerView.scrollToPosition(chatMessageAdapter.itemCount - 1)
    }

    fun setListBusy(busy: Boolean) {
        listBusy = busy
    }

    fun onFileSelected(path: String) {
        val file = File(path)
        // Images are queued with 1 and all other files with 0, chosen by the mime type's "image"
        // prefix.
        askInputViewModel.addFileToUploads(file, if (FileUtils.getMimeType(file).startsWith("image")) 1 else 0)
    }

    /** The thread the server opened for this chat and its title. */
    suspend fun ObserveUiState(): Unit = coroutineScope {
        launch { viewModel.threadIdFlow.collect { threadId = it } }
        viewModel.threadTitleFlow.collect { binding.actionBarView.setTitle(it) }
    }

    /** A thread's stored messages, once from the device and again after the server's copy. */
    suspend fun ObserveChatHistory() {
        // Every emission hides the loader. A success replaces the whole list and forces a scroll
        // to the end; a failure goes to showToastMessage.
        viewModel.history.asFlow().collect { result ->
            binding.loadingView.visibility = View.GONE
            result.onSuccess { chatMessageAdapter.submitList(it.toMutableList()); scrollToBottom(true) }
            result.onFailure { showToastMessage(it.message.orEmpty()) }
        }
    }

    /** The welcome: the agent's name, its greeting, questions to start with and templates. */
    suspend fun ObserveSuggestions(): Unit = coroutineScope {
        launch {
            viewModel.agentMessageFlow.collect { replaceWelcomeItem(ChatWelcomeListItem(0, it, "", "", emptyList<Any>(), emptyList<Any>())) }
        }
        launch { viewModel.welcomeMessageFlow.collect(ReplyCollector(this@ChatFragment)) }
        launch { viewModel.recommendedQuestionsFlow.collect(ListCollector(this@ChatFragment)) }
        viewModel.recommendedTemplatesFlow.collect(TemplatesCollector(this@ChatFragment))
    }

    suspend fun ObserveErrors() {
        // Each error string ends the pending reply; see MessagesCollector.
        viewModel.errorFlow.collect(MessagesCollector(this))
    }

    /**
     * The number picks the config kind passed to loadAgentConfig; -1 means the agent has no option
     * panel.
     */
    private fun agentParamsType(): Int = when (agentKey) {
        "podcast_agent" -> 0
        "image_agent" -> 1
        "translate_agent" -> 2
        "video_agent" -> 3
        "music_agent" -> 4
        else -> -1
    }

    /** Agents with options (podcast, image, translate, video, music) show them above the input. */
    private fun showAgentParams() {
        val type = agentParamsType()
        if (type >= 0) agentViewModel.loadAgentConfig(agentKey, type)
    }

    private fun openTranslateCamera() {
        // The input is collapsed before the permission prompt. Any denied permission returns
        // without opening the camera.
        binding.askInputViewChatAct.collapse()
        XXPermissions.with(requireActivity()).permission(StandardDangerousPermission("android.permission.CAMERA", 23)).request { _, denied ->
            if (denied.isNotEmpty()) return@request
            val targets = translateTargets
            translateCameraLauncher.launch(TranslateCameraActivity.createIntent(
                requireContext(), targets.names().orEmpty(),
                targets?.let { it.optionsStringList.orEmpty() + it.optionsList.orEmpty().map { option -> option.code.orEmpty() } }.orEmpty(),
                (agentParamsView as? TranslateAgentParamsView)?.getSelectedTargetLanguage().orEmpty(),
            ))
        }
    }

    /**
     * A panel of the same kind is reused, so the user's current choices survive a new config. On a
     * first bind, with nothing selected, the values the chat was opened with are used, such as
     * ARG_AGENT_LANGUAGE for the podcast language.
     */
    private fun bindAgentParams(config: AgentConfigData) {
        val args = requireArguments()
        fun arg(key: String) = args.getString(key).orEmpty()
        val context = requireContext()
        val view: View = when (config) {
            is AgentConfigData.Podcast -> (agentParamsView as? PodcastAgentParamsView ?: PodcastAgentParamsView(context)).apply {
                val data = config.data
                setParams(
                    data.languageConfig.names(), data.hostConfig.names(),
                    data.languageConfig?.displayName.orEmpty(), data.hostConfig?.displayName.orEmpty(),
                    getSelectedLanguage().ifBlank { arg(ARG_AGENT_LANGUAGE) }, getSelectedHost().ifBlank { arg(ARG_AGENT_HOST) },
                )
            }
            is AgentConfigData.Translate -> (agentParamsView as? TranslateAgentParamsView ?: TranslateAgentParamsView(context)).apply {
                // Kept for openTranslateCamera, which offers the same targets as this panel.
                translateTargets = config.data.targetLanguageConfig
                setLanguages(
                    config.data.sourceLanguageConfig.names(), config.data.targetLanguageConfig.names(),
                    getSelectedSourceLanguage(), getSelectedTargetLanguage(),
                )
            }
            is AgentConfigData.Image -> (agentParamsView as? ImageAgentParamsView ?: ImageAgentParamsView(context)).apply {
                val data = config.data
                bindParams(
                    data.editTypeConfig?.optionsList,
                    data.styleConfig?.optionsList?.map { ImageStyleData(it.title ?: it.name.orEmpty(), it.icon.orEmpty()) },
                    data.styleConfig?.displayName.orEmpty(),
                    data.aspectRatioConfig.names(), data.aspectRatioConfig?.displayName.orEmpty(),
                    getSelectedStyle().ifBlank { arg(ARG_AGENT_STYLE) }, getSelectedRatio().ifBlank { arg(ARG_AGENT_ASPECT_RATIO) },
                )
            }
            is AgentConfigData.Video -> (agentParamsView as? VideoAgentParamsView ?: VideoAgentParamsView(context)).apply {
                val data = config.data
                applyParams(
                    effects = data.videoEffectConfig?.optionsList?.map {
                        VideoEffectData(it.code.orEmpty(), it.title ?: it.name.orEmpty(), it.videoUrl.orEmpty(), it.coverImageUrl.orEmpty())
                    },
                    effectTitle = data.videoEffectConfig?.displayName.orEmpty(),
                    ratios = data.aspectRatioConfig.names(), ratioTitle = data.aspectRatioConfig?.displayName.orEmpty(),
                    durations = data.durationConfig.names(), durationTitle = data.durationConfig?.displayName.orEmpty(),
                    currentEffectCode = getSelectedEffectCode(), currentRatio = getSelectedRatio().ifBlank { arg(ARG_AGENT_ASPECT_RATIO) },
                    currentDuration = getSelectedDuration(),
                )
            }
            is AgentConfigData.Music -> (agentParamsView as? MusicAgentParamsView ?: MusicAgentParamsView(context)).apply {
                val data = config.data
                updateParams(
                    musicStyles = data.musicStyleConfig?.optionsList?.map {
                        MusicEffectData(it.code.orEmpty(), it.title ?: it.name.orEmpty(), it.videoUrl.orEmpty(), it.coverImageUrl.orEmpty())
                    },
                    musicStyleTitle = data.musicStyleConfig?.displayName.orEmpty(),
                    vocals = data.vocalsConfig.names(), vocalsTitle = data.vocalsConfig?.displayName.orEmpty(),
                    scenes = data.sceneConfig.names(), sceneTitle = data.sceneConfig?.displayName.orEmpty(),
                    currentEffectCode = selectedEffectCode, currentVocals = selectedVocals, currentScene = selectedScene,
                )
            }
        }
        // Only a newly built panel has no parent; it replaces whatever the container held. A
        // reused panel is already inside and is left in place.
        if (view.parent == null) {
            binding.agentParamsClChatAct.removeAllViews()
            binding.agentParamsClChatAct.addView(view)
        }
        binding.agentParamsClChatAct.visibility = View.VISIBLE
        agentParamsView = view
    }

    /** The option names of a config: plain strings, or the titles of its option objects. */
    private fun AgentParamsConfigData?.names(): List<String>? = this?.let { config ->
        config.optionsStringList.orEmpty() + config.optionsList.orEmpty().mapNotNull { it.title ?: it.name }
    }

    /** The agent's options: those the chat was opened with, overridden by what the panel shows. */
    private fun agentParams(args: Bundle): ChatAgentParam? {
        fun arg(key: String) = args.getString(key)?.takeIf { it.isNotBlank() }
        val param = ChatAgentParam(
            inputType = arg(ARG_AGENT_INPUT_TYPE), host = arg(ARG_AGENT_HOST), language = arg(ARG_AGENT_LANGUAGE),
            style = arg(ARG_AGENT_STYLE), aspectRatio = arg(ARG_AGENT_ASPECT_RATIO), type = arg(ARG_AGENT_PARAMS_TYPE),
            editType = arg(ARG_AGENT_EDIT_TYPE), maskImageUrl = arg(ARG_AGENT_MASK_URL),
            expandParams = BundleCompat.getParcelable(args, ARG_AGENT_EXPAND_PARAMS, ChatExpandParams::class.java),
            tripId = arg(ARG_TRIP_ID),
        )
        when (val view = agentParamsView) {
            is PodcastAgentParamsView -> {
                param.language = view.getSelectedLanguage().ifBlank { param.language }
                param.host = view.getSelectedHost().ifBlank { param.host }
            }
            is TranslateAgentParamsView -> {
                param.sourceLanguage = view.getSelectedSourceLanguage().ifBlank { null }
                param.targetLanguage = view.getSelectedTargetLanguage().ifBlank { null }
            }
            is ImageAgentParamsView -> {
                param.style = view.getSelectedStyle().ifBlank { param.style }
                param.aspectRatio = view.getSelectedRatio().ifBlank { param.aspectRatio }
            }
            is VideoAgentParamsView -> {
                param.aspectRatio = view.getSelectedRatio().ifBlank { param.aspectRatio }
                param.duration = view.getSelectedDuration().ifBlank { null }
                param.videoEffect = view.getSelectedEffectCode().ifBlank { null }
            }
            is MusicAgentParamsView -> {
                // The music panel's chosen effect code is sent as the style.
                param.style = view.selectedEffectCode.ifBlank { param.style }
                param.vocals = view.selectedVocals.ifBlank { null }
                param.scene = view.selectedScene.ifBlank { null }
            }
        }
        // When every field matches a ChatAgentParam built with no arguments, null is returned and
        // the ask carries no agent options.
        return param.takeIf { it != ChatAgentParam() }
    }

    companion object {
        /**
         * These keys are shared by newInstance, which writes them, and by onInitViews, startChat,
         * onNewIntent, bindAgentParams and agentParams, which read them.
         */
        private const val ARG_AGENT_KEY = "agent_key"
        private const val ARG_CHAT_TYPE = "chat_type"
        private const val ARG_CHAT_ID = "chat_id"
        private const val ARG_ASK_CONTENT = "ask_content"
        private const val ARG_CHAT_TITLE = "chat_title"
        private const val ARG_ATTACHMENTS = "chat_attachment"
        private const val ARG_AGENT_INPUT_TYPE = "agent_input_type"
        private const val ARG_AGENT_LANGUAGE = "agent_language"
        private const val ARG_AGENT_HOST = "agent_host"
        private const val ARG_AGENT_STYLE = "agent_style"
        private const val ARG_AGENT_ASPECT_RATIO = "agent_aspect_ratio"
        private const val ARG_AGENT_PARAMS_TYPE = "agent_params_type"
        private const val ARG_AGENT_EDIT_TYPE = "agent_edit_type"
        private const val ARG_AGENT_MASK_URL = "agent_mask_url"
        private const val ARG_AGENT_EXPAND_PARAMS = "agent_expand_params"
        private const val ARG_UNSEND_MSG = "extra_unsend_msg"
        private const val ARG_TEMPLATE_KEY = "template_key"
        private const val ARG_TRIP_ID = "trip_id"
        private const val ARG_DEEPLINK_PARAMS = "deeplink_extra_agent_params_json"

        /** The extras of a chat, under the names ChatActivity reads them by; every one may be left out. */
        fun newInstance(
            agentKey: String = "",
            chatId: String = "",
            askContent: String = "",
            chatTitle: String = "",
            attachments: ArrayList<UploadFileResultData>? = null,
            agentInputType: String = "",
            agentLanguage: String = "",
            agentHost: String = "",
            agentStyle: String = "",
            agentAspectRatio: String = "",
            agentParamsType: String = "",
            agentEditType: String = "",
            agentMaskUrl: String = "",
            agentExpandParamsData: ChatExpandParams? = null,
            extraUnSendMsg: Boolean = false,
            template_key: String = "",
            name: String = "",
            prompt: String = "",
            coverImage: String = "",
            audioUrl: String = "",
            tripId: String = "",
            deeplinkAgentParamsJson: String = "",
            chatType: String = "",
        ): ChatFragment = ChatFragment().apply {
            // Omitted strings are stored as "", and the readers treat blank as absent through
            // orEmpty, ifBlank or takeIf. The name, prompt, coverImage and audioUrl values go
            // under their own literal keys.
            arguments = bundleOf(
                ARG_AGENT_KEY to agentKey, ARG_CHAT_TYPE to chatType, ARG_CHAT_ID to chatId, ARG_ASK_CONTENT to askContent,
                ARG_CHAT_TITLE to chatTitle, ARG_ATTACHMENTS to attachments, ARG_AGENT_INPUT_TYPE to agentInputType,
                ARG_AGENT_LANGUAGE to agentLanguage, ARG_AGENT_HOST to agentHost, ARG_AGENT_STYLE to agentStyle,
                ARG_AGENT_ASPECT_RATIO to agentAspectRatio, ARG_AGENT_PARAMS_TYPE to agentParamsType,
                ARG_AGENT_EDIT_TYPE to agentEditType, ARG_AGENT_MASK_URL to agentMaskUrl,
                ARG_AGENT_EXPAND_PARAMS to agentExpandParamsData, ARG_UNSEND_MSG to extraUnSendMsg,
                ARG_TEMPLATE_KEY to template_key, "name" to name, "prompt" to prompt, "coverImage" to coverImage,
                "audioUrl" to audioUrl, ARG_TRIP_ID to tripId, ARG_DEEPLINK_PARAMS to deeplinkAgentParamsJson,
            )
        }
    }
    /**
     * invoke returns the fragment given at construction every time.
     */
    class FragmentGetter
    /**
     * 获取 Fragment 实例
     */
        (private val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return this.fragment
        }
    }

    /**
     * ViewModelStoreOwner 获取器
     */
    class StoreOwnerGetter(private val ownerProducer: () -> ViewModelStoreOwner) :
        () -> ViewModelStoreOwner {
        /**
         * The producer is called again on every invocation, with no caching.
         */
        override fun invoke(): ViewModelStoreOwner {
            return this.ownerProducer.invoke()
        }
    }

    /**
     * ViewModel Store 获取器
     */
    class StoreGetter(private val owner: Lazy<ViewModelStoreOwner>) :
        () -> ViewModelStore {
        /**
         * Reading the Lazy resolves the owner on first use; later calls reuse that owner's store.
         */
        override fun invoke(): ViewModelStore {
            return this.owner.value.viewModelStore
        }
    }


    class ExtrasGetter(
        private val extrasProducer: (() -> CreationExtras)?,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : () -> CreationExtras {
        /**
         * The producer's extras win when they are non-null. Otherwise the owner's default extras
         * are used when it has a default factory, and CreationExtras.Empty when it does not.
         */
        override fun invoke(): CreationExtras {
            if (extrasProducer != null) {
                val invoke: CreationExtras? = this.extrasProducer.invoke()
                if (invoke != null) {
                    return invoke
                }
            }
            val value = this.owner.value
            val hasDefaultViewModelProviderFactory =
                if (value is HasDefaultViewModelProviderFactory) value else null
            if (hasDefaultViewModelProviderFactory != null) {
                return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
            }
            return CreationExtras.Empty
        }
    }

    class LazyStoreOwnerGetter(private val ownerProducer: () -> ViewModelStoreOwner) :
        () -> ViewModelStoreOwner {
        /**
         * Each call goes to the producer again, as StoreOwnerGetter does.
         */
        override fun invoke(): ViewModelStoreOwner {
            return this.ownerProducer.invoke()
        }
    }

    class LazyStoreGetter(private val owner: Lazy<ViewModelStoreOwner>) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return this.owner.value.viewModelStore
        }
    }

    class LazyFactoryGetter
    /**
     * 默认 ViewModel 工厂获取器
     */
        (private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) :
        () -> ViewModelProvider.Factory {
        // Falls back to the fragment's own default factory when the owner has no default factory.
        override fun invoke(): ViewModelProvider.Factory {
            val value = this.owner.value
            if (value is HasDefaultViewModelProviderFactory) {
                var result = (value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
                if (result != null) {
                    return result
                }
            }
            return this.fragment.defaultViewModelProviderFactory
        }
    }

    class LazyExtrasGetter(
        private val extrasProducer: (() -> CreationExtras)?,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : () -> CreationExtras {
        /**
         * Same order as ExtrasGetter: the producer first, then the owner's default extras, then
         * CreationExtras.Empty.
         */
        override fun invoke(): CreationExtras {
            // 首先检查用户自定义的创建参数
            if (this.extrasProducer != null) {
                var invoke: CreationExtras? = this.extrasProducer.invoke()
                val it: CreationExtras? = invoke
                if (it != null) {
                    return it
                }
            }
            // 否则使用所有者提供的默认参数
            val value = this.owner.value
            var result = if ((value is HasDefaultViewModelProviderFactory)) (value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras else null
            return result ?: CreationExtras.Empty
        }
    }





    /**
     * Every error string closes the pending reply: loading stops, the last message is marked
     * failed, the send button is disabled, and then the text is shown.
     */
    class MessagesCollector(private val fragment: ChatFragment) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            onMessagesReceived(value)
        }

        private suspend fun onMessagesReceived(messages: String) {
            // 禁用加载状态
            fragment.chatMessageAdapter.disableLoading()
            // 标记最后一条消息为失败
            fragment.chatMessageAdapter.markLastMessageFailed()
            // 更新发送按钮状态
            fragment.onSendButtonStateChanged(SendButtonState.DISABLED)
            // 显示错误消息
            fragment.showToastMessage(messages)
        }
    }




    /**
     * 观察回复流
     */
    class ReplyCollector(private val fragment: ChatFragment) : FlowCollector<String> {
        /**
         * Each welcome reply replaces the greeting row through handleActionReply.
         */
        override suspend fun emit(value: String) {
            onReplyReceived(value)
        }

        private suspend fun onReplyReceived(reply: String) {
            fragment.handleActionReply(reply = reply)
        }
    }



    /**
     * 观察列表流
     */
    class ListCollector(private val fragment: ChatFragment) : FlowCollector<List<*>> {
        /**
         * Each list replaces the recommended-questions row.
         */
        override suspend fun emit(value: List<*>) {
            onListReceived(value)
        }

        private suspend fun onListReceived(list: List<*>) {
            fragment.updateListItems(list)
        }
    }



    /**
     * 观察欢迎模板流
     */
    class TemplatesCollector(private val fragment: ChatFragment) :
        FlowCollector<WelcomeRecommendedTemplatesData> {
        /**
         * Each emission replaces the templates row with its title and list.
         */
        override suspend fun emit(value: WelcomeRecommendedTemplatesData) {
            onTemplatesReceived(value)
        }

        private suspend fun onTemplatesReceived(data: WelcomeRecommendedTemplatesData) {
            fragment.showWelcomeTemplates(data.title, data.list)
        }
    }




    /**
     * Applies streamed reply pieces to the message list as they arrive.
     */
    class ContentCollector(private val fragment: ChatFragment) : FlowCollector<UpDataChatMsgContent> {
        override suspend fun emit(value: UpDataChatMsgContent) {
           onContentUpdated(value)
        }


        private suspend fun onContentUpdated(content: UpDataChatMsgContent) {
            // The recycler view is passed together with the content, so the adapter can update the
            // visible rows in place.
            fragment.chatMessageAdapter
                .appendMarkdownContent(content, fragment.binding.chatRecyclerView)
            // The list follows the stream only while the user has not dragged away. The scroll is
            // not forced, so autoScroll keeps its value.
            if (fragment.isAutoScrollEnabled()) {
                fragment.scrollToBottom(false)
            }
        }
    }

}
