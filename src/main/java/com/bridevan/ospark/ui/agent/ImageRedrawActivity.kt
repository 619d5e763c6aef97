/*
 * Lets the user paint a mask over one image, either to redraw it with a text prompt ("inpaint") or
 * to erase it, then uploads the mask and the source image and hands both on. onCreate reads the
 * intent extras, and the first image load sizes the paint overlay to the image's displayed
 * rectangle. Submitting calls uploadMask, which saves the overlay as a PNG on the IO dispatcher
 * and uploads it with index 0. The attachmentResultLiveData observer treats an index-0 result as
 * the mask and starts the index-1 upload of the source image. Once both flags are set, it either
 * returns the extras to the caller or opens ChatActivity, then finishes.
 */
package com.bridevan.ospark.ui.agent

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cn.framework.common.imageloader.YSNetImageView
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.bridevan.ospark.databinding.ActivityImageRedrawBinding
import com.bridevan.ospark.ui.chat.AskInputView
import com.bridevan.ospark.ui.chat.ChatActivity
import com.bridevan.ospark.widget.LoadingDialog
import com.bridevan.ospark.widget.PaintOverlayView
import ai.askinput.AskInputViewModel
import ai.askinput.ChatViewModel
import chat.adapter.BaseItemAdapter
import app.ids.AppStrings
import app.core.UploadLimits
import app.common.AppLogger
import app.common.FileUtils
import app.common.ImageCompressor
import app.common.InputHelper
import app.common.MediaChooserHelper
import app.util2.gone
import app.util2.show
import app.util2.toast
import java.io.File
import java.io.FileOutputStream

@Suppress("DEPRECATION")
class ImageRedrawActivity : BaseActivity<ActivityImageRedrawBinding>() {
    private val agentViewModel: ChatViewModel by viewModels()
    private val inputViewModel: AskInputViewModel by viewModels()
    /**
     * Returns the same ChatViewModel instance the activity uses itself, so the base class and this
     * class observe and call one object.
     */
    override val viewModel: ChatViewModel
        get() = agentViewModel

    /**
     * Assigned in onPreInit and released in onDestroy, so onPreInit must run before the activity
     * is destroyed.
     */
    private lateinit var mediaChooserHelper: MediaChooserHelper
    private var loadingDialog: LoadingDialog? = null

    /**
     * Read from an intent extra; true sends the upload results back with setResult, and false
     * starts ChatActivity with them instead.
     */
    private var returnResultToCaller: Boolean = false
    /**
     * Set by the attachment observer; the activity only builds its result and finishes once this
     * and attachmentUploaded are both true.
     */
    private var maskUploaded: Boolean = false
    private var attachmentUploaded: Boolean = false
    /**
     * Source image path from the intent; an empty string if the extra is missing, and it is reused
     * as the upload path for the index-1 attachment.
     */
    private var imagePath: String = ""
    /**
     * Any value other than "inpaint" gets the erase UI: no prompt input, and a direct submit
     * button.
     */
    private var editType: String = "inpaint"
    private var editName: String = ""
    /**
     * Filled from the send click; while it is blank, no "ask_content" extra is written.
     */
    private var askContent: String = ""

    /**
     * Holds the mask result at position 0 and the uploaded source image at position 1, in the
     * order the observer inserts them.
     */
    private var uploadedFiles = mutableListOf<UploadFileResultData>()

    override fun getInsetsTarget(): View = binding.root

    override fun onPreInit() {
        mediaChooserHelper =
            MediaChooserHelper.create(this).apply {
                configure(
                    MediaChooserHelper.PermissionConfig(
                        outputDir = FileUtils.getFileDirectory(this@ImageRedrawActivity),
                        maxFileSize = UploadLimits.MAX_UPLOAD_FILE_SIZE.toLong(),
                        compressionConfig =
                            ImageCompressor.CompressionConfig(
                                UploadLimits.MAX_UPLOAD_IMAGE_SIZE.toLong(),
                                1920,
                                1920,
                                80,
                            ),
                        supportedMimeTypes = UploadLimits.SUPPORTED_FILE_MIME_TYPES,
                        fileProviderAuthority = "$packageName.fileprovider",
                    ),
                )
            }

        // Inpaint mode submits through the input view's send callback, which captures the prompt
        // text; erase mode submits through removingBtn with no text.
        if (editType == "inpaint") {
            binding.actionBarImageRedrawAct.setTitle(getString(AppStrings.redrawTitle))
            binding.toastTvImageRedrawAct.text = "Paint the area you want to redraw"

            binding.askInputViewImageRedrawAct.apply {
                bindViewModel(inputViewModel, this@ImageRedrawActivity, mediaChooserHelper)
                setConfig(
                    AskInputView.Config(
                        contentType = AskInputView.ContentType.ALL,
                        placeholder = getString(AppStrings.askPlaceholder),
                    ),
                )
                show()
            }
            binding.removingBtnImageRedrawAct.gone()
        } else {
            binding.actionBarImageRedrawAct.setTitle(getString(AppStrings.eraseTitle))
            binding.askInputViewImageRedrawAct.gone()
            binding.removingBtnImageRedrawAct.show()
            binding.toastTvImageRedrawAct.text = "Paint the area you want to erase"
        }
        // A non-blank edit name replaces whichever title the branch above set.
        if (editName.isNotBlank()) {
            binding.actionBarImageRedrawAct.setTitle(editName)
        }

        // 设置默认画笔大小为 30%
        binding.brushSizeSeekbarImageRedrawAct.progress = 30
        // Brings the overlay brush in line with the seek bar's initial value; the seek bar
        // listener ignores programmatic changes because it checks fromUser.
        binding.paintOverlayImageRedrawAct.setBrushSizeFromProgress(30, minSize = 10f, maxSize = 100f, invert = false)
        // Nothing has been painted yet, so this sets the initial enabled state of the undo and
        // redo buttons.
        updateUndoRedoState()

        // The overlay is sized from two places, this load callback and the global layout listener
        // below. updatePaintOverlay recomputes from the current matrix each time, so running it
        // twice is harmless.
        binding.sourceImgImageRedrawAct.loadImage(
            imagePath,
            object : YSNetImageView.ImageLoadListener {
                override fun onLoadSuccess(resource: Drawable) {
                    // Wait for the pending layout passes before sizing the overlay
                    binding.sourceImgImageRedrawAct.post {
                        binding.imageContainerImageRedrawAct.post {
                            updatePaintOverlay()
                        }
                    }
                }

                override fun onLoadFailed() {
                    AppLogger.instance.logInfo("图片加载失败")
                }
            },
        )
        // Removes itself on the first layout in which the ImageView holds a real drawable rather
        // than a ColorDrawable placeholder, so later layouts do not resize the overlay again.
        binding.sourceImgImageRedrawAct.viewTreeObserver
            .addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // 检查图片是否已加载（不是占位 drawable）
                        val drawable = binding.sourceImgImageRedrawAct.drawable
                        if (drawable != null && drawable !is ColorDrawable) {
                            // 图片已加载，移除监听器并更新 PaintView
                            binding.sourceImgImageRedrawAct.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // 延迟一下，确保 ImageView 的 matrix 已经更新
                            binding.imageContainerImageRedrawAct.post {
                                updatePaintOverlay()
                            }
                        }
                    }
                },
            )
        // 监听键盘状态变化 - 使用WindowInsetsAnimation实现无抖动动画
        // 设置WindowInsetsAnimation回调（使用AndroidX兼容版本）
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.root,
            object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
                /**
                 * 进度更新时，根据键盘动画进度同步更新面板位置
                 * 实现与键盘完全同步的动画效果
                 */
                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: List<WindowInsetsAnimationCompat>,
                ): WindowInsetsCompat {
                    // 获取键盘和导航栏的高度
                    val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                    // For example, an IME bottom inset of 900 px with a navigation bar of 120 px
                    // moves the panel up 780 px. When the IME inset is below the bar height,
                    // coerceAtLeast keeps the offset at 0.
                    val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

                    // 计算键盘实际高度（IME高度 - 导航栏高度）
                    val keyboardHeight = (imeInsets.bottom - navInsets.bottom).coerceAtLeast(0)

                    // 设置面板的平移偏移，实现面板跟随键盘移动
                    // 负值表示面板向上移动以避开键盘
                    binding.bottomClImageRedrawAct.translationY = -keyboardHeight.toFloat()
                    return insets
                }

                /**
                 * 动画结束时，确认最终状态
                 */
                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    // The !! assumes the root view is still attached when the animation ends.
                    val insets = ViewCompat.getRootWindowInsets(binding.root)!!

                    // 检查键盘是否已隐藏
                    if (!insets.isVisible(WindowInsetsCompat.Type.ime())) {
                        // Clears any offset left over from the last progress frame once the
                        // keyboard is hidden; a visible keyboard keeps its final offset.
                        binding.bottomClImageRedrawAct.translationY = 0f
                    }
                }
            },
        )
    }

    /**
     * Maps the drawable's intrinsic bounds through the ImageView's image matrix to get the
     * on-screen rectangle of the picture. With a 2000x1000 image, scale 0.5 and a vertical
     * translation of 250, the rectangle becomes (0,250)-(1000,750). The overlay is then 1000x500
     * with a top margin of 250, covering only the visible pixels.
     */
    private fun updatePaintOverlay() {
        val imageView: ImageView = binding.sourceImgImageRedrawAct
        // Does nothing until a drawable is set; a later layout or load callback calls this again.
        val drawable = imageView.drawable ?: return

        // 原始图片尺寸
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight

        // ImageView矩阵
        val matrix = imageView.imageMatrix

        // 原始矩形范围
        val rect = RectF(0f, 0f, intrinsicWidth.toFloat(), intrinsicHeight.toFloat())

        // 映射到ImageView坐标系
        matrix.mapRect(rect)

        // 更新PaintView大小
        binding.paintOverlayImageRedrawAct
            .updateLayoutParams<ConstraintLayout.LayoutParams> {
                // toInt truncates, so the overlay can be up to one pixel smaller than the mapped
                // rectangle.
                width = rect.width().toInt()
                height = rect.height().toInt()
                leftMargin = rect.left.toInt()
                topMargin = rect.top.toInt()
            }
        binding.paintOverlayImageRedrawAct.visibility = View.VISIBLE
        // Passes both the original and the displayed sizes, so the overlay is told how display
        // pixels relate to image pixels.
        binding.paintOverlayImageRedrawAct.setImageAndDisplaySize(
            intrinsicWidth,
            intrinsicHeight,
            rect.width(),
            rect.height(),
        )
    }

    override fun onPostInit() {
    }

    override fun onInitViews() {
        // Handles both upload steps. A result with index 0 is taken as the mask (uploadMask passes
        // 0), and it triggers the source image upload with index 1.
        viewModel.attachmentResultLiveData.observe(this) { result ->
            if (result.isSuccess) {
                result.getOrThrow().apply {
                    cardType = BaseItemAdapter.TYPE_PRIMARY
                    uploading = 1
                    if (index == 0) {
                        maskUploaded = true
                        viewModel.uploadAttachment(imagePath, 1)
                    } else {
                        // Only the source-image entry gets localPath, since it is the one
                        // forwarded as "chat_attachment".
                        localPath = imagePath
                        attachmentUploaded = true
                    }
                    // Positional insert: the index-1 upload only starts from the index-0 branch,
                    // so in one submission the mask is added at 0 before the source is added at 1.
                    uploadedFiles.add(index, this)
                    if (maskUploaded && attachmentUploaded) {
                        val maskFile = uploadedFiles.getOrNull(0)
                        val uploadAttachment = uploadedFiles.getOrNull(1)
                        // Both branches write the same keys; ChatActivity additionally receives
                        // "agent_key" = "image_agent".
                        if (returnResultToCaller) {
                            val result =
                                Intent().apply {
                                    if (!askContent.isBlank()) {
                                        putExtra("ask_content", askContent)
                                    }
                                    putExtra("agent_params_type", "edit")
                                    putExtra("agent_edit_type", editType)
                                    maskFile?.let { putExtra("agent_mask_url", it.url) }
                                    uploadAttachment?.let {
                                        putParcelableArrayListExtra(
                                            "chat_attachment",
                                            arrayListOf(it),
                                        )
                                    }
                                }
                            setResult(RESULT_OK, result)
                        } else {
                            val intent =
                                Intent(this@ImageRedrawActivity, ChatActivity::class.java).also { intent ->
                                    intent.putExtras(
                                        Bundle().apply {
                                            putString("agent_key", "image_agent")
                                            if (!askContent.isBlank()) {
                                                putString("ask_content", askContent)
                                            }
                                            putString("agent_params_type", "edit")
                                            putString("agent_edit_type", editType)
                                            maskFile?.let { putString("agent_mask_url", it.url) }
                                            uploadAttachment?.let {
                                                putParcelableArrayList("chat_attachment", arrayListOf(it))
                                            }
                                        },
                                    )
                                }
                            startActivity(intent)
                        }
                        // Runs only after both uploads succeed, so the dialog stays up between the
                        // first and the second upload.
                        loadingDialog?.dismiss()
                        finish()
                    }
                }
            }
            // On failure, dismisses the dialog and toasts the message if there is one. The upload
            // flags are left as they were, so a later successful result can still complete the
            // pair.
            result.exceptionOrNull()?.let {
                loadingDialog?.dismiss()
                it.message?.let { it1 -> it1.toast() }
            }
        }
    }

    override fun onInitObservers() {
        binding.actionBarImageRedrawAct.setLeftButtonClickListener {
            finish()
        }
        binding.brushSizeSeekbarImageRedrawAct.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    if (fromUser) {
                        // 使用平滑插值，避免画笔大小的阶跃式变化
                        binding.paintOverlayImageRedrawAct.setBrushSizeFromProgress(progress, minSize = 10f, maxSize = 100f, invert = true)
                        // Refreshes the undo and redo buttons after every user change of the brush
                        // size.
                        updateUndoRedoState()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            },
        )
        binding.undoBtnImageRedrawAct.setOnClickListener {
            binding.paintOverlayImageRedrawAct.undo()
            updateUndoRedoState()
        }
        binding.redoBtnImageRedrawAct.setOnClickListener {
            binding.paintOverlayImageRedrawAct.redo()
            updateUndoRedoState()
        }
        // 保存并关闭
        binding.removingBtnImageRedrawAct.setOnClickListener {
            submitUpload()
        }
        binding.askInputViewImageRedrawAct.setOnSendClickListener(
            object : AskInputView.OnSendClickListener {
                override fun onSendClick(
                    text: String,
                    attachments: List<UploadFileResultData>,
                ) {
                    askContent = text
                    submitUpload()
                }
            },
        )
        binding.askInputViewImageRedrawAct.setOnStopStreamingListener(
            object : AskInputView.StopStreamingListener {
                override fun onStop() {
                }
            },
        )
        // Acts only while the keyboard is visible: it collapses the input view if that is shown,
        // otherwise hides the keyboard. Otherwise the tap does nothing.
        binding.controlPanelImageRedrawAct.setOnClickListener { handleBackOrCollapse() }
    }

    private fun submitUpload() {
        // The dialog is created once and shown again on later submits.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog("Uploading", showCancel = false)
        }
        loadingDialog?.show(supportFragmentManager, "")
        uploadMask()
    }

    override fun showProgress() {
    }

    /**
     * 更新撤销/重做按钮状态
     */
    private fun updateUndoRedoState() {
        binding.undoBtnImageRedrawAct.isEnabled = binding.paintOverlayImageRedrawAct.canUndo()
        binding.redoBtnImageRedrawAct.isEnabled = binding.paintOverlayImageRedrawAct.canRedo()
    }

    private fun handleBackOrCollapse() {
        val insets = ViewCompat.getRootWindowInsets(binding.root)
        // Missing root insets count as keyboard hidden.
        val isKeyboardVisible = insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false

        if (isKeyboardVisible) {
            if (binding.askInputViewImageRedrawAct.isVisible) {
                binding.askInputViewImageRedrawAct.collapse()
            } else {
                InputHelper.hideKeyboard(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fields are assigned before super.onCreate, so any setup started from it sees the
        // intent values instead of the defaults.
        editType = intent.getStringExtra("create_type") ?: "inpaint"
        imagePath = intent.getStringExtra("image_path") ?: ""
        editName = intent.getStringExtra("image_edit_name") ?: ""
        returnResultToCaller = intent.getBooleanExtra("extra_return_result_to_caller", false)
        super.onCreate(savedInstanceState)
    }

    /**
     * 保存 bitmap 到文件
     */
    private fun saveBitmapToFile(bitmap: Bitmap): File? =
        try {
            val picturesDir =
                FileUtils.getFileDirectory(this, Environment.DIRECTORY_PICTURES)

            val fileName = FileUtils.generateFileName("paint_mask", "png")
            val outputFile = File(picturesDir, fileName)

            FileOutputStream(outputFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }

            // 验证文件是否真的保存成功
            if (outputFile.exists() && outputFile.length() > 0) {
                AppLogger.instance.logWarning("文件保存成功: ${outputFile.absolutePath}, 大小: ${outputFile.length()} bytes")
                outputFile
            } else {
                AppLogger.instance.logWarning("文件保存失败: 文件不存在或大小为0, path=${outputFile.absolutePath}, exists=${outputFile.exists()}")
                null
            }
        } catch (e: Exception) {
            AppLogger.instance.logWarning("保存文件异常:$e")
            null
        }

    private fun uploadMask() {
        // Runs the export, save and upload off the main thread; every toast switches to Main
        // first.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val bitmap =
                    binding.paintOverlayImageRedrawAct.exportBitmap()
                        ?: run {
                            withContext(Dispatchers.Main) {
                                showToast("paintBitmap null error\n请确保图片已加载完成")
                            }
                            return@launch
                        }

                // 在 IO 线程保存 bitmap 到文件
                val maskFile =
                    saveBitmapToFile(bitmap).also {
                        // Recycled right after saving, whether the save worked or not, so the
                        // bitmap must not be used after this point.
                        bitmap.recycle()
                    }

                if (maskFile == null || !maskFile.exists()) {
                    withContext(Dispatchers.Main) {
                        showToast("save error")
                    }
                    return@launch
                }
                // Called from the IO coroutine; the outcome comes back through
                // attachmentResultLiveData to the observer set up in onInitViews.
                viewModel.uploadAttachment(maskFile.absolutePath, 0)
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    showToast("save catch error: ${e.message}")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the helper created in onPreInit.
        mediaChooserHelper.release()
    }

    override fun onResume() {
        super.onResume()
        // Hides the hint text five seconds after each resume. The coroutine is tied to
        // lifecycleScope, so it is cancelled if the activity is destroyed first, and each resume
        // starts a new one.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(5000)
            withContext(Dispatchers.Main) {
                binding.toastTvImageRedrawAct.gone()
            }
        }
    }

    companion object
}
