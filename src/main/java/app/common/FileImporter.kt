/*
 * Brings user-chosen content into app storage. registerFilePicker hooks the system GetContent
 * picker in a Fragment to callbacks, and copyFileToDir copies a content Uri into a directory on
 * the IO dispatcher under a name that does not collide. The name comes from UriUtils, or the
 * fallback if that name is unusable. A copy that throws, or that ends up missing or empty, is
 * deleted before the exception reaches the caller.
 */
package app.common

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.util2.UriUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileImporter {
    /**
     * onPicked：拿到用户选择的 Uri 后的回调。
     * 如果用户取消，则 uri = null 不回调，由 onCancel 通知 Fragment。
     */
    private fun onFilePicked(
        onPicked: (Uri) -> Unit,
        onCancel: (() -> Unit)?,
        uri: Uri?
    ) {
        // let returns Unit, never null, so onCancel runs only when uri itself is null, and only if
        // a cancel callback was given.
        uri?.let(onPicked) ?: onCancel?.invoke()
    }

    /**
     * 简单的文件唯一命名：如果 dir 下已经存在同名文件，
     * 就在扩展名前加 “(1)”，或者依次递增 “(2)”“(3)” 等。
     */
    private fun getUniqueFile(dir: File, fileName: String): File {
        var baseFile = File(dir, fileName)
        var index = 1
        while (baseFile.exists()) {
            // Splits at the first dot: "a.tar.gz" becomes "a(1).tar.gz", ".env" becomes "(1).env",
            // and a name without a dot like "notes" becomes "notes(1)"; if "report.pdf" and
            // "report(1).pdf" both exist, the result is "report(2).pdf".
            val dotIndex = fileName.indexOf('.')
            val newName = if (dotIndex != -1) {
                val namePart = fileName.substring(0, dotIndex)
                val extPart = fileName.substring(dotIndex)
                "$namePart($index)$extPart"
            } else {
                "$fileName($index)"
            }
            baseFile = File(dir, newName)
            index++
        }
        return baseFile
    }

    suspend fun copyFileToDir(
        context: Context,
        uri: Uri,
        destDir: File,
        fallbackName: String
    ): File = withContext(Dispatchers.IO) {
        if (!destDir.exists()) destDir.mkdirs()
        // Only the part after the last '/' is kept, and blank, "." and ".." are rejected, so
        // "a/b.txt" becomes "b.txt" and the name cannot point at the directory or its parent.
        val rawName = UriUtils.getFileName(uri, context)
            ?.substringAfterLast('/')
            ?.takeIf { it.isNotBlank() && it != "." && it != ".." }
            ?: fallbackName
        val uniqueFile = getUniqueFile(destDir, rawName)
        // A null stream fails here, before any destination file has been created.
        val input = context.contentResolver.openInputStream(uri)
            ?: throw IOException("无法读取文件内容")
        try {
            input.use { ins ->
                FileOutputStream(uniqueFile).use { fos ->
                    // 使用缓冲写入
                    BufferedOutputStream(fos, 65536).use { bos ->
                        BufferedInputStream(ins, 65536).use { bis ->
                            val buffer = ByteArray(65536)
                            var bytesRead: Int
                            while (bis.read(buffer).also { bytesRead = it } != -1) {
                                bos.write(buffer, 0, bytesRead)
                            }
                            // 刷新缓冲
                            bos.flush()
                        }
                    }
                    try {
                        fos.fd.sync()
                    } catch (e: Exception) {
                        fos.flush()
                    }
                }
            }
        } catch (e: Exception) {
            // A partly written file is removed, then the original exception is rethrown to the
            // caller.
            uniqueFile.delete()
            throw e
        }
        // 复制完成后验证文件
        if (!uniqueFile.exists() || uniqueFile.length() == 0L) {
            // A zero-byte source also ends here: the empty copy is deleted and IOException is
            // thrown.
            uniqueFile.delete()
            throw IOException("文件复制失败：文件不存在或大小为0")
        }
        uniqueFile
    }

    /**
     * 在 Fragment 里注册一个“打开系统文件选择器”的 Launcher。
     *
     * @param onFilePicked 选中文件后回调（传入 Uri）
     * @param onCancel 用户取消选择时回调（可选）
     */
    fun registerFilePicker(
        fragment: Fragment,
        onFilePicked: (Uri) -> Unit,
        onCancel: (() -> Unit)?
    ): ActivityResultLauncher<String> {
        return fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            this.onFilePicked(onFilePicked, onCancel, uri)
        }
    }
}
