/*
 * Downloads a remote file over HTTP into either a local directory or the system media store, and
 * reports the outcome as a DownloadResult instead of throwing. downloadFile runs in order:
 * validate the URL, resolve the directory, resolve the file name, pick a name that does not
 * collide, stream the body to disk, then ask the media scanner to index the file.
 * downloadToMediaStore does the same validation and request, then picks a MIME type and hands the
 * body stream to MediaStoreSaver. Both run on Dispatchers.IO and share the name, MIME and
 * client-default helpers.
 */
package com.bridevan.ospark.network

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.common.AppLogger
import app.common.MediaStoreSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * 文件下载工具类
 * 支持下载图片、视频、音频等任意类型文件到本地存储
 */
object FileDownloader {

    /**
     * Tag passed to every AppLogger call in this object.
     */
    private const val TAG = "FileDownloader"

    /**
     * 下载结果数据类
     */
    data class DownloadResult(
        val success: Boolean,
        val filePath: String? = null,
        val errorMessage: String? = null
    )

    /**
     * 媒体类型
     */
    enum class MediaType {
        /**
         * Selects which MediaStoreSaver method receives the stream, and the wildcard MIME used
         * when the file extension is not recognised.
         */
        IMAGE,
        VIDEO,
        AUDIO
    }

    /**
     * 下载文件到指定目录
     *
     * @param context 上下文，用于获取默认下载目录和刷新媒体库
     * @param downloadUrl 下载地址
     * @param saveDir 保存目录，默认为应用私有下载目录
     * @param fileName 文件名，默认从URL中提取
     * @param okHttpClient 自定义OkHttpClient，默认使用fileOkHttpClient
     * @return DownloadResult 下载结果
     */
    suspend fun downloadFile(
        context: Context,
        downloadUrl: String,
        saveDir: File? = null,
        fileName: String? = null,
        okHttpClient: OkHttpClient? = null
    ): DownloadResult = withContext(Dispatchers.IO) {
        // Errors raised inside this block are caught below and turned into a failed
        // DownloadResult, so callers check success instead of catching exceptions.
        try {
            // Rejected before any directory or network work happens.
            if (downloadUrl.isBlank()) {
                return@withContext DownloadResult(
                    success = false,
                    errorMessage = "下载地址不能为空"
                )
            }

            // A null saveDir falls back to the app's external downloads directory, or to internal
            // storage.
            val targetDir = saveDir ?: getDefaultDownloadDir(context)
            if (!targetDir.exists()) {
                // mkdirs returning false means the directory could not be created, so nothing
                // further is attempted.
                if (!targetDir.mkdirs()) {
                    return@withContext DownloadResult(
                        success = false,
                        errorMessage = "无法创建下载目录: ${targetDir.absolutePath}"
                    )
                }
            }

            val finalFileName = fileName ?: extractFileNameFromUrl(downloadUrl)
            // extractFileNameFromUrl never returns a blank string, so this only catches a blank
            // fileName passed in by the caller.
            if (finalFileName.isBlank()) {
                return@withContext DownloadResult(
                    success = false,
                    errorMessage = "无法确定文件名"
                )
            }

            // Chosen before the request is sent. The file itself is created only when the body is
            // written, so a failed response leaves nothing on disk.
            val targetFile = getUniqueFile(File(targetDir, finalFileName))
            // A caller-supplied client wins; otherwise OkhttpClient.fileOkHttpClient is used.
            val client = okHttpClient ?: OkhttpClient.fileOkHttpClient

            val request = Request.Builder()
                .url(downloadUrl)
                .get()
                .build()

            // execute blocks, which is acceptable on the IO dispatcher. use closes the response
            // even when the block returns early through return@withContext.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    // Any non-2xx status ends here with the code in the message, before a file is
                    // opened.
                    return@withContext DownloadResult(
                        success = false,
                        errorMessage = "下载失败: HTTP ${response.code}"
                    )
                }

                val body = response.body
                if (body == null) {
                    return@withContext DownloadResult(
                        success = false,
                        errorMessage = "响应体为空"
                    )
                }

                // Streams the body straight to disk without buffering it all in memory.
                try {
                    targetFile.outputStream().use { outputStream ->
                        body.byteStream().use { inputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                } catch (e: Exception) {
                    // Removes the partly written file so that a failed copy leaves no truncated
                    // file behind. The exception is then rethrown, and the outer catch reports it.
                    targetFile.delete()
                    throw e
                }

                // Reached only after both streams are closed, so the file is complete when it is
                // logged and scanned.
                AppLogger.instance.logDebugTagged(TAG, "文件下载成功: ${targetFile.absolutePath}")

                // 刷新媒体库，使文件在相册中可见
                scanMediaFile(context, targetFile)

                return@withContext DownloadResult(
                    success = true,
                    filePath = targetFile.absolutePath
                )
            }
        } catch (e: IOException) {
            // IOException covers network and disk failures. The general catch below handles
            // anything else, for example an invalid URL rejected by Request.Builder.
            AppLogger.instance.logErrorTagged(TAG, "下载文件时发生 IO 异常", e)
            DownloadResult(
                success = false,
                errorMessage = "下载失败: ${e.message}"
            )
        } catch (e: Exception) {
            AppLogger.instance.logErrorTagged(TAG, "下载文件时发生异常", e)
            DownloadResult(
                success = false,
                errorMessage = "下载失败: ${e.message}"
            )
        }
    }

    /**
     * 下载文件并自动保存到系统媒体库（相册/音乐）
     *
     * @param context 上下文
     * @param downloadUrl 下载地址
     * @param type 媒体类型（IMAGE/VIDEO/AUDIO）
     * @param fileName 文件名，默认从URL中提取
     * @param okHttpClient 自定义OkHttpClient
     * @return DownloadResult 下载结果
     */
    suspend fun downloadToMediaStore(
        context: Context,
        downloadUrl: String,
        type: MediaType,
        fileName: String? = null,
        okHttpClient: OkHttpClient? = null
    ): DownloadResult = withContext(Dispatchers.IO) {
        // Unlike downloadFile, there is no directory or unique-name step here. Where the file
        // lands and how name clashes are handled is left to MediaStoreSaver.
        try {
            if (downloadUrl.isBlank()) {
                return@withContext DownloadResult(
                    success = false,
                    errorMessage = "下载地址不能为空"
                )
            }

            val finalFileName = fileName ?: extractFileNameFromUrl(downloadUrl)
            if (finalFileName.isBlank()) {
                return@withContext DownloadResult(
                    success = false,
                    errorMessage = "无法确定文件名"
                )
            }

            val client = okHttpClient ?: OkhttpClient.fileOkHttpClient

            val request = Request.Builder()
                .url(downloadUrl)
                .get()
                .build()

            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    return@withContext DownloadResult(
                        success = false,
                        errorMessage = "下载失败: HTTP ${response.code}"
                    )
                }

                val body = response.body
                if (body == null) {
                    return@withContext DownloadResult(
                        success = false,
                        errorMessage = "响应体为空"
                    )
                }

                val mimeType = getMimeTypeFromFileName(finalFileName).let {
                    if (it != "application/octet-stream") it else when (type) {
                        MediaType.IMAGE -> "image/*"
                        MediaType.VIDEO -> "video/*"
                        MediaType.AUDIO -> "audio/*"
                    }
                }
                // Only the branch for the given type runs, so the body stream is opened once and
                // read by a single saver.
                val result = when (type) {
                    MediaType.IMAGE -> MediaStoreSaver.saveImage(
                        context,
                        body.byteStream(),
                        finalFileName,
                        mimeType
                    )
                    MediaType.VIDEO -> MediaStoreSaver.saveVideo(
                        context,
                        body.byteStream(),
                        finalFileName,
                        mimeType
                    )
                    MediaType.AUDIO -> MediaStoreSaver.saveAudio(
                        context,
                        body.byteStream(),
                        finalFileName,
                        mimeType
                    )
                }

                // On success, filePath carries the saver's displayPath rather than a File path
                // built here.
                if (result.isSuccess) {
                    return@withContext DownloadResult(
                        success = true,
                        filePath = result.displayPath
                    )
                } else {
                    return@withContext DownloadResult(
                        success = false,
                        errorMessage = result.errorMessage
                    )
                }
            }
        } catch (e: IOException) {
            AppLogger.instance.logErrorTagged(TAG, "下载文件时发生 IO 异常", e)
            DownloadResult(
                success = false,
                errorMessage = "下载失败: ${e.message}"
            )
        } catch (e: Exception) {
            AppLogger.instance.logErrorTagged(TAG, "下载文件时发生异常", e)
            DownloadResult(
                success = false,
                errorMessage = "下载失败: ${e.message}"
            )
        }
    }

    /**
     * The same download under the parameter names the video preview uses.
     */
    suspend fun downloadToMediaStore(
        context: Context,
        url: String,
        fileType: MediaType,
        fileName: String?,
    ): DownloadResult = downloadToMediaStore(context, downloadUrl = url, type = fileType, fileName = fileName)

    /**
     * 从URL中提取文件名
     */
    private fun extractFileNameFromUrl(url: String): String {
        // Any parse failure yields the same timestamp-based default name.
        return try {
            val uri = Uri.parse(url)
            val path = uri.path ?: ""
            // Takes the last path segment, and the query string is not part of the path. For
            // example, path "/media/clip.mp4" gives "clip.mp4", while "/media/" or "/media/readme"
            // falls back to "download_<millis>", which has no extension.
            val name = path.substringAfterLast('/')
            if (name.isNotBlank() && name.contains('.')) {
                name
            } else {
                // 生成默认文件名
                "download_${System.currentTimeMillis()}"
            }
        } catch (e: Exception) {
            "download_${System.currentTimeMillis()}"
        }
    }

    /**
     * 获取默认下载目录
     * 优先使用应用私有外部存储的下载目录
     */
    private fun getDefaultDownloadDir(context: Context): File {
        // getExternalFilesDir returns null when shared storage is unavailable, and internal
        // filesDir is used then.
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?: context.filesDir
    }

    /**
     * 避免文件名冲突，自动添加序号
     */
    private fun getUniqueFile(file: File): File {
        // Returns the input unchanged when there is no clash, so the common case costs one
        // exists() check.
        if (!file.exists()) return file

        // For "archive.tar.gz" this splits into "archive.tar" and "gz", so the counter goes before
        // the last extension only.
        val nameWithoutExt = file.nameWithoutExtension
        val ext = file.extension
        var counter = 1

        // Probes "a(1).jpg", "a(2).jpg" and so on until a free name is found. For a name without
        // an extension, such as "readme", the candidates are "readme(1)", "readme(2)" and so on.
        while (true) {
            val newName = if (ext.isNotBlank()) {
                "${nameWithoutExt}(${counter}).${ext}"
            } else {
                "${nameWithoutExt}(${counter})"
            }
            val newFile = File(file.parent, newName)
            if (!newFile.exists()) {
                return newFile
            }
            counter++
        }
    }

    /**
     * 在下载目录的媒体库中按路径查找已有文件
     */
    private fun queryExistingFile(context: Context, file: File): Uri? {
        return try {
            val projection = arrayOf("_id")
            val selectionArgs = arrayOf(file.absolutePath)
            val uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            context.contentResolver.query(uri, projection, "_data = ?", selectionArgs, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                    Uri.withAppendedPath(uri, id.toString())
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            AppLogger.instance.logErrorTagged(TAG, "查询文件是否存在失败", e)
            null
        }
    }

    /**
     * 刷新媒体库
     * 使文件在系统相册/文件管理器中可见
     */
    private fun scanMediaFile(context: Context, file: File) {
        // A scanning failure is only logged, so a download that was written to disk still returns
        // success.
        try {
            scanMediaFileWithScanner(context, file)
        } catch (e: Exception) {
            AppLogger.instance.logErrorTagged(TAG, "刷新媒体库失败", e)
        }
    }

    /**
     * 使用 MediaScannerConnection 扫描文件
     */
    private fun scanMediaFileWithScanner(context: Context, file: File) {
        // scanFile is asynchronous. The callback runs later and only logs, and downloadFile does
        // not wait for it.
        MediaScannerConnection.scanFile(
            context,
            arrayOf(file.absolutePath),
            arrayOf(getMimeType(file))
        ) { path, uri ->
            if (uri != null) {
                AppLogger.instance.logDebugTagged(TAG, "文件已扫描: $path -> $uri")
            } else {
                AppLogger.instance.logDebugTagged(TAG, "Failed to scan $path")
            }
        }
    }

    /**
     * 根据文件扩展名获取 MIME 类型
     */
    private fun getMimeType(file: File): String {
        // Gives category-level wildcard types for the scanner, keyed on the lower-cased extension.
        // Anything unlisted, including the extension-less generated names, becomes
        // application/octet-stream.
        return when (file.extension.lowercase()) {
            "jpg", "jpeg" -> "image/*"
            "png" -> "image/*"
            "gif" -> "image/*"
            "bmp" -> "image/*"
            "webp" -> "image/*"
            "mp4" -> "video/*"
            "avi" -> "video/*"
            "mkv" -> "video/*"
            "mov" -> "video/*"
            "wmv" -> "video/*"
            "mp3" -> "audio/*"
            "m4a" -> "audio/*"
            "wav" -> "audio/*"
            "flac" -> "audio/*"
            "ogg" -> "audio/*"
            "aac" -> "audio/*"
            "pdf" -> "application/pdf"
            "txt" -> "text/plain"
            "zip" -> "application/zip"
            "rar" -> "application/zip"
            "7z" -> "application/zip"
            else -> "application/octet-stream"
        }
    }

    /**
     * 根据文件名获取 MIME 类型
     */
    private fun getMimeTypeFromFileName(fileName: String): String {
        // The empty default in substringAfterLast means a name without a dot maps to octet-stream.
        // That result is the signal downloadToMediaStore uses to switch to its per-type wildcard.
        return when (fileName.substringAfterLast('.', "").lowercase()) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "gif" -> "image/gif"
            "bmp" -> "image/bmp"
            "webp" -> "image/webp"
            "mp4" -> "video/mp4"
            "avi" -> "video/x-msvideo"
            "mkv" -> "video/x-matroska"
            "mov" -> "video/quicktime"
            "wmv" -> "video/x-ms-wmv"
            "flv" -> "video/x-flv"
            "webm" -> "video/webm"
            "m4v" -> "video/x-m4v"
            "mp3" -> "audio/mpeg"
            "wav" -> "audio/x-wav"
            "ogg" -> "audio/ogg"
            "aac" -> "audio/aac"
            "flac" -> "audio/flac"
            "m4a" -> "audio/mp4"
            else -> "application/octet-stream"
        }
    }
}
