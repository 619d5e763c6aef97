/*
 * Lets the user pick or shoot one image, uploads it through the chat view model and then opens the
 * chat screen with the image recognition agent. onPreInit configures the media chooser and shows
 * the bottom sheet, whose gallery and camera callbacks start the pickers. A picked file is
 * appended to attachments, and its list index travels with the upload so the result observed in
 * onInitViews can be matched back to its entry. A successful result hands the whole attachment
 * list to ChatActivity and finishes this activity, and closing the sheet finishes it too.
 */
package com.bridevan.ospark.ui.agent

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.common.ImageCompressor
import app.common.MediaChooserHelper
import app.core.UploadLimits
import app.util2.ToastUtils
import ai.askinput.ChatViewModel
import chat.adapter.BaseItemAdapter
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.bridevan.ospark.common.bean.UploadProgress
import com.bridevan.ospark.databinding.ActivityImageRecognitionBinding
import com.bridevan.ospark.ui.chat.ChatActivity
import com.bridevan.ospark.widget.LoadingDialog
import java.io.File

class ImageRecognitionActivity : BaseActivity<ActivityImageRecognitionBinding>() {

    private val chatViewModel : ChatViewModel by viewModels()
    private lateinit var mediaChooserHelper: MediaChooserHelper
    private lateinit var imageRecognitionDialog: ImageRecognitionDialog
    /**
     * Attachments in pick order; the index passed to uploadAttachment is a position in this list,
     * and the index on the upload result is used to find that entry again.
     */
    private val attachments = mutableListOf<UploadFileResultData>()

    /**
     * Renames the generated getter so that on the JVM it does not clash with the private
     * getTempFile method below.
     */
    @get:JvmName("tempFileLazy")
    private val tempFile by lazy {
        // Fixed name under the app's files directory, handed to the chooser as outputDir, so every
        // pick reuses the same path.
        File(filesDir, "temp_file")
    }

    private var loadingDialog = LoadingDialog("Uploading", true)

    override fun onPreInit() {
        // Must run before either picker is used, since openCamera, openGallery and onDestroy all
        // read this lateinit helper.
        mediaChooserHelper = MediaChooserHelper.create(this)
            .also {
                it.configure(
                    MediaChooserHelper.PermissionConfig(
                        outputDir = getTempFile(),
                        maxFileSize = UploadLimits.MAX_UPLOAD_FILE_SIZE.toLong(),
                        // max size, max width, max height, quality
                        compressionConfig = ImageCompressor.CompressionConfig(
                            UploadLimits.MAX_UPLOAD_IMAGE_SIZE.toLong(), 1920, 1920, 80
                        ),
                        fileProviderAuthority = "${packageName}.fileprovider"
                    )
                )
            }

        // Any dismissal of the sheet reaches onClose and finishes this activity, while the gallery
        // and camera callbacks leave the sheet in place.
        imageRecognitionDialog = ImageRecognitionDialog.create(
            onClose = {
                finish()
            },
            onGallery = {
                openGallery()
            },
            onCamera = {
                openCamera()
            }
        )
        imageRecognitionDialog.show(supportFragmentManager,"ImageRecognitionDialog")
    }

    override fun onInitObservers() {
        // Cancelling the loading dialog asks the view model to stop the current upload.
        loadingDialog.listener = {
            viewModel.cancelUpload()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Reading the lateinit helper throws if onPreInit never set it.
        mediaChooserHelper.release()
    }

    override fun onInitViews() {
        // Both observers follow this activity's lifecycle, so nothing is delivered after it is
        // destroyed.
        viewModel.attachmentResultLiveData.observe(this) { handleUploadResult(it) }
        viewModel.getUploadProgress().observe(this) { updateUploadProgress(it) }
    }

    override fun onPostInit() {
    }

    override val viewModel: ChatViewModel
        get() = chatViewModel

    override fun showProgress() {
    }

    private fun getTempFile(): File {
        return tempFile
    }


    private fun openCamera() {
        mediaChooserHelper.takePhoto(object : MediaChooserHelper.MediaListener {
            override fun onFileSelected(file: File, fileType: MediaChooserHelper.MediaType) {

                // The entry holds only the local path until the upload result replaces it, and
                // lastIndex below is this entry's position.
                attachments.add(
                    UploadFileResultData(
                        cardType = BaseItemAdapter.TYPE_PRIMARY,
                        localPath = file.absolutePath,
                    )
                )
                // Shown before the upload starts so that its cancel listener can stop it.
                loadingDialog.show(supportFragmentManager,"")
                viewModel.uploadAttachment(file.absolutePath,attachments.lastIndex)
            }

            override fun onCancelled() { /* 取消选择 */
            }

            override fun onError(error: String) {
                ToastUtils.showToast(error)
            }
        })
    }

    private fun openGallery() {
        mediaChooserHelper.pickFromGallery(object : MediaChooserHelper.MediaListener {
            override fun onFileSelected(file: File, fileType: MediaChooserHelper.MediaType) {
                val absolutePath = file.absolutePath

                attachments.add(
                    UploadFileResultData(
                        cardType = BaseItemAdapter.TYPE_PRIMARY,
                        localPath = absolutePath,
                    )
                )
                // The same path as the camera: the new entry's index identifies it when the result
                // comes back.
                loadingDialog.show(supportFragmentManager,"")
                viewModel.uploadAttachment(absolutePath,attachments.lastIndex)
            }

            override fun onCancelled() {}

            override fun onError(error: String) {
                ToastUtils.showToast(error)
            }
        })
    }

    private fun handleUploadResult(result: Result<UploadFileResultData>) {
        result.onSuccess { uploadedAttachment ->
            uploadedAttachment.cardType = attachments[uploadedAttachment.index].cardType
            uploadedAttachment.uploading = 1
            uploadedAttachment.localPath = uploadedAttachment.localPath
            attachments[uploadedAttachment.index] = uploadedAttachment

            loadingDialog.dismiss()
            val intent = Intent(this, ChatActivity::class.java)
            val bundle = Bundle().apply {
                putString("agent_key", "image_recognition_agent")
                // After a success this always holds, because the entry was just written at a valid
                // index.
                if (attachments.isNotEmpty()) {
                    putParcelableArrayList("chat_attachment", ArrayList(attachments))
                }
            }
            intent.putExtras(bundle)
            startActivity(intent)
            // Finishing removes this screen, so leaving the chat does not return to the picker.
            finish()
        }
        // On failure closes the progress dialog and shows a toast, skipped if the error has no message.
        result.onFailure { loadingDialog.dismiss() }
        result.exceptionOrNull()?.message?.let {
            ToastUtils.showToast(it)
        }
    }

    private fun updateUploadProgress(progress: UploadProgress) {
        // Integer percentage: for example, 512 of 2048 uploaded shows 25%, and a total of 0 or
        // less shows 0% instead of dividing by it.
        loadingDialog.tips = "Uploading ${if (progress.total > 0) progress.uploaded * 100 / progress.total else 0}%"
    }

}
