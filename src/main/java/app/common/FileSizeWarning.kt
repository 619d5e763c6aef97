/*
 * Reports an oversize file to the listener, with the byte size rounded down to whole MB.
 */
package app.common

/**
 * 文件大小警告处理
 */
internal fun reportFileSizeWarning(helper: MediaChooserHelper, size: Long) {
    // Integer division floors the result: 1572864 bytes gives 1.
    val maxSizeMB = size / 1024 / 1024
    MediaChooserHelper.getListener(helper)?.onError("文件过大，请选择 ${maxSizeMB}MB 以下的文件")
}
