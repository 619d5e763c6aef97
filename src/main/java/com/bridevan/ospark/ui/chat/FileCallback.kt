/*
 * Routes media chooser results to the chat fragment: errors become toast messages, a chosen file's
 * absolute path goes to handleChosenFile, and cancellation does nothing.
 */
package com.bridevan.ospark.ui.chat

import app.common.MediaChooserHelper.MediaListener
import app.common.MediaChooserHelper.MediaType
import java.io.File

class FileCallback(private val fragment: ChatFragment) : MediaListener {
    override fun onError(error: String) {
        fragment.showToastMessage(error)
    }
    override fun onCancelled() {}

    /**
     * The media type is not used; only the path is passed on.
     */
    override fun onFileChosen(file: File, fileType: MediaType) {
        fragment.handleChosenFile(file.absolutePath)
    }
}
