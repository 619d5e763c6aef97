/*
 * Sends the current screen's screenshot and UI tree to the backend and exposes the suggested next
 * actions as LiveData. uploadScreenshotAndFetchSuggestions runs in viewModelScope. It uploads the
 * screenshot as a multipart part. If the upload reports success, it posts a JSON payload that
 * points to the uploaded attachment and parses the reply into suggestion items. Results and any
 * error message are kept in local variables and published only in the finally block, so observers
 * get the loading reset, suggestions, upload record and error together at the end of each run.
 */
package app.assistant

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.FileUtils
import app.common.GsonHelper
import app.network.api.ApiRepository
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.bridevan.ospark.common.bean.SearchSuggestionItem
import com.bridevan.ospark.common.bean.SearchSuggestionsData
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.bridevan.ospark.network.ApiResult
import com.bridevan.ospark.ui.screen.assistant.ScreenObservation
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.io.File

/**
 * A repository can be passed in; otherwise a new ApiRepository is built for each view model.
 */
class ScreenSuggestionViewModel(  private val mainRepo: ApiRepository = ApiRepository()) : BaseViewModel() {

    /**
     * Set to true at the start of each request and back to false in finally, whatever the outcome.
     */
    private val mutableLoading = MutableLiveData<Boolean>(false)
    val loading2: LiveData<Boolean> = mutableLoading

    /**
     * Starts as an empty list and is replaced only when the next-action request succeeds, so
     * failures leave the previous suggestions in place.
     */
    private val mutableSuggestions = MutableLiveData<List<SearchSuggestionItem>>(emptyList())
    val suggestions: LiveData<List<SearchSuggestionItem>> = mutableSuggestions


    /**
     * Has no initial value, so observers see nothing until a run in which both the upload and the
     * fetch succeed.
     */
    private val mutableUploadedScreenshot = MutableLiveData<UploadFileResultData>()
    private val uploadedScreenshot: LiveData<UploadFileResultData> = mutableUploadedScreenshot

    fun getUploadedScreenshot(): LiveData<UploadFileResultData> = uploadedScreenshot

    fun uploadScreenshotAndFetchSuggestions(observation: ScreenObservation){
        viewModelScope.launch {
            var error: String? = null
            var data: List<SearchSuggestionItem>? = null
            var uploaded: UploadFileResultData? = null
            mutableLoading.value = true

            try {
                // A null path becomes empty, which is handled the same as a file that does not
                // exist.
                val screenshotPath = observation.screenshotPath ?: ""
                val screenshotFile = if (screenshotPath.isNotEmpty()) File(screenshotPath) else null
                if (screenshotFile == null || !screenshotFile.exists()) {
                    error = "screenshot file not found"
                   // Returning here still runs finally, so the error is shown and loading is
                   // reset.
                   return@launch
                }

                val mediaType = (FileUtils.getMimeType(screenshotFile)).toMediaTypeOrNull()
                val requestBody = screenshotFile.asRequestBody(mediaType)
                // The form field is named "file" and carries the screenshot file's own name.
                val filePart = MultipartBody.Part.createFormData("file", screenshotFile.name, requestBody)

                val uploadResult = mainRepo.uploadChatAttachment(filePart)
                if (uploadResult is ApiResult.Success) {

                    // Success can still carry a body that flags failure. That case goes to the
                    // else branch, where the cast yields null and the default message is used.
                    if (uploadResult.data.success){
                        // These fields are set on the returned object, which is later published as
                        // it is.
                        uploadResult.data.localPath = observation.screenshotPath ?: ""
                        uploadResult.data.uploading = 1



                        val payload = JsonObject()
                        payload.addProperty("package_name", observation.packageName)
                        val screenshots = JsonArray()
                        val uploaded2 = JsonObject()
                        uploaded2.addProperty("attachment_id", uploadResult.data.attachmentId)
                        uploaded2.addProperty("url", uploadResult.data.url)
                        screenshots.add(uploaded2)
                        payload.add("screenshots", screenshots)
                        // A missing UI tree is sent as an empty string.
                        payload.addProperty("page_json", observation.uiTreeJson ?: "")
                        payload.addProperty("msg", "Recommend the next action based on the content on the screen.")


                       val response = mainRepo.fetchMinoLioNextAction(payload)
                       if (response is ApiResult.Success){
                           val gson = GsonHelper.fromJsonObject(response.data, SearchSuggestionsData::class.java)
                            // If parsing yields null or no list, an empty list is published, which
                            // clears earlier suggestions.
                            data = gson?.suggestions ?: emptyList()
                            uploaded = uploadResult.data
                       }else{
                           val msg = (response as ApiResult.Error).message
                            error = msg ?: "getLauncherSuggestionApp failed"
                       }

                    }else{
                        val msg = (uploadResult as? ApiResult.Error)?.message
                        error = msg ?: "screenshot upload failed"

                    }
                }else{
                    val msg = (uploadResult as? ApiResult.Error)?.message
                    error = msg ?: "screenshot upload failed"
                }

            } catch (e: Exception) {

                // Exceptions from building the request, either network call or parsing end up
                // here; a null message falls back to the fixed text.
                error= e.message ?: "uploadAndFetchSuggestions exception"
            } finally {
                mutableLoading.value = false
                // Each value is published only if it was set, so a failed run changes neither the
                // suggestions nor the upload record.
                if (uploaded != null){
                    mutableUploadedScreenshot.value = uploaded
                }
                if (data!=null){
                    mutableSuggestions.value=data
                }
                if (error !=null){showError(error)}
            }
            }
        }

}
