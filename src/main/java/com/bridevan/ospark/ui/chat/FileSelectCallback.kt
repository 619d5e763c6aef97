package com.bridevan.ospark.ui.chat

import app.common.MediaChooserHelper
import java.io.File

/**
 * Receives the result of choosing a file for the chat.
 */
class FileSelectCallback(private val fragment: ChatFragment) : MediaChooserHelper.MediaListener {

    override fun onStart() {
        // Do nothing
    }

    /**
     * Only the absolute path is passed on, and the media type is dropped. Errors are shown as a
     * toast.
     */
    override fun onFileSelected(file: File, fileType: MediaChooserHelper.MediaType) {
        fragment.onFileSelected(file.absolutePath)
    }

    override fun onError(error: String) {
        fragment.showToastMessage(error)
    }
}
