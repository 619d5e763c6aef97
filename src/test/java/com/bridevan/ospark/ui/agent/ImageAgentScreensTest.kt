/*
 * Robolectric tests for the image agents: generation with a style and an aspect ratio, prompt
 * templates, the remove-background, expand and erase edits that go through the picture picker
 * sheet, the upload size limit, and image recognition. logIn runs before every test, signing in a
 * new user and emptying FileProvider's static path cache. signOut resets the shared history store
 * afterwards. launch takes the intent the agent grid produces, and open builds the target activity
 * from any recorded intent. pick answers a picker with a content URI made by shared, and
 * nextStarted skips pickers to return the next app screen. pickInSheet chains these steps from an
 * edit option through SelectImageActivity.
 */
package com.bridevan.ospark.ui.agent

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.core.UploadLimits
import chat.history.ChatHistoryStore
import com.bridevan.ospark.R
import com.bridevan.ospark.common.bean.ChatExpandParams
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.bridevan.ospark.ui.chat.AskInputView
import com.bridevan.ospark.ui.chat.ChatActivity
import com.bridevan.ospark.ui.chat.logInNewUser
import com.bridevan.ospark.ui.chat.waitUntil
import com.bridevan.ospark.ui.chat.words
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class ImageAgentScreensTest {
    @Before
    fun logIn() {
        logInNewUser()
        // The file provider keeps its folders per process; each test's app has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Signs out as the settings screen does: the image agent's history drawer fills the process-wide history store. */
    @After
    fun signOut() {
        ChatHistoryStore.reset()
    }

    /**
     * setClass points the given intent, changed in place, at A, so an intent recorded from another
     * screen can be replayed. setup then runs create, start and resume.
     */
    private inline fun <reified A : Activity> open(intent: Intent): A =
        Robolectric.buildActivity(A::class.java, intent.setClass(RuntimeEnvironment.getApplication(), A::class.java)).setup().get()

    /** Opens an agent's screen as the agent grid does. */
    private inline fun <reified A : Activity> launch(key: String): A = open(launchedAgent(key))

    /**
     * Returns only the rows attached as children, that is, those laid out on screen, not every
     * adapter item.
     */
    private fun rows(activity: Activity, list: Int): List<View> {
        val view = activity.requireViewById<RecyclerView>(list)
        return (0 until view.childCount).map { view.getChildAt(it) }
    }

    /** The row at [position] of a list, scrolled into view, once the list holds [count] rows. */
    private fun row(activity: Activity, list: Int, count: Int, position: Int): View = row(activity.requireViewById(list), count, position)

    /**
     * Waits for the adapter to hold exactly count items, so the position is not resolved against a
     * list that is still loading. It then scrolls and waits for that row's holder to bind.
     */
    private fun row(view: RecyclerView, count: Int, position: Int): View {
        waitUntil { view.adapter!!.itemCount == count }
        view.scrollToPosition(position)
        waitUntil { view.findViewHolderForAdapterPosition(position) != null }
        return view.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Writes a 40×30 PNG named beach.png into the activity's cache, so the upload has a real image
     * type and a name that eraseUploadsTheMaskAndThePicture checks at the end of the URL.
     */
    private fun picture(activity: Activity): Uri {
        val file = File(activity.cacheDir, "beach.png")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return shared(file)
    }

    /** A file as a picker hands it over: a content address that tells its name and size. */
    private fun shared(file: File): Uri = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.bridevan.ospark.fileprovider", file)

    /** Answers the picker the last click opened with [uri]. */
    private fun pick(activity: Activity, uri: Uri) {
        // Takes the oldest pending for-result request, so each pick answers the picker opened by
        // the click just before it.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** The next screen the app starts, passing over the system pickers it opened. */
    private fun nextStarted(activity: Activity): Intent {
        // A click may start a picker before the app's own screen. Each pass waits for one more
        // started intent and drops it unless it names a component.
        while (true) {
            waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
            val next = shadowOf(activity).nextStartedActivity
            // Implicit intents, such as document or image pickers, have a null component and are
            // skipped.
            if (next.component != null) return next
        }
    }

    /**
     * single() fails the test unless the chat intent carries exactly one attachment.
     */
    private fun attachment(chat: Intent) = chat.getParcelableArrayListExtra<UploadFileResultData>("chat_attachment")!!.single()

    /** The image agent loads its edit options (the stand-in's order); the one at [position] opens the picker sheet. */
    private fun pickInSheet(position: Int): Intent {
        // Each call launches a new image agent through the agent grid.
        val agent = launch<ImageAgentActivity>("image_agent")
        // Waits for all four edit options. The tests below expect position 0 to be remove
        // background, 1 expand and 2 erase.
        row(agent, R.id.smart_editing_rlv_image_agent_act, 4, position).performClick()
        // Robolectric only records started activities, so open builds SelectImageActivity from the
        // recorded intent.
        val sheet = open<SelectImageActivity>(nextStarted(agent))
        sheet.supportFragmentManager.findFragmentByTag("SelectImageFragment")!!.requireView()
            .requireViewById<View>(R.id.gallery_ll_select_image).performClick()
        // The picture is written into the sheet's own cache and returned as the gallery result.
        pick(sheet, picture(sheet))
        // Returns whatever the sheet starts next: the chat directly for remove background, or an
        // editor screen for expand and erase.
        return nextStarted(sheet)
    }

    @Test
    fun generateSendsThePromptWithTheChosenStyleAndRatio() {
        val agent = launch<ImageAgentActivity>("image_agent")
        // Style row 1 of 5 is expected to be Watercolour, which the chat intent is checked for
        // later.
        row(agent, R.id.image_style_rlv_image_agent_act, 5, 1).performClick()
        val ratio = agent.requireViewById<View>(R.id.ratio_cl_image_agent_act)
        // Before any choice, the ratio control reads 1:1.
        assertEquals(listOf("1:1", "Aspect ratio"), words(ratio))
        ratio.performClick()
        // The ratio dialog lists five options, and row 4 is expected to give 16:9.
        row(ShadowDialog.getLatestDialog().window!!.decorView.requireViewById<RecyclerView>(R.id.recycler_view), 5, 4).performClick()
        val input = agent.requireViewById<AskInputView>(R.id.ask_input_view_image_agent_act)
        input.inputText = "A lighthouse at dusk"
        waitUntil { input.binding.voiceInputIconAskFrag.isEnabled }
        input.binding.voiceInputIconAskFrag.performClick()

        val chat = nextStarted(agent)
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("image_agent", chat.getStringExtra("agent_key"))
        assertEquals("Watercolour", chat.getStringExtra("agent_style"))
        assertEquals("16:9", chat.getStringExtra("agent_aspect_ratio"))
        assertEquals("A lighthouse at dusk", chat.getStringExtra("ask_content"))
        assertEquals("generate", chat.getStringExtra("agent_params_type"))
        // Generating hands off to the chat and finishes the agent screen.
        assertTrue(agent.isFinishing)
    }

    @Test
    fun aTemplateHandsItsPromptBackToTheAskBox() {
        val agent = launch<ImageAgentActivity>("image_agent")
        agent.requireViewById<View>(R.id.explore_ll_welcome).performClick()
        // The explore entry opens the templates screen for a result, with type 0. Type 1, used in
        // the podcast test, leads to podcast templates instead.
        val request = shadowOf(agent).nextStartedActivityForResult
        assertEquals(0, request.intent.getIntExtra("image_templates_type", -1))
        // A copy is opened, so the setClass inside open leaves request.intent unchanged for the
        // receiveResult call below.
        val templates = open<ImageTemplatesActivity>(Intent(request.intent))
        waitUntil { rows(templates, R.id.template_rlv_image_templates_act).isNotEmpty() }
        rows(templates, R.id.template_rlv_image_templates_act)[0].performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(templates).resultCode)
        val prompt = shadowOf(templates).resultIntent.getStringExtra("ask_content")!!
        // The prompt is passed as the assertion message, so a failed shape check shows the actual
        // text.
        assertTrue(prompt, prompt.startsWith("A ") && prompt.contains(" picture of a "))
        // Delivers the templates screen's result to the agent as the system would on return. The
        // agent should then put the prompt into its ask box.
        shadowOf(agent).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(templates).resultIntent)
        assertEquals(prompt, agent.requireViewById<AskInputView>(R.id.ask_input_view_image_agent_act).inputText)
    }

    @Test
    fun aPodcastTemplateOpensThePodcastChat() {
        // Opened directly with type 1. Choosing a podcast template starts the podcast chat instead
        // of returning a result.
        val templates = open<ImageTemplatesActivity>(Intent().putExtra("image_templates_type", 1))
        waitUntil { rows(templates, R.id.template_rlv_image_templates_act).isNotEmpty() }
        rows(templates, R.id.template_rlv_image_templates_act)[0].performClick()
        val chat = nextStarted(templates)
        assertEquals("podcast_agent", chat.getStringExtra("agent_key"))
        assertTrue(chat.getStringExtra("ask_content")!!.startsWith("Make a short podcast episode about "))
    }

    @Test
    fun anEditUploadsThePickedPictureIntoTheChat() {
        val chat = pickInSheet(0)
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("edit", chat.getStringExtra("agent_params_type"))
        assertEquals("remove_background", chat.getStringExtra("agent_edit_type"))
        assertTrue(attachment(chat).url.contains("/files/"))
    }

    @Test
    fun expandUploadsThePictureWithItsCropParams() {
        val editor = pickInSheet(1)
        assertEquals(ImageExpandActivity::class.java.name, editor.component!!.className)
        val expand = open<ImageExpandActivity>(editor)
        // Waits for the five ratio tabs to appear before pressing expand.
        waitUntil { expand.binding.ratioTabLayoutImageExpandAct.tabCount == 5 }
        expand.binding.expandingBtnImageExpandAct.performClick()

        val chat = nextStarted(expand)
        assertEquals("expand", chat.getStringExtra("agent_edit_type"))
        assertTrue(chat.getParcelableExtra<ChatExpandParams>("agent_expand_params") != null)
        assertTrue(attachment(chat).url.contains("/files/"))
    }

    @Test
    fun eraseUploadsTheMaskAndThePicture() {
        val editor = pickInSheet(2)
        assertEquals("erase_watermark", editor.getStringExtra("create_type"))
        val erase = open<ImageRedrawActivity>(editor)
        // The erase editor loads the picture asynchronously. The button is pressed only once a
        // bitmap is shown and the main looper has drained pending work.
        waitUntil { erase.binding.sourceImgImageRedrawAct.drawable is BitmapDrawable }
        shadowOf(Looper.getMainLooper()).idle()
        erase.binding.removingBtnImageRedrawAct.performClick()

        val chat = nextStarted(erase)
        assertEquals("erase_watermark", chat.getStringExtra("agent_edit_type"))
        val mask = chat.getStringExtra("agent_mask_url")!!
        // The mask travels in its own extra, with a URL containing paint_mask, while the
        // attachment keeps the picture's file name.
        assertTrue(mask, mask.contains("paint_mask"))
        assertTrue(attachment(chat).url.endsWith("beach.png"))
    }

    @Test
    fun aFileOverTheUploadLimitIsRefused() {
        // Opened directly with create_type inpaint, without the grid, because only its ask input
        // is exercised.
        val redraw = open<ImageRedrawActivity>(Intent().putExtra("create_type", "inpaint"))
        val big = File(redraw.cacheDir, "big.pdf")
        // The file is one byte over MAX_UPLOAD_FILE_SIZE.
        RandomAccessFile(big, "rw").use { it.setLength(UploadLimits.MAX_UPLOAD_FILE_SIZE + 1L) }
        val input = redraw.binding.askInputViewImageRedrawAct
        // The attach icon opens the attachment menu, and its file row starts the picker.
        input.binding.attachImgAskFrag.performClick()
        input.binding.openFileLlAskFrag.performClick()
        pick(redraw, shared(big))
        // shr 20 divides bytes by 1,048,576, giving whole megabytes; for example, 20971520 becomes
        // 20. The toast is matched by that figure followed by MB.
        waitUntil { ShadowToast.getTextOfLatestToast()?.contains("${UploadLimits.MAX_UPLOAD_FILE_SIZE shr 20}MB") == true }
        // A refused file must add no attachment.
        assertTrue(input.attachments.isEmpty())
    }

    @Test
    fun recognitionUploadsThePickedPictureIntoItsChat() {
        val recognition = launch<ImageRecognitionActivity>("image_recognition_agent")
        // The recognition screen shows its source chooser, a fragment tagged
        // ImageRecognitionDialog, as soon as it is set up.
        val dialog = recognition.supportFragmentManager.findFragmentByTag("ImageRecognitionDialog")!!.requireView()
        val gallery = dialog.requireViewById<View>(R.id.gallery_ll_image_recognition_dialog)
        assertEquals(listOf("Camera"), words(dialog.requireViewById(R.id.camera_ll_image_recognition_dialog)))
        assertEquals(listOf("Gallery"), words(gallery))
        gallery.performClick()
        pick(recognition, picture(recognition))

        val chat = nextStarted(recognition)
        assertEquals("image_recognition_agent", chat.getStringExtra("agent_key"))
        // A PNG picked from the gallery is expected to arrive with the mime type image/png.
        assertEquals("image/png", attachment(chat).mimeType)
    }

    @Test
    fun afterRecreationOneRecognitionSheetShowsAndClosingItLeaves() {
        val controller = Robolectric.buildActivity(ImageRecognitionActivity::class.java, launchedAgent("image_recognition_agent")).setup()
        // recreate destroys and rebuilds the activity along with its saved fragments. single()
        // below then fails if a restored sheet and a new one are both present.
        val recognition = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = recognition.supportFragmentManager.fragments.filterIsInstance<ImageRecognitionDialog>().single()
        sheet.requireView().requireViewById<View>(R.id.close_img_image_recognition_dialog).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Closing the sheet finishes the host activity.
        assertTrue(recognition.isFinishing)
    }
}
