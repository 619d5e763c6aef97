/*
 * Tests the picture translation screen end to end under Robolectric. Before each test, a signed-in
 * user, a fake back camera and the camera permission are set up. A generated PNG goes in through
 * the gallery result path, and the translated text comes back from the clipboard after the copy
 * button. BoxRecordingCanvas records every rounded rectangle drawn, which lets the tests check the
 * boxes the overlay places over detected blocks. Its list is static, so translate clears it before
 * each pick. The second test opens the same screen from the translate chat and carries its result
 * back to check the uploaded attachment.
 */
package com.bridevan.ospark.ui.chat

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Looper
import android.util.Size
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.FileProvider
import com.bridevan.ospark.common.bean.TextBlock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLegacyCanvas
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.io.File

/** Robolectric's canvas keeps no pixels of the boxes drawn on a picture: this one also keeps where they go. */
@Implements(Canvas::class)
class BoxRecordingCanvas : ShadowLegacyCanvas() {
    @Implementation
    override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) {
        // Storing a copy keeps the recorded box fixed even if the RectF passed in is changed after
        // drawing.
        boxes.add(RectF(rect))
        super.drawRoundRect(rect, rx, ry, paint)
    }

    companion object {
        /**
         * One list shared by every canvas and every test in the process, so each check on it
         * relies on it being cleared first.
         */
        val boxes = mutableListOf<RectF>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BoxRecordingCanvas::class])
class TranslateCameraActivityTest {
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** A device with a back camera, the camera permission granted, and a signed-in user. */
    @Before
    fun setUp() {
        // Each test starts with a freshly registered account signed into the session.
        logInNewUser()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Characteristics for a back-facing LIMITED camera whose sensor is rotated 90 degrees,
        // with only backward-compatible capability, so CameraX can list it as the default back
        // camera.
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        Shadow.extract<ShadowCameraCharacteristics>(back).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
            // The map takes the camera's own formats: preview (0x22), YUV (0x23) and JPEG (0x21, "blob").
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x22, Size(640, 480)).addOutputSize(0x22, Size(320, 240))
                .addOutputSize(0x23, Size(640, 480)).addOutputSize(0x21, Size(640, 480)).build())
        }
        // Registered under id "0", so the camera manager lists it when CameraX enumerates cameras.
        shadowOf(app.getSystemService(CameraManager::class.java)!!).addCamera("0", back)
        // Granted in advance, so nothing stands between creating the screen and binding the
        // camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    /** A white picture with black marks, handed over as a gallery does (a content address). */
    private fun picture(name: String, vararg marks: Rect): Uri {
        // 400×300 pixels. Marks are given in these pixel coordinates, which is why the expected
        // boxes equal the Rect arguments exactly.
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawRect(Rect(0, 0, 400, 300), Paint().apply { color = Color.WHITE })
        marks.forEach { canvas.drawRect(it, Paint().apply { color = Color.BLACK }) }
        val file = File(app.cacheDir, name)
        // PNG at quality 100 is lossless, so the black marks keep their exact edges on the white
        // ground.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The authority must match a provider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(app, "com.bridevan.ospark.fileprovider", file)
    }

    /** Picks [uri] in the gallery the screen opens; returns the text the copy button copies once the overlay shows. */
    private fun translate(screen: TranslateCameraActivity, uri: Uri): String {
        val binding = screen.binding
        // A person's pause: the screen's buttons take one click in half a second (of the wall clock).
        Thread.sleep(600)
        // Cleared just before the pick, so afterwards the list holds only the boxes drawn for this
        // picture.
        BoxRecordingCanvas.boxes.clear()
        binding.galleryImgTranslateCameraAct.performClick()
        // The gallery click must have started an activity for result; the shadow returns that
        // request so the result goes back to it.
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        // Delivers the content Uri as the picked item, which is how a gallery answers an
        // ACTION_PICK.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        // The check-translation text appears only once the overlay is shown, so it marks the end
        // of the asynchronous recognition and translation.
        waitUntil { binding.checkTranslationTranslateCameraAct.visibility == View.VISIBLE }
        binding.copyImgTranslateCameraAct.performClick()
        // Reads the first clip item. If the copy click put nothing on the clipboard, the !! turns
        // that into a NullPointerException.
        return app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
    }

    /** Which of capture, gallery, copy and retake the screen shows. */
    private fun buttonsShown(screen: TranslateCameraActivity) = with(screen.binding) {
        // Fixed order: capture, gallery, copy, retake. [true, true, false, false] is the camera
        // state and [false, false, true, true] is the result state.
        listOf(captureImgTranslateCameraAct, galleryImgTranslateCameraAct, copyImgTranslateCameraAct, retakeImgTranslateCameraAct)
            .map { it.visibility == View.VISIBLE }
    }

    @Test
    fun aPickedPictureIsTranslatedIntoTheBlocksItHolds() {
        val intent = Intent(app, TranslateCameraActivity::class.java)
            .putStringArrayListExtra("extra_target_language_list", arrayListOf("French", "German"))
            .putStringArrayListExtra("extra_target_language_tag_list", arrayListOf("fr", "de"))
        val screen = Robolectric.buildActivity(TranslateCameraActivity::class.java, intent).setup().get()
        val cameras = ProcessCameraProvider.getInstance(screen)
        // ProcessCameraProvider initialises on another thread. After it is done, idling the main
        // looper lets the screen finish binding the camera.
        waitUntil { cameras.isDone }
        shadowOf(Looper.getMainLooper()).idle()
        // The back camera is bound to the screen: no "Camera error", and the screen stays.
        assertTrue(cameras.get().hasCamera(CameraSelector.DEFAULT_BACK_CAMERA))
        assertEquals(0, ShadowToast.shownToastCount())
        assertFalse(screen.isFinishing)
        // Before any picture is picked, only capture and gallery show.
        assertEquals(listOf(true, true, false, false), buttonsShown(screen))

        // Three marks on one line, then two lines of one mark each.
        val one = translate(screen, picture("sign.png", Rect(40, 50, 80, 90), Rect(100, 50, 140, 90), Rect(160, 50, 200, 90)))
        // The three marks share the row y 50 to 90, so they form one block and one line. Its
        // bounds run from x 40 to 200: 160×40 at 40,50.
        assertEquals(one, 1, one.lines().size)
        assertTrue(one, one.startsWith("(French) Block 1: 3 marks, 160×40 pixels at 40,50"))
        // One rounded box is drawn, over the combined block rather than over each mark.
        assertEquals(listOf(RectF(40f, 50f, 200f, 90f)), BoxRecordingCanvas.boxes)
        assertEquals(listOf(false, false, true, true), buttonsShown(screen))
        assertTrue(screen.binding.checkTranslationTranslateCameraAct.text.isNotBlank())

        // Retake goes back to the camera state, so the next gallery pick starts again.
        screen.binding.retakeImgTranslateCameraAct.performClick()
        assertEquals(listOf(true, true, false, false), buttonsShown(screen))
        // The marks are far apart vertically (y 20–60 and y 200–260), so they become two blocks:
        // one line each, top to bottom.
        val two = translate(screen, picture("menu.png", Rect(20, 20, 380, 60), Rect(20, 200, 220, 260)))
        val lines = two.lines()
        assertEquals(two, 2, lines.size)
        // 380 − 20 = 360 wide and 60 − 20 = 40 high; the second block is 220 − 20 = 200 by 260 −
        // 200 = 60.
        assertTrue(two, lines[0].startsWith("(French) Block 1: 1 mark, 360×40 pixels at 20,20"))
        assertTrue(two, lines[1].startsWith("(French) Block 2: 1 mark, 200×60 pixels at 20,200"))
        assertEquals(listOf(RectF(20f, 20f, 380f, 60f), RectF(20f, 200f, 220f, 260f)), BoxRecordingCanvas.boxes)

        screen.binding.checkTranslationTranslateCameraAct.performClick()
        val text = shadowOf(screen).nextStartedActivity
        assertEquals(TranslateTextActivity::class.java.name, text.component!!.className)
        val blocks = text.getParcelableArrayListExtra("extra_text_block_list", TextBlock::class.java)!!
        // Each block's translatedText equals one copied line, in the same order, so the copy joins
        // the blocks with line breaks.
        assertEquals(lines, blocks.map { it.translatedText })
        val shown = Robolectric.buildActivity(TranslateTextActivity::class.java, text).setup().get().binding.textTvTranslateTextAct.text
        // The text screen's view shows the second block's translation among its text.
        assertTrue(shown.toString(), shown.contains(lines[1]))
    }

    @Test
    fun theTranslateChatsCameraTranslatesIntoItsTargetAndItsAskMoreAttachesThePicture() {
        val chat = Robolectric.buildActivity(ChatActivity::class.java,
            Intent(app, ChatActivity::class.java).putExtra("agent_key", "translate_agent")).setup().get()
        val fragment = chatFragment(chat)
        // The translate agent's options view is added once the agent loads; the cast below needs
        // exactly one child.
        waitUntil { fragment.binding.agentParamsClChatAct.childCount == 1 }
        (fragment.binding.agentParamsClChatAct.getChildAt(0) as com.bridevan.ospark.ui.chat.view.TranslateAgentParamsView)
            .setSelectedTargetLanguage("German")
        val input = fragment.binding.askInputViewChatAct
        // Opens the attach options first; the camera entry is inside them.
        input.binding.attachImgAskFrag.performClick()
        input.binding.openCameraLlAskFrag.performClick()
        // The chat starts the camera for a result, and this request intent is what the result is
        // later matched against.
        val request = shadowOf(chat).nextStartedActivityForResult
        assertEquals(TranslateCameraActivity::class.java.name, request.intent.component!!.className)

        // The camera opens on the chat's target and translates into it.
        val screen = Robolectric.buildActivity(TranslateCameraActivity::class.java, request.intent).setup().get()
        // The target chosen in the chat ("German") arrives as the camera screen's target.
        assertEquals("German", screen.binding.targetLanguageTvTranslateCameraAct.text.toString())
        val text = translate(screen, picture("note.png", Rect(40, 50, 80, 90)))
        assertTrue(text, text.startsWith("(German) Block 1: 1 mark"))
        // The half-second click guard again, before the ask-more button.
        Thread.sleep(600)
        screen.binding.askMoreImgTranslateCameraAct.performClick()
        // Ask more sets a result and closes the camera screen.
        assertTrue(screen.isFinishing)
        // Hands the camera screen's result code and intent back to the chat, as the system would.
        shadowOf(chat).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

        // The ask box holds the picture the server has, under its id and address, shown from the device.
        waitUntil { input.attachments.isNotEmpty() }
        // single() also checks that exactly one attachment was added.
        val attached = input.attachments.single()
        assertTrue(attached.attachmentId.isNotBlank())
        assertTrue(attached.url.endsWith("/files/" + attached.attachmentId))
        // Downloads the server's copy and compares it byte for byte with the file on the device,
        // so the upload kept the picture unchanged.
        assertTrue(java.net.URL(attached.url).readBytes().contentEquals(File(attached.localPath).readBytes()))
    }
}
