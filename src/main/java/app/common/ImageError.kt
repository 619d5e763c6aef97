/*
 * Reports a failed image operation, with its exception message, to the helper's listener.
 */
package app.common

/**
 * 图像错误通知
 */
internal fun reportImageError(helper: MediaChooserHelper, e: Exception) {
    MediaChooserHelper.getListener(helper)?.onError("图片处理失败: ${e.message}")
}
