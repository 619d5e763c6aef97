/*
 * Uploads a photo file as a multipart part together with a target language, then posts the
 * translated result on translateState with text directions analysed first. One job field tracks
 * the request in flight, which translate and cancel both replace.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.FileUtils
import app.network.api.ApiRepository
import com.bridevan.ospark.common.bean.ImageTranslateResultData
import com.bridevan.ospark.common.bean.analyzeTextDirections
import com.bridevan.ospark.network.ApiResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/** Sends a photo to be translated into a language and hands the translated text blocks on. */
class TranslateViewModel : BaseViewModel() {
    private val repository = ApiRepository()
    private val state = MutableLiveData<Result<ImageTranslateResultData>>()
    private var job: Job? = null

    fun translateState(): LiveData<Result<ImageTranslateResultData>> = state

    /** A running translation is dropped: only the latest photo's result is handed on. */
    fun translate(targetLang: String, imagePath: String) {
        // Cancels the previous call's job before the new upload starts, which is how only the
        // latest photo's request is kept running.
        cancel()
        val file = File(imagePath)
        // The form field is named "file", keeps the file's own name and takes its MIME type from
        // FileUtils.getMimeType.
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(FileUtils.getMimeType(file).toMediaType()))
        job = viewModelScope.launch {
            // On success analyzeTextDirections runs on the returned data, and apply hands that
            // same object to the Result. An error's message becomes a Throwable.
            when (val result = repository.translateImageText(targetLang, part)) {
                is ApiResult.Success -> state.value = Result.success(result.data.apply { analyzeTextDirections() })
                is ApiResult.Error -> state.value = Result.failure(Throwable(result.message))
            }
        }
    }

    /**
     * Cancelling an already finished job does nothing; clearing the field means a later call only
     * cancels its own job.
     */
    fun cancel() {
        job?.cancel()
        job = null
    }
}
