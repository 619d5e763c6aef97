/*
 * Delivers a compression result: a success with a file reaches the listener as IMAGE, and anything
 * else is reported with its error message or a default.
 */
package app.common

/**
 * 图像成功通知
 */
internal fun reportImageSuccess(helper: MediaChooserHelper, result: ImageCompressor.CompressionResult) {
    val file = result.file
    if (result.success && file != null) {
        MediaChooserHelper.getListener(helper)?.onFileSelected(file, MediaChooserHelper.MediaType.IMAGE)
    } else {
        MediaChooserHelper.getListener(helper)?.onError(result.errorMessage ?: "图片处理失败")
    }
}
