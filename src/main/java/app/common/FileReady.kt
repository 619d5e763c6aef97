/*
 * Hands a ready file to the helper's listener, tagged as FILE.
 */
package app.common

import java.io.File

/**
 * 文件就绪通知
 */
internal fun reportFileReady(helper: MediaChooserHelper, file: File) {
    MediaChooserHelper.getListener(helper)?.onFileSelected(file, MediaChooserHelper.MediaType.FILE)
}
