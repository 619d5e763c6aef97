/*
 * Runs three share-related requests through safeLaunch, each pairing an ApiRepository call with
 * success and error callbacks that post to its own LiveData. Each private MutableLiveData is
 * published through a read-only LiveData property. Callbacks wrap outcomes in Kotlin Result and
 * turn error strings into Exception messages. recommend and fetchDetail discard the JSON response
 * and report only Result.success(Unit), while share forwards its ShareResultData.
 */
package app.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.network.api.ApiRepository
import com.google.gson.JsonElement
import com.bridevan.ospark.common.bean.ShareResultData

class ShareViewModel : BaseViewModel() {
    /**
     * One repository per view model instance, used by all three requests.
     */
    private val repository = ApiRepository()

    // 推荐状态 使用Unit类型作为简单的请求结果
    private val _recommendLiveData = MutableLiveData<Result<Unit>>()
    /**
     * Read-only view so observers cannot post results themselves.
     */
    val recommendLiveData: LiveData<Result<Unit>> = _recommendLiveData

    // 分享详情结果
    private val _shareLiveData = MutableLiveData<Result<ShareResultData>>()
    val shareLiveData: LiveData<Result<ShareResultData>> = _shareLiveData

    //分享到社区
    private val _fetchLiveData = MutableLiveData<Result<Unit>>()
    val fetchLiveData: LiveData<Result<Unit>> = _fetchLiveData

    // 发起推荐
    fun recommend(id: String, recommId: String) {
        safeLaunch(
            call = {
                // 构建请求参数
                val requestBody = if (recommId.isNotBlank()) {
                    mapOf("recommId" to recommId)
                } else {
                    emptyMap()
                }
                repository.shareRequest(id, requestBody)
            },
            onSuccess = { onRecommendSuccess(it) },
            onError = { onRecommendError(it) }
        )
    }

    // 获取分享结果详情
    fun fetchDetail(id: String) {
        // Calls shareToCommunity and reports to fetchLiveData, not shareLiveData.
        safeLaunch(
            call = {
                repository.shareToCommunity(id)
            },
            onSuccess = { onFetchSuccess(it) },
            onError = { onFetchError(it) }
        )
    }

    // 分享结果
    fun share(msgId: String) {
        // Calls fetchShareLink; only this request delivers data rather than Unit.
        safeLaunch(
            call = { repository.fetchShareLink(msgId) },
            onSuccess = { onShareSuccess(it) },
            onError = { onShareError(it) }
        )
    }

    //处理推荐结果
    private fun onRecommendSuccess(response: JsonElement) {
        // 推荐成功
        // 可以在这里处理推荐成功的逻辑，例如解析响应内容
        // 目前只是简单地标记为成功
        _recommendLiveData.value = Result.success(Unit)
    }

    private fun onRecommendError(errorMsg: String) {
        // The error string becomes the Exception message, readable via exceptionOrNull()?.message.
        _recommendLiveData.value = Result.failure(Exception(errorMsg))
    }

    // 处理分享结果
    private fun onFetchSuccess(response: JsonElement) {
        // 分享详情
        _fetchLiveData.value = Result.success(Unit)
    }

    private fun onFetchError(errorMsg: String) {
        _fetchLiveData.value = Result.failure(Exception(errorMsg))
    }

    //分享成功
    private fun onShareSuccess(data: ShareResultData) {
        _shareLiveData.value = Result.success(data)
    }

    //分享失败
    private fun onShareError(error: String) {
        _shareLiveData.value = Result.failure(Exception(error))
    }
}
