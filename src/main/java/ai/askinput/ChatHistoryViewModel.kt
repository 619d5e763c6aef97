/*
 * Loads the report-type list and submits feedback reports, publishing each outcome as a Result on
 * its own LiveData. The list request goes through BaseViewModel.safeLaunch with separate success
 * and error callbacks. A report is sent in a viewModelScope coroutine on the IO dispatcher.
 * Failures on both streams reach observers as an Exception that carries only the error text.
 */
package ai.askinput

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.api.ApiRepository
import app.base.BaseViewModel
import com.bridevan.ospark.common.bean.ReportParamsData
import com.bridevan.ospark.common.bean.ReportTypeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 聊天历史记录 ViewModel
 * 负责获取历史记录数据
 */
class ChatHistoryViewModel : BaseViewModel() {
    private val chatRepository = ApiRepository()
    private val historyResult = MutableLiveData<Result<ArrayList<ReportTypeData>?>>()
    private val historyResultLiveData: LiveData<Result<ArrayList<ReportTypeData>?>> = historyResult
    fun getHistoryList(): LiveData<Result<ArrayList<ReportTypeData>?>> = historyResultLiveData

    private val reportResult = MutableLiveData<Result<String>>()
    val reportResultLiveData: LiveData<Result<String>> = reportResult
    fun getReportResult(): LiveData<Result<String>> = reportResultLiveData

    /**
     * safeLaunch gets the fetch call, a success callback that receives the list, and an error
     * callback that receives a message string. The two private helpers then wrap these values into
     * historyResult.
     */
    fun loadHistory(){

        safeLaunch(
            { chatRepository.fetchReportTypes() },
            { data ->
                postHistory(data)
            },
            { error ->
                postHistoryError(error)
            }
        )
    }

    private fun postHistory(data: ArrayList<ReportTypeData>){
        historyResult.postValue(Result.success(data))
    }

    private fun postHistoryError(errorMsg: String){
        historyResult.postValue(Result.failure(Exception(errorMsg)))
    }

    /**
     * 提交反馈
     */
    fun submitReport(param: ReportParamsData) {
        // The coroutine runs on an IO thread, so postValue is used; LiveData.setValue may only be
        // called from the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val result = chatRepository.sendFeedbackReport(param)
            if (result.isSuccess) {
                // A missing success message becomes an empty string, so observers always get a
                // non-null String on success.
                val msg = result.successMessage ?: ""
                reportResult.postValue(Result.success(msg))
            } else {
                reportResult.postValue(Result.failure(Exception(result.errorMessage)))
            }
        }
    }
}
