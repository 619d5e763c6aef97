/*
 * Tests what the picture viewer does with a picture already on the server. viewUploadedPicture
 * logs in a new user, uploads the PNG bytes through ApiRepository and opens ImageViewerActivity
 * with the returned URL in its "pictures" list. One test taps download and reads the newest
 * MediaStore image row back. The other taps edit and reads the result the viewer hands to its
 * caller.
 */
package com.bridevan.ospark.ui.settings

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import app.network.api.ApiRepository
import com.bridevan.ospark.common.bean.SaveAttachmentResultData
import com.bridevan.ospark.network.ApiResult
import com.bridevan.ospark.ui.chat.logInNewUser
import com.bridevan.ospark.ui.chat.waitUntil
import com.bridevan.ospark.ui.chat.words
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class ImageViewerActivityTest {
    companion object {
        /**
         * The same bytes are uploaded and later compared byte for byte with the saved file, so any
         * re-encoding on the way fails the download test.
         */
        val PNG: ByteArray = Base64.getDecoder()
            .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==")
    }

    /** A picture on the server, as a chat shows it, opened in the viewer. */
    private fun viewUploadedPicture(): Pair<ImageViewerActivity, String> {
        logInNewUser()
        val part = MultipartBody.Part.createFormData("file", "cat.png", PNG.toRequestBody("image/png".toMediaType()))
        // The cast throws if the upload did not succeed, so the test stops here instead of opening
        // the viewer without a URL.
        val url = runBlocking { (ApiRepository().uploadChatAttachment(part) as ApiResult.Success).data.url }
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity::class.java)
            .putStringArrayListExtra("pictures", arrayListOf(url))
        return Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get() to url
    }

    @Test
    fun downloadSavesTheShownPictureToMediaStore() {
        val (viewer, _) = viewUploadedPicture()
        viewer.binding.downloadLlImageViewerAct.performClick()
        // An empty fragment list is taken as the end of the save; the query below runs only after
        // it.
        waitUntil { viewer.supportFragmentManager.fragments.isEmpty() }

        val pictures = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val columns = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH)
        // moveToLast reads the last listed row, taken to be the save just made; use closes the
        // cursor either way.
        val (file, name, folder) = viewer.contentResolver.query(pictures, columns, null, null, null)!!.use {
            assertTrue(it.moveToLast())
            Triple(it.getString(0), it.getString(1), it.getString(2))
        }
        assertEquals("cat.png", name)
        assertTrue(folder, folder.startsWith("Pictures/OSpark"))
        assertArrayEquals(PNG, File(file).readBytes())
    }

    @Test
    fun editSavesThePictureAsAnAttachmentForTheCaller() {
        val (viewer, url) = viewUploadedPicture()
        val edit = viewer.binding.editLlImageViewerAct
        assertTrue(edit.isShown)
        assertEquals(listOf("Edit"), words(edit))
        edit.performClick()
        waitUntil { viewer.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).resultCode)
        val attachment = shadowOf(viewer).resultIntent.getParcelableExtra<SaveAttachmentResultData>("attachment_data")!!
        // A URL different from the shown one means the edit produced a new attachment and did not
        // hand back the original.
        assertNotEquals(url, attachment.url)
        assertEquals("image", attachment.type)
    }
}
