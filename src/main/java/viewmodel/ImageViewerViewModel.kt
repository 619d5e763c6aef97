package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.network.api.ApiRepository
import com.bridevan.ospark.common.bean.SaveAttachmentParams
import com.bridevan.ospark.common.bean.SaveAttachmentResultData

/** The image viewer's "edit": the shown image is saved on the server as an attachment for the chat. */
class ImageViewerViewModel : BaseViewModel() {
    private val repository = ApiRepository()

    private val _saveResult = MutableLiveData<Result<SaveAttachmentResultData>>()
    val saveResult: LiveData<Result<SaveAttachmentResultData>> = _saveResult

    fun startEdit(url: String) {
        launchApi(
            apiCall = { repository.saveAttachment(SaveAttachmentParams(url)) },
            onSuccess = { _saveResult.value = Result.success(it) },
            onError = { _saveResult.value = Result.failure(Exception(it)) }
        )
    }
}
