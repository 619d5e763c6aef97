/*
 * Runs a screen that translates the text in a photo. A picture comes from a camera capture, the
 * gallery or an initial path, and uploadImage compresses it into the pictures directory.
 * startTranslate then records imagePath, shows the picture with a scanning line and asks the view
 * model to translate it. When the translateState observer receives a result, it stores it in
 * translateResult and onTranslateResult draws each translated block over a copy of the picture off
 * the main thread. The imagePath and translateResult fields decide what the capture, copy,
 * check-translation and ask-more buttons do. The camera is bound to the activity lifecycle once
 * the provider future completes.
 */
package com.bridevan.ospark.ui.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.common.bean.ImageTranslateResultData
import com.bridevan.ospark.common.bean.TextBlock
import com.bridevan.ospark.common.bean.TextDirectionInfo
import com.bridevan.ospark.common.bean.TextOrientation
import com.bridevan.ospark.common.bean.TextStartPosition
import com.bridevan.ospark.common.bean.TextWritingDirection
import com.bridevan.ospark.databinding.ActivityTranslateCameraBinding

import viewmodel.TranslateViewModel

import app.common.AppLogger
import app.common.DateFormatHelper
import app.common.FileUtils
import app.common.ImageCompressor
import app.common.InputHelper
import app.common.PopupManager
import app.common.StatusBarUtils
import app.core.AppPreferences
import app.core.UploadLimits
import app.ids.AppStrings
import app.ids.ColorRes
import app.util2.ViewUtils

import com.lxj.xpopup.enums.PopupPosition

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Activity that takes or picks a picture, sends it for translation in the selected target
 * language, shows the translated overlay and can return the picture and upload details to its
 * caller.
 */
class TranslateCameraActivity : BaseActivity<ActivityTranslateCameraBinding>() {

    companion object {
        private const val EXTRA_TARGET_LANGUAGES = "extra_target_language_list"
        private const val EXTRA_TARGET_LANGUAGE_TAGS = "extra_target_language_tag_list"
        private const val EXTRA_SELECTED_LANGUAGE = "extra_selected_target_language"
        private const val EXTRA_INITIAL_IMAGE_PATH = "extra_initial_image_path"

        /**
         * Result keys that returnResult fills. Each is present only when its value is non-blank,
         * so callers must expect any of them to be missing.
         */
        const val RESULT_IMAGE_PATH = "result_image_path"
        const val RESULT_IMAGE_URL = "result_image_url"
        const val RESULT_IMAGE_ATTACHMENT_ID = "result_image_attachment_id"

        /** The screen with the target languages (names and their tags, index by index), the one shown first and a picture to translate at once. */
        fun createIntent(
            context: Context, targetLanguages: List<String>, targetLanguageTags: List<String>,
            selectedLanguage: String, initialImagePath: String = "",
        ): Intent = Intent(context, TranslateCameraActivity::class.java)
            .putStringArrayListExtra(EXTRA_TARGET_LANGUAGES, ArrayList(targetLanguages))
            .putStringArrayListExtra(EXTRA_TARGET_LANGUAGE_TAGS, ArrayList(targetLanguageTags))
            .putExtra(EXTRA_SELECTED_LANGUAGE, selectedLanguage)
            .putExtra(EXTRA_INITIAL_IMAGE_PATH, initialImagePath)
    }

    /**
     * Runs the translation request and exposes its outcome through translateState, which
     * onInitViews observes.
     */
    override val viewModel: TranslateViewModel by viewModels()

    override fun getInsetsTarget(): View = binding.root

    /**
     * Null until bindCamera has run, so captureImage does nothing while the camera is not yet
     * bound.
     */
    private var imageCapture: ImageCapture? = null
    private var cameraExecutor: ExecutorService? = null
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Path of the compressed source picture currently being translated or shown. A non-null value
     * makes the capture button reset the screen instead of taking a new photo.
     */
    private var imagePath: String? = null
    /**
     * Latest successful translation. The copy, check-translation and ask-more actions read it, and
     * resetState clears it.
     */
    private var translateResult: ImageTranslateResultData? = null
    /**
     * Display names of the target languages. targetLanguageTags holds their tags at the same
     * indexes, but only when both lists have the same size.
     */
    private var targetLanguages = arrayListOf<String>()
    private var targetLanguageTags = arrayListOf<String>()
    private var selectedLanguage = ""
    private var initialImagePath = ""

    // Register launcher for picking images from the gallery
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only a successful pick that carries a content URI is handled. A cancelled pick, or a
            // result without data, is ignored without a message.
            result.data?.data?.let { uri ->
                loadFromPickedUri(uri)
            }
        }
    }

    /**
     * Opens the system picker on external-storage images limited to image MIME types. The chosen
     * URI comes back through pickImageLauncher.
     */
    private fun launchGalleryPicker() {
        val pickIntent = Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        pickIntent.type = "image/*"
        pickImageLauncher.launch(pickIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The intent extras are read, and the language resolved, before super.onCreate, so these
        // fields already hold their values when the base class starts its setup.
        targetLanguages = intent.getStringArrayListExtra(EXTRA_TARGET_LANGUAGES) ?: arrayListOf()
        targetLanguageTags = intent.getStringArrayListExtra(EXTRA_TARGET_LANGUAGE_TAGS) ?: arrayListOf()
        selectedLanguage = intent.getStringExtra(EXTRA_SELECTED_LANGUAGE) ?: ""
        initialImagePath = intent.getStringExtra(EXTRA_INITIAL_IMAGE_PATH) ?: ""
        // Language choice order: a saved default tag that matches a tag wins, then the language
        // passed by the caller, then the first entry. For example, with languages [A, B], tags [a,
        // b] and saved tag "b", the screen starts on B whatever the caller passed.
        val defaultLanguageTag = AppPreferences.getInstance(this).defaultLanguageTag
        // Tags are only trusted when the tag list lines up index by index with the name list.
        // Otherwise no index is looked up, and -1 makes the next check fail.
        val initialIndex = if (targetLanguageTags.size == targetLanguages.size) {
            targetLanguageTags.indexOf(defaultLanguageTag)
        } else {
            -1
        }
        if (initialIndex in targetLanguages.indices) {
            selectedLanguage = targetLanguages[initialIndex]
        }
        // Falls back to the first language only when neither the saved tag nor the caller supplied
        // one. With an empty list the selection stays blank.
        if (selectedLanguage.isBlank() && targetLanguages.isNotEmpty()) {
            selectedLanguage = targetLanguages[0]
        }

        super.onCreate(savedInstanceState)
    }

    /**
     * Sets up the back handling and the initial before-translation layout, starts the camera, and
     * translates the initial picture at once if one was given.
     */
    override fun onPreInit() {
        StatusBarUtils.setLightStatusBarIcons(this, false)

        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // On API level 29 the activity finishes after its transition; on every other
                    // level it finishes directly.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        finishAfterTransition()
                    } else {
                        finish()
                    }
                }
            }



        onBackPressedDispatcher.addCallback(this, callback)

        // A single-thread executor is created here, and onDestroy shuts it down.
        cameraExecutor = Executors.newSingleThreadExecutor()
        ViewUtils.show(binding.translateBeforeGroupTranslateCameraAct)
        ViewUtils.gone(binding.translateAfterGroupTranslateCameraAct)
        ViewUtils.gone(binding.checkTranslationTranslateCameraAct)

        initCamera()
        binding.targetLanguageTvTranslateCameraAct.text = selectedLanguage

        // A caller-supplied image skips the capture step and goes straight into compression and
        // translation, while the camera still starts behind it.
        if (initialImagePath.isNotBlank()) {
            loadFromPath(initialImagePath)
        }
    }

    override fun onPostInit() {
    }

    override fun onInitViews() {
        // A success stores the result before rendering, so copy and check-translation work even
        // while the overlay is still being drawn. A failure only stops the scanning line and shows
        // the error; the preview stays visible.
        viewModel.translateState().observe(this) { state ->
            state.onSuccess { result ->
                translateResult = result
                onTranslateResult(result)
            }
            state.onFailure { e ->
                binding.scanLineTranslateCameraAct.stopScanning()
                ViewUtils.gone(binding.scanLineTranslateCameraAct)
                showToast(e.message)
            }
        }
    }

    override fun onInitObservers() {
        // Leaving by the back arrow cancels any running translation first, so no result arrives
        // after finish.
        ViewUtils.setThrottledClickListener(binding.backImgTranslateCameraAct) {
            viewModel.cancel()
            finish()
        }
        ViewUtils.setThrottledClickListener(binding.targetLanguageTvTranslateCameraAct) {
            // Opens a 200 by 250 dp menu of the language names below the label, with the current
            // language preselected by its index.
            PopupManager.showAgentParamsMenuWithSize(
                this, binding.targetLanguageTvTranslateCameraAct, targetLanguages,
                ViewUtils.dpToPx(this, 200f), ViewUtils.dpToPx(this, 250f), PopupPosition.Bottom,
                targetLanguages.indexOf(selectedLanguage),
            ) { index ->
                onLanguageSelected(index)
            }
        }

        // The capture button has two roles: with a picture loaded it clears the screen back to the
        // live camera, otherwise it takes a photo.
        ViewUtils.setThrottledClickListener(binding.captureImgTranslateCameraAct) {
            if (imagePath != null) {
                resetState()
            } else {
                captureImage()
            }
        }

        ViewUtils.setThrottledClickListener(binding.galleryImgTranslateCameraAct) {
            launchGalleryPicker()
        }

        ViewUtils.setThrottledClickListener(binding.askMoreImgTranslateCameraAct) {
            // Returns the compressed source path, not the rendered overlay, together with the
            // upload URL and attachment id from the last result, if there is one.
            viewModel.cancel()
            returnResult(imagePath, translateResult?.imageUrl, translateResult?.attachmentId)
        }

        // Retake cancels the request and restores the before-translation controls before
        // resetState clears the picture and result.
        ViewUtils.setThrottledClickListener(binding.retakeImgTranslateCameraAct) {
            viewModel.cancel()
            binding.scanLineTranslateCameraAct.stopScanning()
            ViewUtils.gone(binding.scanLineTranslateCameraAct)
            ViewUtils.show(binding.translateBeforeGroupTranslateCameraAct)
            ViewUtils.gone(binding.translateAfterGroupTranslateCameraAct)
            resetState()
        }

        ViewUtils.setThrottledClickListener(binding.copyImgTranslateCameraAct) {
            copyAllText()
        }

        // Opens the text view of the blocks only when the last result has at least one block.
        // Otherwise a translation-failed message is shown.
        ViewUtils.setThrottledClickListener(binding.checkTranslationTranslateCameraAct) {
            val blocks = translateResult?.textBlockList
            if (!blocks.isNullOrEmpty()) {
                val intent = Intent(this, TranslateTextActivity::class.java)
                val extras = Bundle().apply {
                    // The block list is passed as a parcelable list under this exact key, which
                    // the receiving screen must read with the same name.
                    putParcelableArrayList("extra_text_block_list", ArrayList(blocks))
                }
                intent.putExtras(extras)
                startActivity(intent)
            } else {
                showToast(getString(AppStrings.translate_failed))
            }
        }
    }

    /**
     * Gets the process camera provider asynchronously. The listener runs on the main thread, so
     * bindCamera can touch the preview view directly.
     */
    private fun initCamera() {
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener({
            try {
                cameraProvider = future.get()
                bindCamera()
            } catch (e: Exception) {
                val msg = e.message ?: getString(AppStrings.unknown_error)
                AppLogger.instance.logInfo(msg)
                showToast(getString(AppStrings.camera_error))
                finish()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Binds a preview to the camera view and a low-latency still capture to the back camera, tied
     * to this activity's lifecycle so CameraX starts and stops with it.
     */
    private fun bindCamera() {
        val provider = cameraProvider ?: return
        val preview = Preview.Builder().build().apply {
            setSurfaceProvider(binding.cameraTranslateCameraAct.getSurfaceProvider())
        }
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .build()
        val selector = CameraSelector.DEFAULT_BACK_CAMERA
        try {
            // Unbinding all use cases first lets bindCamera be called again without stacking up
            // duplicate use cases.
            provider.unbindAll()
            provider.bindToLifecycle(this, selector, preview, imageCapture)
        } catch (e: Exception) {
            val msg = e.message ?: getString(AppStrings.unknown_error)
            AppLogger.instance.logInfo(msg)
            showToast(getString(AppStrings.camera_error))
        }
    }

    /**
     * Translates a picture from a file path: a missing file stops with a not-found message,
     * otherwise the file is compressed and then translated.
     */
    private fun loadFromPath(path: String) {
        val file = File(path)
        if (!file.exists()) {
            showToast(getString(AppStrings.image_not_found))
            return
        }
        lifecycleScope.launch {
            try {
                val fileUri = Uri.fromFile(file)
                val uploadFile = uploadImage(fileUri)
                if (uploadFile != null) {
                    startTranslate(uploadFile.absolutePath)
                } else {
                    showToast(getString(AppStrings.image_load_failed))
                }
            } catch (e: Exception) {
                showToast(getString(AppStrings.image_load_failed))
            }
        }
    }

    /**
     * Clears the loaded picture and result and hides the preview and check button, which shows the
     * live camera again. The camera is rebound only when a provider exists but no capture use case
     * does.
     */
    private fun resetState() {
        imagePath = null
        translateResult = null
        ViewUtils.gone(binding.previewFlTranslateCameraAct)
        ViewUtils.gone(binding.checkTranslationTranslateCameraAct)

        if (cameraProvider != null && imageCapture == null) {
            bindCamera()
        }
    }

    /**
     * Maps a point of the unrotated source into the picture rotated clockwise by rotationDegrees.
     * For example, in a 4000 by 3000 source, the point (100, 200) at 90 degrees becomes (3000 -
     * 200, 100) = (2800, 100). Any angle other than 90, 180 or 270 leaves the point unchanged.
     */
    private fun rotatePoint(
        x: Float,
        y: Float,
        srcWidth: Float,
        srcHeight: Float,
        rotationDegrees: Int
    ): Pair<Float, Float> {
        return when (rotationDegrees) {
            90 -> srcHeight - y to x
            180 -> srcWidth - x to srcHeight - y
            270 -> y to srcWidth - x
            else -> x to y
        }
    }

    /**
     * Paints a rounded background over the block and fits the translated text inside it, inset by
     * the corner radius on every side. The text is wrapped to the inner width and centred
     * vertically.
     */
    private fun drawHorizontalBlock(
        canvas: android.graphics.Canvas,
        block: TextBlock,
        directionInfo: TextDirectionInfo,
        rect: RectF,
        textPaint: TextPaint,
        bgPaint: Paint,
        cornerRadiusRatio: Float
    ) {
        // The corner radius scales with the shorter side. For example, a 200 by 50 box with ratio
        // 0.1 gets radius 5 and an inner area of 190 by 40.
        val minSide = minOf(rect.width(), rect.height())
        val cornerRadius = minSide * cornerRadiusRatio

        val minTextSize = 10f
        val width = rect.width()
        val height = rect.height()

        val availableWidth = (width - 2 * cornerRadius).coerceAtLeast(0f).toInt()
        val availableHeight = (height - 2 * cornerRadius).coerceAtLeast(0f).toInt()

        // A box too small to hold any inset text is skipped entirely, so not even its background
        // is painted.
        if (availableWidth <= 0 || availableHeight <= 0) {
            return
        }

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint)

        val text = block.translatedText.orEmpty()
        val writingDirection = directionInfo.writingDirection

        // Left-to-right text aligns to the start and right-to-left to the opposite edge. Any other
        // direction, including vertical ones, is centred.
        val alignment: Layout.Alignment =
            when (writingDirection) {
                TextWritingDirection.LEFT_TO_RIGHT -> Layout.Alignment.ALIGN_NORMAL
                TextWritingDirection.RIGHT_TO_LEFT -> Layout.Alignment.ALIGN_OPPOSITE
                else -> Layout.Alignment.ALIGN_CENTER
            }

        // Starts at 80 percent of the box height and shrinks by 2 px until the wrapped layout fits
        // the inner height. In the 50 px example it tries 40, 38 and so on, and stops no lower
        // than 10.
        var textSize = height * 0.8f
        var layout: StaticLayout? = null

        while (textSize >= minTextSize) {
            textPaint.textSize = textSize

            val builder =
                StaticLayout.Builder.obtain(text, 0, text.length, textPaint, availableWidth)
                    .setAlignment(alignment)
                    .setLineSpacing(0f, 1f)
                    .setIncludePad(false)

            layout = builder.build()
            if (layout.height <= availableHeight) {
                break
            }

            textSize -= 2f
        }

        // If even the smallest size tried did not fit, the text is laid out at exactly 10 px and
        // drawn anyway, so it can spill past the inner area.
        if (layout == null || layout.height > availableHeight) {
            textPaint.textSize = minTextSize
            layout =
                StaticLayout.Builder.obtain(text, 0, text.length, textPaint, availableWidth)
                    .setAlignment(alignment)
                    .setLineSpacing(0f, 1f)
                    .setIncludePad(false)
                    .build()
        }

        val finalLayout = layout ?: return

        canvas.save()
        // Half of the unused inner height is added above the layout, which centres the text block
        // vertically.
        val dyExtra = (availableHeight - finalLayout.height) / 2f
        canvas.translate(rect.left + cornerRadius, rect.top + cornerRadius + dyExtra)
        finalLayout.draw(canvas)
        canvas.restore()
    }

    /**
     * Draws text that runs along the box's height. The layout is built as if the box were turned
     * sideways, and the canvas is then rotated so the text follows the long vertical side.
     */
    private fun drawVerticalBlock(
        canvas: android.graphics.Canvas,
        block: TextBlock,
        directionInfo: TextDirectionInfo,
        rect: RectF,
        textPaint: TextPaint,
        bgPaint: Paint,
        cornerRadiusRatio: Float
    ) {
        val minSide = minOf(rect.width(), rect.height())
        val cornerRadius = minSide * cornerRadiusRatio

        val minTextSize = 10f
        // Width and height are swapped because the text will be rotated a quarter turn. For
        // example, a box 40 wide and 300 tall with radius 4 gives a 292 px line width and 32 px of
        // room for the lines.
        val boxUseWidth = rect.height()
        val boxUseHeight = rect.width()

        val availableWidth = (boxUseWidth - 2 * cornerRadius).coerceAtLeast(0f).toInt()
        val availableHeight = (boxUseHeight - 2 * cornerRadius).coerceAtLeast(0f).toInt()

        if (availableWidth <= 0 || availableHeight <= 0) {
            return
        }

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint)

        val text = block.translatedText.orEmpty()
        val writingDirection = directionInfo.writingDirection

        val alignment: Layout.Alignment =
            when (writingDirection) {
                TextWritingDirection.TOP_TO_BOTTOM -> Layout.Alignment.ALIGN_NORMAL
                TextWritingDirection.BOTTOM_TO_TOP -> Layout.Alignment.ALIGN_OPPOSITE
                else -> Layout.Alignment.ALIGN_CENTER
            }

        // Starts at 80 percent of the box width, which is the height of the rotated text area, and
        // shrinks the same way as for horizontal blocks.
        var textSize = rect.width() * 0.8f
        var layout: StaticLayout? = null

        while (textSize >= minTextSize) {
            textPaint.textSize = textSize

            val builder =
                StaticLayout.Builder.obtain(text, 0, text.length, textPaint, availableWidth)
                    .setAlignment(alignment)
                    .setLineSpacing(0f, 1f)
                    .setIncludePad(false)

            layout = builder.build()
            if (layout.height <= availableHeight) {
                break
            }

            textSize -= 2f
        }

        if (layout == null || layout.height > availableHeight) {
            textPaint.textSize = minTextSize
            layout =
                StaticLayout.Builder.obtain(text, 0, text.length, textPaint, availableWidth)
                    .setAlignment(alignment)
                    .setLineSpacing(0f, 1f)
                    .setIncludePad(false)
                    .build()
        }

        val finalLayout = layout ?: return

        // Top-to-bottom text is turned 90 degrees clockwise and bottom-to-top 90 degrees
        // counter-clockwise. Any other direction is drawn unrotated, even though its layout was
        // still built for the swapped sides.
        val rotationDeg =
            when (writingDirection) {
                TextWritingDirection.TOP_TO_BOTTOM -> 90f
                TextWritingDirection.BOTTOM_TO_TOP -> -90f
                else -> 0f
            }

        canvas.save()
        // Rotation happens about the centre of the box, so the offsets below are measured from
        // that centre in the rotated coordinate frame.
        canvas.translate(rect.centerX(), rect.centerY())
        canvas.rotate(rotationDeg)

        val dyExtra = (availableHeight - finalLayout.height) / 2f
        var dx =
            when (alignment) {
                // Start alignment puts the layout's left edge at the inset start of the long side.
                // Opposite alignment puts its right edge at the inset end. Centred text is moved
                // back by half its own width.
                Layout.Alignment.ALIGN_NORMAL -> -rect.height() / 2f + cornerRadius
                Layout.Alignment.ALIGN_OPPOSITE -> rect.height() / 2f - cornerRadius - finalLayout.width
                else -> -finalLayout.width / 2f
            }

        // Moves to the inset top of the short side, plus the centring space, so the lines sit in
        // the middle across the box.
        val dy = -rect.width() / 2f + cornerRadius + dyExtra

        canvas.translate(dx, dy)
        finalLayout.draw(canvas)
        canvas.restore()
    }

    /**
     * Decodes the picture, rotates it or makes a mutable copy, paints every translated block over
     * it, and writes the result as a new JPEG file. It returns that file's path, or null if
     * decoding, copying or any later step throws.
     */
    private fun renderTranslatedImage(
        originalPath: String,
        result: ImageTranslateResultData,
        rotationDegrees: Int
    ): String? {
        return try {
            val sourceBitmap = BitmapFactory.decodeFile(originalPath) ?: return null
            val oW = sourceBitmap.width.toFloat()
            val oH = sourceBitmap.height.toFloat()
            // A rotated bitmap is new and mutable, so the source can be recycled. Without rotation
            // a mutable ARGB_8888 copy is needed because a Canvas cannot draw on a decoded bitmap.
            val bitmap = if (rotationDegrees != 0) {
                val matrix = Matrix().apply { postRotate(rotationDegrees.toFloat()) }
                Bitmap.createBitmap(
                    sourceBitmap,
                    0,
                    0,
                    sourceBitmap.width,
                    sourceBitmap.height,
                    matrix,
                    true
                ).also {
                    sourceBitmap.recycle()
                }
            } else {
                sourceBitmap.copy(Bitmap.Config.ARGB_8888, true) ?: return null
            }
            val canvas = android.graphics.Canvas(bitmap)

            val bitmapWidth = bitmap.width.toFloat()
            val bitmapHeight = bitmap.height.toFloat()

            val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = ContextCompat.getColor(this@TranslateCameraActivity, ColorRes.translate_block_bg)
                style = Paint.Style.FILL
            }

            val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                color = ContextCompat.getColor(this@TranslateCameraActivity, ColorRes.translate_block_text)
                style = Paint.Style.FILL
            }

            result.textBlockList.forEach { block ->
                val translated = block.translatedText
                // Blocks without translated text, or without bounding-box vertices, are skipped so
                // they leave the original picture visible.
                if (translated.isNullOrBlank()) return@forEach
                val bbox = block.boundingBox.verticesList
                if (bbox.isEmpty()) return@forEach
                // Vertices are mapped through the same rotation as the bitmap, then reduced to
                // their axis-aligned bounds and clamped to the picture. Tilted or out-of-range
                // boxes therefore become upright rectangles inside the bitmap.
                val mapped = bbox.map { v -> rotatePoint(v.x.toFloat(), v.y.toFloat(), oW, oH, rotationDegrees) }

                val minX = mapped.minOf { it.first }
                val maxX = mapped.maxOf { it.first }
                val minY = mapped.minOf { it.second }
                val maxY = mapped.maxOf { it.second }

                val boxLeft = minX.coerceIn(0f, bitmapWidth)
                val boxRight = maxX.coerceIn(0f, bitmapWidth)
                val boxTop = minY.coerceIn(0f, bitmapHeight)
                val boxBottom = maxY.coerceIn(0f, bitmapHeight)

                val rect = RectF(boxLeft, boxTop, boxRight, boxBottom)

                // A block without direction info is treated as horizontal left-to-right text
                // starting at the top left.
                val directionInfo =
                    block.directionInfo ?: TextDirectionInfo(
                        orientation = TextOrientation.HORIZONTAL,
                        startPosition = TextStartPosition.TOP_LEFT,
                        writingDirection = TextWritingDirection.LEFT_TO_RIGHT,
                        boundingBox = rect
                    )

                val cornerRadiusRatio = 0.1f

                // Only horizontal and vertical orientations are drawn. A block with any other
                // orientation gets neither a background nor text.
                when (directionInfo.orientation) {
                    TextOrientation.HORIZONTAL -> {
                        drawHorizontalBlock(
                            canvas = canvas,
                            block = block,
                            directionInfo = directionInfo,
                            rect = rect,
                            textPaint = textPaint,
                            bgPaint = bgPaint,
                            cornerRadiusRatio = cornerRadiusRatio
                        )
                    }

                    TextOrientation.VERTICAL -> {
                        drawVerticalBlock(
                            canvas = canvas,
                            block = block,
                            directionInfo = directionInfo,
                            rect = rect,
                            textPaint = textPaint,
                            bgPaint = bgPaint,
                            cornerRadiusRatio = cornerRadiusRatio
                        )
                    }
                }
            }

            val storageDir = FileUtils.getFileDirectory(this, Environment.DIRECTORY_PICTURES)
            val outputFile = File(
                storageDir,
                "CAMERA_" + DateFormatHelper.formatCurrentDate("yyyyMMdd_HHmmss") + "_translated.jpg"
            )

            // The rendered bitmap is written at JPEG quality 90, and then recycled since only the
            // file is used from here on.
            FileOutputStream(outputFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.flush()
            }
            bitmap.recycle()
            outputFile.absolutePath
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Renders the overlay for a result on the IO dispatcher, then back on the main thread stops
     * the scanning line and shows the rendered file. Without a current picture it reports not
     * found instead.
     */
    private fun onTranslateResult(result: ImageTranslateResultData) {
        val path = imagePath
        if (path.isNullOrEmpty()) {
            binding.scanLineTranslateCameraAct.stopScanning()
            ViewUtils.gone(binding.scanLineTranslateCameraAct)
            showToast(getString(AppStrings.image_not_found))
            return
        }
        lifecycleScope.launch {
            val rendered =
                withContext(Dispatchers.IO) {
                    // The rotation passed here is 0, so the boxes are used in the stored picture's
                    // own coordinates.
                    renderTranslatedImage(path, result, 0)
                }
            binding.scanLineTranslateCameraAct.stopScanning()
            ViewUtils.gone(binding.scanLineTranslateCameraAct)

            if (rendered.isNullOrEmpty()) {
                showToast(getString(AppStrings.translate_failed))
                return@launch
            }

            // The rendered file is shown without replacing imagePath, so ask-more still returns
            // the compressed source and the capture button still resets the screen.
            showPreview(rendered, updateImagePath = false)
            ViewUtils.show(binding.checkTranslationTranslateCameraAct)
        }
    }

    private fun copyAllText() {
        val result = translateResult
        if (result == null) {
            showToast(getString(AppStrings.copy_failed))
            return
        }

        // Trims each translation, drops empty or null ones and joins the rest with newlines. For
        // example, blocks " Hi ", null, "" and "Bye" copy as "Hi\nBye".
        val text =
            result.textBlockList
                .mapNotNull { it.translatedText?.trim().takeUnless { s -> s.isNullOrEmpty() } }
                .joinToString(separator = "\n")

        if (text.isBlank()) {
            showToast(getString(AppStrings.copy_failed))
            return
        }

        val ok = InputHelper.copyToClipboard(this, text)
        showToast(if (ok) getString(AppStrings.copy_success) else getString(AppStrings.copy_failed))
    }

    /**
     * Ignores indexes outside the list. A valid choice updates the label and affects the next
     * translation, while a translation already running keeps its earlier language.
     */
    private fun onLanguageSelected(index: Int) {
        if (index !in targetLanguages.indices) return
        selectedLanguage = targetLanguages[index]
        binding.targetLanguageTvTranslateCameraAct.text = selectedLanguage
        // Remember the chosen language tag when the tag list lines up with the language list
        val languageTag = if (targetLanguageTags.size == targetLanguages.size) {
            targetLanguageTags.getOrNull(index).orEmpty()
        } else {
            ""
        }
        if (languageTag.isNotBlank()) {
            AppPreferences.getInstance(this).defaultLanguageTag = languageTag
        }
    }

    /**
     * Cancels any earlier request before starting, so only the latest picture's result should
     * reach the observer. The language passed is the display name from targetLanguages, not its
     * tag.
     */
    private fun startTranslate(path: String) {
        viewModel.cancel()
        imagePath = path
        showPreview(path)
        ViewUtils.show(binding.scanLineTranslateCameraAct)
        binding.scanLineTranslateCameraAct.startScanning()
        ViewUtils.gone(binding.translateBeforeGroupTranslateCameraAct)
        ViewUtils.show(binding.translateAfterGroupTranslateCameraAct)
        ViewUtils.gone(binding.checkTranslationTranslateCameraAct)
        viewModel.translate(selectedLanguage, path)
    }

    /**
     * Used for photos from the camera, while loadFromPickedUri does the same for gallery picks. In
     * both, a null file gives a load-failed message and an exception shows its own message.
     */
    private fun loadFromUri(uri: Uri) {
        lifecycleScope.launch {
            try {
                val file = uploadImage(uri)
                if (file != null) {
                    startTranslate(file.absolutePath)
                } else {
                    showToast(getString(AppStrings.image_load_failed))
                }
            } catch (e: Exception) {
                showToast(e.message.toString())
            }
        }
    }

    private fun loadFromPickedUri(uri: Uri) {
        lifecycleScope.launch {
            try {
                val file = uploadImage(uri)
                if (file != null) {
                    startTranslate(file.absolutePath)
                } else {
                    showToast(getString(AppStrings.image_load_failed))
                }
            } catch (e: Exception) {
                showToast(e.message.toString())
            }
        }
    }

    /**
     * Compresses the image behind the URI into the pictures directory with a 1920 by 1920 pixel
     * limit, JPEG quality 80 and the upload size limit. It returns the output file, or null after
     * showing a load-failed message.
     */
    private suspend fun uploadImage(uri: Uri): File? =
        withContext(Dispatchers.IO) {
            try {
                val config =
                    ImageCompressor.CompressionConfig(
                        UploadLimits.MAX_UPLOAD_IMAGE_SIZE.toLong(), 1920, 1920, 80, Bitmap.CompressFormat.JPEG, true,
                    )

                val outputDir = FileUtils.getFileDirectory(this@TranslateCameraActivity, Environment.DIRECTORY_PICTURES)
                val result = ImageCompressor.compressUri(this@TranslateCameraActivity, uri, outputDir, config)

                if (result.success && result.file != null) {
                    result.file
                } else {
                    showToast(getString(AppStrings.image_load_failed))
                    null
                }
            } catch (e: Exception) {
                showToast(getString(AppStrings.image_load_failed))
                null
            }
        }

    /**
     * Finishes with RESULT_OK even when every value is blank, in which case the returned intent
     * carries no extras.
     */
    private fun returnResult(path: String?, url: String?, attachmentId: String?) {
        val data = Intent()
        if (!path.isNullOrBlank()) data.putExtra(RESULT_IMAGE_PATH, path)
        if (!url.isNullOrBlank()) data.putExtra(RESULT_IMAGE_URL, url)
        if (!attachmentId.isNullOrBlank()) data.putExtra(RESULT_IMAGE_ATTACHMENT_ID, attachmentId)
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Shows the file in the preview. By default it also makes this the current picture, while
     * callers showing a derived image pass false.
     */
    private fun showPreview(path: String, updateImagePath: Boolean = true) {
        if (updateImagePath) {
            imagePath = path
        }
        binding.previewImgTranslateCameraAct.setImagePath(path)
        ViewUtils.show(binding.previewFlTranslateCameraAct)
    }

    /**
     * Saves the photo to a fresh file, with callbacks on the main thread. A saved photo goes
     * through loadFromUri, so camera shots are compressed like gallery picks.
     */
    private fun captureImage() {
        val capture = imageCapture ?: return
        val photoFile = createImageFile()
        val output = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        capture.takePicture(
            output,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    val uri = outputFileResults.savedUri
                    if (uri != null) {
                        loadFromUri(uri)
                    } else {
                        showToast(getString(AppStrings.capture_failed))
                    }
                }

                override fun onError(exception: ImageCaptureException) {
                    val msg = exception.message ?: getString(AppStrings.unknown_error)
                    AppLogger.instance.logInfo(msg)
                    showToast(getString(AppStrings.camera_error))
                }
            }
        )
    }

    /**
     * createTempFile inserts generated characters between the timestamp prefix and the suffix, so
     * two shots within the same second still get separate files.
     */
    private fun createImageFile(): File {
        val prefix = "CAMERA_" + DateFormatHelper.formatCurrentDate("yyyyMMdd_HHmmss") + "_"
        val storageDir = FileUtils.getFileDirectory(this, Environment.DIRECTORY_PICTURES)
        return File.createTempFile(prefix, ".jpg", storageDir)
    }

    /**
     * Shuts down the executor and releases every bound camera use case when the screen is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor?.shutdown()
        cameraProvider?.unbindAll()
    }
}
