/*
 * Runs one pick at a time through the activity's result registry. takePhoto, pickFromGallery or
 * pickFile stores the listener, calls onStart and launches the camera, gallery or document picker,
 * and each result lands in onPicked. onPicked compresses or copies the content into the configured
 * outputDir on the IO dispatcher, then reports through the listener or the report helpers.
 * configure must be called before a result arrives. release must be called when the helper is no
 * longer needed, because the launchers are registered without a lifecycle.
 */
package app.common

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.dangerous.StandardDangerousPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Takes a photo, picks an image from the gallery or picks a file, and hands the caller a local copy:
 * images are compressed through [ImageCompressor] when a compression config is set, files over the size
 * limit are refused.
 */
class MediaChooserHelper private constructor(
    private val activity: ComponentActivity,
    private val owner: LifecycleOwner,
) {
    /**
     * Picks the branch taken in onPicked: only IMAGE content can be compressed.
     */
    enum class MediaType { IMAGE, FILE }

    /**
     * Only onFileSelected must be implemented; the other callbacks do nothing unless overridden.
     */
    interface MediaListener {
        /** A pick starts: called before the camera, gallery or file picker is asked for. */
        fun onStart() {}
        fun onFileSelected(file: File, fileType: MediaType)
        fun onError(error: String) {}
        fun onCancelled() {}
    }

    class PermissionConfig(
        val outputDir: File,
        val maxFileSize: Long,
        val compressionConfig: ImageCompressor.CompressionConfig? = null,
        val supportedMimeTypes: Array<String>? = null,
        val fileProviderAuthority: String,
        val canRequestAgain: Boolean = true,
    )

    /**
     * Each new pick replaces the listener, so a caller whose pick is still open gets no result.
     */
    private var listener: MediaListener? = null
    private var config: PermissionConfig? = null
    private var photoUri: Uri? = null
    /**
     * The counter makes each helper's registry keys distinct, so two helpers in one activity keep
     * their results apart.
     */
    private val key = "MediaChooserHelper#" + counter.incrementAndGet()
    private val cameraLauncher: ActivityResultLauncher<Uri> = activity.activityResultRegistry
        .register("$key#camera", ActivityResultContracts.TakePicture()) { taken -> onPhotoTaken(taken) }
    private val galleryLauncher: ActivityResultLauncher<String> = activity.activityResultRegistry
        .register("$key#gallery", ActivityResultContracts.GetContent()) { uri -> onPicked(uri, MediaType.IMAGE) }
    private val fileLauncher: ActivityResultLauncher<Array<String>> = activity.activityResultRegistry
        .register("$key#file", ActivityResultContracts.OpenDocument()) { uri -> onPicked(uri, MediaType.FILE) }

    fun configure(config: PermissionConfig) {
        this.config = config
    }

    /** Asks for the camera permission if needed, then opens the camera. */
    fun takePhoto(callback: MediaListener) {
        listener = callback
        callback.onStart()
        XXPermissions.with(activity).permission(CAMERA).request(CameraPermissionCallback(activity, this))
    }

    fun pickFromGallery(callback: MediaListener) {
        listener = callback
        callback.onStart()
        galleryLauncher.launch("image/*")
    }

    fun pickFile(callback: MediaListener) {
        listener = callback
        callback.onStart()
        fileLauncher.launch(config?.supportedMimeTypes ?: arrayOf("*/*"))
    }

    fun release() {
        listener = null
        cameraLauncher.unregister()
        galleryLauncher.unregister()
        fileLauncher.unregister()
    }

    private fun launchCamera() {
        val config = config ?: return reportError("未配置")
        // The photo is taken into a subfolder: the copy handed on lands in outputDir under the same name.
        val dir = File(config.outputDir, "capture").apply { mkdirs() }
        val file = File(dir, FileUtils.generateFileName("IMG", "jpg"))
        val uri = FileProvider.getUriForFile(activity, config.fileProviderAuthority, file)
        // Kept because TakePicture reports only whether a photo was saved, not where it was saved.
        photoUri = uri
        cameraLauncher.launch(uri)
    }

    private fun onPhotoTaken(taken: Boolean) {
        val uri = photoUri
        // Cleared first. A photo that was not taken goes to onPicked as null and is reported as a
        // cancel.
        photoUri = null
        onPicked(if (taken) uri else null, MediaType.IMAGE)
    }

    private fun onPicked(uri: Uri?, type: MediaType) {
        val config = config
        // Checked before the config, so a cancel is reported even when nothing was configured.
        if (uri == null) {
            listener?.onCancelled()
            return
        }
        if (config == null) return reportError("未配置")
        val context: Context = activity.applicationContext
        // The owner's lifecycleScope is cancelled when the owner is destroyed, so no result is
        // reported after that. For a fragment, the owner is the fragment, not its activity.
        owner.lifecycleScope.launch {
            try {
                val compression = config.compressionConfig
                // Compressed images skip the size check below. ImageCompressor is given outputDir,
                // and its result goes to reportImageSuccess.
                if (type == MediaType.IMAGE && compression != null) {
                    val result = withContext(Dispatchers.IO) {
                        ImageCompressor.compressUri(context, uri, config.outputDir, compression)
                    }
                    reportImageSuccess(this@MediaChooserHelper, result)
                    return@launch
                }
                val size = withContext(Dispatchers.IO) { FileUtils.getFileSize(context, uri) }
                // A strict comparison: with maxFileSize 10_000_000, a file of exactly that size is
                // copied. A file of 10_000_001 gets the warning, and nothing is copied.
                if (size > config.maxFileSize) {
                    reportFileSizeWarning(this@MediaChooserHelper, config.maxFileSize)
                    return@launch
                }
                val file = withContext(Dispatchers.IO) { copyToOutput(context, uri, config.outputDir) }
                    ?: throw IllegalStateException(uri.toString())
                if (type == MediaType.IMAGE) listener?.onFileSelected(file, MediaType.IMAGE)
                else reportFileReady(this@MediaChooserHelper, file)
            } catch (e: Exception) {
                if (type == MediaType.IMAGE) reportImageError(this@MediaChooserHelper, e)
                else reportFileError(this@MediaChooserHelper, e)
            }
        }
    }

    private fun copyToOutput(context: Context, uri: Uri, dir: File): File? {
        // Only the last path segment is kept, so "docs/report.pdf" becomes "report.pdf". A blank
        // name, "." or ".." falls back to a generated FILE name with a bin extension.
        val name = ImageCompressor.queryDisplayName(context, uri)?.substringAfterLast('/')
            ?.takeIf { it.isNotBlank() && it != "." && it != ".." }
            ?: FileUtils.generateFileName("FILE", "bin")
        return ImageCompressor.copyUriToFile(context, uri, dir, name)
    }

    private fun reportError(message: String) {
        listener?.onError(message)
    }

    companion object {
        private val counter = AtomicInteger()
        private val CAMERA = StandardDangerousPermission("android.permission.CAMERA", 23)

        /**
         * An activity is both the owner of the registry and the lifecycle that bounds the work.
         */
        fun create(activity: ComponentActivity): MediaChooserHelper = MediaChooserHelper(activity, activity)

        /**
         * requireActivity throws if the fragment is not attached, so create the helper from an
         * attached fragment.
         */
        fun create(fragment: Fragment): MediaChooserHelper =
            MediaChooserHelper(fragment.requireActivity(), fragment)

        /**
         * These internal accessors reach the helper's private listener, config and launchCamera
         * from outside the class; takePhoto hands the helper to CameraPermissionCallback.
         */
        internal fun getListener(helper: MediaChooserHelper): MediaListener? = helper.listener

        internal fun getPermissionConfig(helper: MediaChooserHelper): PermissionConfig? = helper.config

        internal fun openCamera(helper: MediaChooserHelper) = helper.launchCamera()

        internal fun openSettings(helper: MediaChooserHelper, activity: ComponentActivity) =
            XXPermissions.startPermissionActivity(activity)
    }
}
