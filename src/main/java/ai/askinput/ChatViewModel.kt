/*
 * Drives the chat screen from one ViewModel: agent parameter configs, chat history paging and
 * deletion, agent-card click reporting, and attachment upload with progress and cancellation.
 * Agent configs are served cache-first from ConfigCache, then refreshed from the network and
 * written back to the cache. History items, the loading flag and history errors are
 * ChatHistoryStore's own LiveData, exposed as they are, and paging reads page and pageSize from
 * pageInfo. Only one upload is tracked at a time, through uploadJob. Outcomes reach observers as
 * Result values posted to LiveData.
 */
package ai.askinput

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.api.ApiRepository
import app.base.BaseViewModel
import com.google.gson.JsonElement
import com.bridevan.ospark.common.bean.AgentConfigData
import com.bridevan.ospark.common.bean.AgentParamsConfigData
import com.bridevan.ospark.common.bean.ChatHistoryData
import com.bridevan.ospark.common.bean.PageInfoBean
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.bridevan.ospark.common.bean.UploadProgress
import com.bridevan.ospark.common.bean.toImageConfigData
import com.bridevan.ospark.common.bean.toMusicConfigData
import com.bridevan.ospark.common.bean.toPodcastConfigData
import com.bridevan.ospark.common.bean.toTranslateConfigData
import com.bridevan.ospark.common.bean.toVideoConfigData
import com.bridevan.ospark.network.ApiResult
import com.bridevan.ospark.network.ProgressRequestBody
import app.common.AppLogger
import app.common.FileUtils
import app.common.GlobalContext
import app.config.ConfigCache
import chat.history.ChatHistoryStore
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 消息 ViewModel
 * 负责聊天相关的论理
 */
class ChatViewModel : BaseViewModel() {
    private val chatRepository = ApiRepository()
    /**
     * Supplies page and pageSize to loadNextPage and refreshChats; refreshChats also resets it
     * before reloading.
     */
    private val pageInfo:PageInfoBean = PageInfoBean()

    private val chatResult = MutableLiveData<Result<AgentConfigData>>()
    val chatResultLiveData: LiveData<Result<AgentConfigData>> = chatResult

    private val attachmentResult = MutableLiveData<Result<UploadFileResultData>>()
    val attachmentResultLiveData: LiveData<Result<UploadFileResultData>> = attachmentResult

    private val uploadProgress = MutableLiveData<UploadProgress>()
    val uploadProgressLiveData: LiveData<UploadProgress> = uploadProgress
    /**
     * The current upload coroutine. Each uploadAttachment call replaces it, and cancelUpload
     * clears it. A finishing job clears it only while it is still the current job.
     */
    private var uploadJob: Job? = null

    val errorMessage = MutableLiveData<String>()
    val errorMessageLiveData: LiveData<String> = errorMessage

    val sendStatus = MutableLiveData<Result<String>>()
    val sendStatusLiveData: LiveData<Result<String>> = sendStatus

    val historyResult = MutableLiveData<Result<ArrayList<ChatHistoryData>?>>()
    val historyResultLiveData: LiveData<Result<ArrayList<ChatHistoryData>?>> = historyResult

    /**
     * 清除聊天记录
     */
    fun clearChat(){
        // Only clears the store's seen-days state; no server call is made here.
        ChatHistoryStore.clearSeenDays()
    }

    /**
     * 删除聊天记录
     * @param chatId 聊天记录ID
     */
    fun deleteChat(chatId: String) {
        // On success, the item is removed from the local ChatHistoryStore. On failure, the error
        // text goes to errorMessage and the store is left unchanged.
        safeLaunch(
            { chatRepository.deleteChatHistory(chatId) },
            { data -> onChatDeleted(chatId, data) },
            { error -> errorMessage.postValue(error) }
        )
    }

    private fun onChatDeleted(chatId: String, data: JsonElement){
        ChatHistoryStore.removeChatItem(chatId)
    }

    /**
     * 刷新数据列表
     */
    fun refreshChats(){
        //重置分页信息
        val eachCount = pageInfo.pageSize
        // The page size is read before reset, so the reload asks for the size that was in effect
        // before paging restarted.
        pageInfo.reset()
        clearChat()
        ChatHistoryStore.reload(eachCount)
    }

    /**
     * 加载 AgentParams 数据
     */
    fun loadAgentConfig(params: String, paramsType: Int) {
        val appContext = GlobalContext.getAppContext()
        // paramsType 0 to 4 select podcast, image, translate, video and music. Any other value, or
        // an empty cache, gives null.
        val cached:AgentConfigData? = when (paramsType) {
            0 -> ConfigCache.getPodcastConfig(appContext)?.let { AgentConfigData.Podcast(it) }
            1 -> ConfigCache.getImageConfig(appContext)?.let { AgentConfigData.Image(it) }
            2 -> ConfigCache.getTranslateConfig(appContext)?.let { AgentConfigData.Translate(it) }
            3 -> ConfigCache.getVideoConfig(appContext)?.let { AgentConfigData.Video(it) }
            4 -> ConfigCache.getMusicConfig(appContext)?.let { AgentConfigData.Music(it) }
            else -> null
        }
        // A cached config is posted at once, and the network fetch still runs afterwards.
        // Observers can therefore get the cached success followed by a fresh success, or followed
        // by a failure if the fetch fails.
        if(cached!=null){
            chatResult.postValue( Result.success(cached) )
        }
        safeLaunch(
            { chatRepository.fetchAgentParamsConfig(params) },
            { data -> parseAgentConfig(paramsType, data) },
            { error -> postChatError(error) }
        )
    }

    /**
     * Uses the same 0 to 4 mapping as loadAgentConfig and stores the converted config in
     * ConfigCache, so the next loadAgentConfig can post it from cache. An unknown type still
     * triggers the fetch in loadAgentConfig. For example, paramsType 5 has nothing cached, and the
     * fetched list then throws here, which posts the failure "Unknown type: 5".
     */
    private fun parseAgentConfig(intChatType:Int,configDataList: ArrayList<AgentParamsConfigData>){
        try {
            val appContext = GlobalContext.getAppContext()
            val config = when (intChatType) {
                0 -> {
                    val data = configDataList.toPodcastConfigData()
                    ConfigCache.updatePodcastConfig(appContext, data)
                    AgentConfigData.Podcast(data)
                }
                1 -> {
                    val data = configDataList.toImageConfigData()
                    ConfigCache.updateImageConfig(appContext, data)
                    AgentConfigData.Image(data)
                }
                2 -> {
                    val data = configDataList.toTranslateConfigData()
                    ConfigCache.updateTranslateConfig(appContext, data)
                    AgentConfigData.Translate(data)
                }
                3 -> {
                    val data = configDataList.toVideoConfigData()
                    ConfigCache.updateVideoConfig(appContext, data)
                    AgentConfigData.Video(data)
                }
                4 -> {
                    val data = configDataList.toMusicConfigData()
                    ConfigCache.updateMusicConfig(appContext, data)
                    AgentConfigData.Music(data)
                }
                else -> throw IllegalArgumentException("Unknown type: $intChatType")
            }
            chatResult.postValue(Result.success(config))
        }catch (ex: Throwable){
            // The original exception is logged with its stack trace here, because the posted
            // Throwable keeps only the message.
            AppLogger.instance.logErrorTagged("ChatViewModel", "解析配置数据失败: ${ex.message}", ex)
            chatResult.postValue(Result.failure(Throwable(ex.message)))
        }
    }

    /**
     * 加载配置错误处理
     * @param error 错误信息
     */
    private fun postChatError(error: String) {
        chatResult.postValue(Result.failure(Throwable(error)))
    }

    /**
     * 滚动加载下一页数据
     */
    fun loadNextPage() {
        // 加载下一页
        val page = pageInfo.page
        // The store receives the current page and pageSize from pageInfo.
        val eachCount = pageInfo.pageSize
        ChatHistoryStore.loadMore(page, eachCount)
    }

    /**
     * Items, the loading flag (getSearchResults) and load errors (getChatHistory) come straight
     * from ChatHistoryStore, not from this ViewModel.
     */
    fun getChatList(): LiveData<ArrayList<ChatHistoryData>> = ChatHistoryStore.itemsLiveData

    fun getSearchResults(): LiveData<Boolean> = ChatHistoryStore.loadingLiveData

    fun getPageInfo(): PageInfoBean = pageInfo

    fun getErrorMessage(): LiveData<String> = errorMessageLiveData

    fun getChatResult(): LiveData<Result<AgentConfigData>> = chatResultLiveData

    fun getChatHistory(): LiveData<String?> = ChatHistoryStore.errorLiveData

    fun getAttachmentResult(): LiveData<Result<UploadFileResultData>> = attachmentResultLiveData

    fun getUploadProgress(): LiveData<UploadProgress> = uploadProgressLiveData

    /** 选择 Agent */
    fun selectAgent(agent: String) {
        // Blank agent names are ignored, and both the result and any error of the click report are
        // discarded.
        if (agent.isBlank()) return
        safeLaunch(
            { chatRepository.postAgentCardClick(agent) },
            { _ -> /* 无需处理结果 */ },
            { _ -> }
        )
    }

    /**
     * 上传聊天附件
     * @param filePath 文件路径
     * @param type 文件类型
     */
    fun uploadAttachment(filePath: String, type: Int) {

        AppLogger.instance.logInfo("createType: ${"uploadChatAttachment"}")

        val file = File(filePath)
        val fileExists = file.exists()

        // Missing or empty files fail before any running upload is cancelled, so an invalid pick
        // leaves the current upload going.
        if(!fileExists){
            attachmentResult.postValue(Result.failure(Throwable("File does not exist")))
            return
        }

        val fileLength = file.length()

        if(fileLength == 0L) {
            attachmentResult.postValue(Result.failure(Throwable("上传失败：文件大小为0")))
            return
        }

        // 取消上一轮上传任务
        uploadJob?.cancel()
        // A cancelled earlier upload still posts its own "上传已取消" failure to attachmentResult, so
        // observers may see that failure next to the new upload's result.
        uploadJob = null

        val baseRequestBody = file.asRequestBody(
            FileUtils.getMimeType(file).toMediaTypeOrNull()
        )

        // Progress is tagged with type, so observers can tell which attachment slot it belongs to.
        // The total is fileLength, checked above to be non-zero.
        val progressRequestBody = ProgressRequestBody(baseRequestBody, fileLength) { progress, total ->
            postUploadProgress(type, progress, total)
        }

        val filePart = MultipartBody.Part.createFormData(
            name = "file",
            filename = file.name,
            body = progressRequestBody
        )

        // 立即发布一次0%进度
        uploadProgress.postValue(UploadProgress(type, 0L, fileLength))

        // 在 viewModelScope 中执行上传
        uploadJob = viewModelScope.launch {
            // Progress 0 of fileLength has already been posted before this coroutine starts.
            try {
                val result = chatRepository.uploadChatAttachment(filePart)
                when (result) {
                    is ApiResult.Success -> {
                        // 得到返回信息
                        AppLogger.instance.logDebugTagged("ChatViewModel", "文件上传成功")
                        // The local path and the type (as index) are stored on the server
                        // response, so the observer can match the result to its file and slot.
                        result.data.localPath = filePath
                        result.data.index = type
                        attachmentResult.postValue(Result.success(result.data))
                    }

                    is ApiResult.Error -> {
                        // 上传失败
                        AppLogger.instance.logInfoTagged("ChatViewModel", "文件上传失败: ${result.message}")
                        // A null error message falls back to "Upload failed".
                        attachmentResult.postValue(Result.failure(Throwable(result.message ?: "Upload failed")))
                    }
                }
            } catch (ex : CancellationException) {
                // On the JVM, coroutine cancellation raises this same CancellationException type.
                // It is caught and not rethrown, so a cancelled upload ends as a posted failure
                // rather than a silent stop.
                AppLogger.instance.logErrorTagged("ChatViewModel", "上传已取消", ex)
                ex.printStackTrace()
                attachmentResult.postValue(Result.failure(Throwable("上传已取消")))
            } catch (ex: Exception) {
                AppLogger.instance.logErrorTagged("ChatViewModel", "上传异常: ${ex.message}", ex)
                ex.printStackTrace()
                attachmentResult.postValue(Result.failure(Throwable(ex.message)))
            } finally {
                // The identity check stops an older, cancelled job from clearing uploadJob after a
                // newer upload has replaced it. Without it, cancelUpload would lose its handle on
                // the newer job.
                if (uploadJob === coroutineContext[Job]) {
                    uploadJob = null
                }
            }
        }
    }

    /**
     * 进度回调，切回主线程推送到 LiveData
     */
    private fun postUploadProgress(type: Int, uploadSize: Long, totalSize: Long) {
        // Called from whichever thread writes the request body; postValue delivers the value on
        // the main thread.
        uploadProgress.postValue(UploadProgress(type, uploadSize, totalSize))
    }

    /**
     * 取消上传
     */
    fun cancelUpload() {
        // Cancelling makes the job's CancellationException handler post the cancellation failure.
        // uploadJob is already null by the time the job's finally block runs, so that identity
        // check leaves it alone.
        uploadJob?.cancel()
        uploadJob = null
    }

    companion object

}
