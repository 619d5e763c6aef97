/*
 * Reports a failed file operation to the helper's listener, if any.
 */
package app.common

/**
 * 文件错误通知
 */
internal fun reportFileError(helper: MediaChooserHelper, e: Exception) {
    MediaChooserHelper.getListener(helper)?.onError("文件处理失败: ${e.message}")
}
