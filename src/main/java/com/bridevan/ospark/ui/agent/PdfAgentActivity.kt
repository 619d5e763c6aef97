/*
 * Lets the user pick one file as soon as the screen starts, uploads it through the shared
 * ChatViewModel and then opens ChatActivity with the uploaded file attached. The picked file goes
 * into the attachments list, the upload is started in a coroutine, and upload progress and the
 * final result come back through two LiveData observers. While the upload runs, the uploading flag
 * is true and the loading dialog shows the percentage. A successful result opens ChatActivity,
 * while failure, picker cancellation, back press or cancelling the dialog closes this screen.
 */
package com.bridevan.ospark.ui.agent

import ai.askinput.ChatViewModel
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import chat.adapter.BaseItemAdapter
import app.common.ImageCompressor
import app.common.MediaChooserHelper
import app.core.UploadLimits
import app.util2.ToastUtils
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.bridevan.ospark.common.bean.UploadProgress
import com.bridevan.ospark.databinding.ActivityPdfAgentBinding
import com.bridevan.ospark.ui.chat.ChatActivity
import com.bridevan.ospark.widget.LoadingDialog
import kotlinx.coroutines.launch
import java.io.File

class PdfAgentActivity : BaseActivity<ActivityPdfAgentBinding>() {

    /**
     * Backs the overridden viewModel property, so the base class and this activity use the same
     * ChatViewModel instance.
     */
    private val viewModel4 by viewModels<ChatViewModel>()
    private lateinit var mediaChooserHelper: MediaChooserHelper

    /**
     * Holds at most one entry, because onFileSelected clears the list before adding to it; upload
     * results are matched to entries by their index.
     */
    private val attachments = mutableListOf<UploadFileResultData>()
    /**
     * Used as a directory: onPostInit creates it with mkdirs, and the media chooser writes its
     * output into it.
     */
    private val tempFile by lazy { File(filesDir, "temp_file") }
    /**
     * True from file selection until a result arrives; back press and dialog cancellation use it
     * to decide whether cancelUpload must be called.
     */
    private var uploading = false
    private var loadingDialog: LoadingDialog = LoadingDialog("Uploading", true)

    override fun onPostInit() {
        if (!tempFile.exists()) {
            tempFile.mkdirs()
        }

    }

    override fun onPreInit() {
        // Initialize media chooser system
        mediaChooserHelper = MediaChooserHelper.create(this)
        mediaChooserHelper.configure(
            MediaChooserHelper.PermissionConfig(
                outputDir = tempFile,
                maxFileSize = UploadLimits.MAX_UPLOAD_FILE_SIZE.toLong(),
                compressionConfig = ImageCompressor.CompressionConfig(
                    UploadLimits.MAX_UPLOAD_IMAGE_SIZE.toLong(), 1920, 1920, 80
                ),
                fileProviderAuthority = "${packageName}.fileprovider"
            )
        )
        // The picker opens right after configure, so the helper already has its output directory
        // and size limits when a file is chosen.
        launchMediaChooser()
    }

    override fun onInitViews() {
        // 添加结果观察
        viewModel.attachmentResultLiveData.observe(this) { result ->
            handleUploadResult(result)
        }
        // 添加进度观察
        viewModel.uploadProgressLiveData.observe(this) { progress ->
            showUploadProgress(progress)
        }
    }

    override fun onInitObservers() {
        // Cancelling the loading dialog goes through onLoadingCancelled, which stops any running
        // upload and closes the screen.
        loadingDialog.listener = { onLoadingCancelled() }
    }

    override fun showProgress() {
    }

    override val viewModel: ChatViewModel
        get() = viewModel4

    override fun onBackPressed() {
        if(this.uploading){
            viewModel.cancelUpload()
            loadingDialog.dismiss()
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clean up resources
        mediaChooserHelper.release()
    }

    private fun handleUploadResult(result: Result<UploadFileResultData>) {
        result.onSuccess {
            // A result whose index has no local entry closes the screen without opening the chat.
            val localAttach = attachments.getOrNull(it.index)
            if (localAttach == null) {
                uploading = false
                finish()
                return
            }
            // Copies the local-only fields from the picked entry onto the returned data, then
            // replaces that entry in place.
            it.cardType = localAttach.cardType
            it.uploading = 1
            it.localPath = localAttach.localPath
            it.name = localAttach.name
            attachments[it.index] = it
            uploading = false
            loadingDialog.dismiss()
            // 跳转页面
            val intent = Intent(this, ChatActivity::class.java)
            val bundle = Bundle()
            bundle.putString("agent_key", "chat_pdf_agent")
            if (attachments.isNotEmpty()) {
                bundle.putParcelableArrayList("chat_attachment", ArrayList(attachments))
            }
            intent.putExtras(bundle)
            startActivity(intent)
            finish()
        }

        result.onFailure {
            uploading = false
            loadingDialog.dismiss()
            // The toast appears only when the failure carries a message; the screen closes either
            // way.
            it.message?.let { m ->
                ToastUtils.showToast(m)
            }

            finish()
        }
    }

    private fun showUploadProgress(progress: UploadProgress) {
        // 更新 UI 显示上传进度
        loadingDialog.tips = "Uploading ${progress.percent}%"

    }

    private fun onLoadingCancelled() {
        if(uploading){
            viewModel.cancelUpload()
        }
        finish()
    }

    private fun launchMediaChooser() {
        mediaChooserHelper.pickFile(object : MediaChooserHelper.MediaListener {
            override fun onFileSelected(file: File, fileType: MediaChooserHelper.MediaType) {
                // After clear and add, lastIndex is 0, which is the index sent to uploadAttachment
                // and expected back in the result.
                attachments.clear()
                attachments.add(
                    UploadFileResultData(
                        name = file.name,
                        localPath = file.absolutePath,
                        index = BaseItemAdapter.TYPE_PRIMARY,
                        uploading = 1
                    )
                )
                uploading = true
                // The dialog starts at 0% before the upload begins; progress updates then
                // overwrite this text.
                loadingDialog.show(supportFragmentManager,"")
                loadingDialog.tips = "Uploading 0%"
                // Running in lifecycleScope means the coroutine is cancelled when the activity is
                // destroyed.
                lifecycleScope.launch {
                    viewModel.uploadAttachment(
                        file.absolutePath,
                        attachments.lastIndex
                    )
                }
            }

            override fun onCancelled() {
                finish()
            }

            override fun onError(error: String) {
                ToastUtils.showToast(error)
                finish()
            }
        })
    }

}
