/*
 * Hosts a rich-text editor view, seeds it with Markdown from the launching Intent, and hands the
 * edited Markdown back through setResult when Done is tapped. Toolbar buttons call editor
 * commands, and the editor's selection callback feeds updateToolbarState so the buttons show the
 * active formatting and disable unavailable actions. Picked images are scaled and JPEG-compressed
 * off the main thread, then inserted as base64 data URIs. The activity's pause, resume and destroy
 * calls are forwarded to the editor view.
 */
package com.bridevan.ospark.ui.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.util.Base64
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.databinding.ActivityMdEditorBinding
import app.json.JsonObject2
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 富文本编辑器页面。
 * 通过 setResult 返回 Markdown。
 *
 * 传入参数：
 *   "initial_content"：初始 Markdown 内容
 *   "title"：页面标题，为空时显示 "编辑"
 *
 * 返回值：
 *   result.data?.getStringExtra("result_markdown")
 */
class MdEditorActivity : BaseActivity<ActivityMdEditorBinding>() {

    companion object

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. A null uri means the picker was dismissed, so nothing is
     * inserted.
     */
    private val imagePicker = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        uri ?: return@registerForActivityResult
        lifecycleScope.launch(Dispatchers.IO) {
            // 在 IO 线程解码并转为 base64，再回到主线程插入编辑器
            val src = try { decodeImageToBase64(uri) } catch (e: Exception) { return@launch }
            withContext(Dispatchers.Main) {
                // The MIME type is fixed to JPEG because decodeImageToBase64 always re-encodes as
                // JPEG, whatever the source format.
                binding.tiptapEditorView.insertImage("data:image/jpeg;base64,$src")
            }
        }
    }

    override fun onPreInit() {
        title = intent.getStringExtra("title")?.takeIf { it.isNotEmpty() } ?: "编辑"

        // Content is set only after the editor reports it is ready. A missing or empty
        // "initial_content" leaves the editor in its default empty state.
        binding.tiptapEditorView.onEditorReady = {
            val initialContent = intent.getStringExtra("initial_content").orEmpty()
            if (initialContent.isNotEmpty()) {
                binding.tiptapEditorView.setContent(initialContent)
            }
        }
        // Each selection change sends a state object whose keys are read by updateToolbarState.
        binding.tiptapEditorView.onSelectionChanged = { state ->
            updateToolbarState(state)
        }
    }
    override fun onPostInit() {}
    override fun onInitViews() {}

    override fun onInitObservers() {
        binding.btnDoneMdEditor.setOnClickListener {
            // Markdown is delivered asynchronously, so the activity only finishes once the
            // callback returns the text.
            binding.tiptapEditorView.getMarkdown { markdown ->
                returnMarkdown(markdown)
            }
        }
        binding.btnBold.setOnClickListener { binding.tiptapEditorView.toggleBold() }
        binding.btnItalic.setOnClickListener { binding.tiptapEditorView.toggleItalic() }
        binding.btnUnderline.setOnClickListener { binding.tiptapEditorView.toggleUnderline() }
        binding.btnStrike.setOnClickListener { binding.tiptapEditorView.toggleStrike() }
        binding.btnCode.setOnClickListener { binding.tiptapEditorView.toggleCode() }
        binding.btnH1.setOnClickListener { binding.tiptapEditorView.toggleH1() }
        binding.btnH2.setOnClickListener { binding.tiptapEditorView.toggleH2() }
        binding.btnH3.setOnClickListener { binding.tiptapEditorView.toggleH3() }
        binding.btnBulletList.setOnClickListener { binding.tiptapEditorView.toggleBulletList() }
        binding.btnOrderedList.setOnClickListener { binding.tiptapEditorView.toggleOrderedList() }
        binding.btnTaskList.setOnClickListener { binding.tiptapEditorView.toggleTaskList() }
        binding.btnIndent.setOnClickListener { binding.tiptapEditorView.indent() }
        binding.btnOutdent.setOnClickListener { binding.tiptapEditorView.outdent() }
        binding.btnBlockquote.setOnClickListener { binding.tiptapEditorView.toggleBlockquote() }
        binding.btnCodeBlock.setOnClickListener { binding.tiptapEditorView.toggleCodeBlock() }
        binding.btnHr.setOnClickListener { binding.tiptapEditorView.insertHorizontalRule() }
        binding.btnUndo.setOnClickListener { binding.tiptapEditorView.undo() }
        binding.btnRedo.setOnClickListener { binding.tiptapEditorView.redo() }
        binding.btnImage.setOnClickListener {
            imagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        // The bottom padding takes the larger of the navigation bar and keyboard heights. For
        // example, a 48px nav bar with a 900px keyboard gives 900px, keeping the toolbar above the
        // keyboard. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootMdEditor) { v, insets ->
            val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            v.setPadding(0, statusBar.top, 0, maxOf(navBar.bottom, ime.bottom))
            insets
        }
    }
    override fun showProgress() {}

    private fun updateToolbarState(state: JsonObject2) {
        // isSelected marks a button as active when the caret or selection carries that mark or
        // block type.
        binding.btnBold.isSelected = state.getBoolean("bold")
        binding.btnItalic.isSelected = state.getBoolean("italic")
        binding.btnUnderline.isSelected = state.getBoolean("underline")
        binding.btnStrike.isSelected = state.getBoolean("strike")
        binding.btnCode.isSelected = state.getBoolean("code")
        binding.btnH1.isSelected = state.getBoolean("h1")
        binding.btnH2.isSelected = state.getBoolean("h2")
        binding.btnH3.isSelected = state.getBoolean("h3")
        binding.btnBulletList.isSelected = state.getBoolean("bulletList")
        binding.btnOrderedList.isSelected = state.getBoolean("orderedList")
        binding.btnTaskList.isSelected = state.getBoolean("taskList")
        binding.btnBlockquote.isSelected = state.getBoolean("blockquote")
        binding.btnCodeBlock.isSelected = state.getBoolean("codeBlock")

        // These four actions are both disabled and dimmed to 35% opacity when unavailable, so the
        // disabled state is visible.
        val canUndo = state.getBoolean("canUndo")
        val canRedo = state.getBoolean("canRedo")
        val canIndent = state.getBoolean("canIndent")
        val canOutdent = state.getBoolean("canOutdent")
        binding.btnUndo.isEnabled = canUndo
        binding.btnUndo.alpha = if (canUndo) 1f else 0.35f
        binding.btnRedo.isEnabled = canRedo
        binding.btnRedo.alpha = if (canRedo) 1f else 0.35f
        binding.btnIndent.isEnabled = canIndent
        binding.btnIndent.alpha = if (canIndent) 1f else 0.35f
        binding.btnOutdent.isEnabled = canOutdent
        binding.btnOutdent.alpha = if (canOutdent) 1f else 0.35f
    }

    /**
     * Only this path sets RESULT_OK. Leaving any other way keeps the Activity default result,
     * RESULT_CANCELED, with no "result_markdown" extra.
     */
    private fun returnMarkdown(markdown: String) {
        val result = Intent().apply {
            putExtra("result_markdown", markdown)
        }
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * 把 picker 返回的 Uri 缩放后转为 base64 字符串。
     * 宽高均不超过 1200px，并以 JPEG 80% 压缩。
     */
    private fun decodeImageToBase64(uri: Uri): String {
        val source = ImageDecoder.createSource(contentResolver, uri)
        val bitmap = ImageDecoder.decodeBitmap(source) { decoder, info, _ ->
            val maxDim = 1200
            val w = info.size.width
            val h = info.size.height
            // The scale is capped at 1 so small images are never enlarged. For example, 3000x2000
            // gives min(0.4, 0.6, 1) = 0.4, so the target is 1200x800, while 800x600 gives 1 and
            // keeps its size.
            val scale = minOf(maxDim / w.toFloat(), maxDim / h.toFloat(), 1f)
            if (scale < 1f) {
                decoder.setTargetSize((w * scale).toInt(), (h * scale).toInt())
            }
        }
        val stream = ByteArrayOutputStream()
        // JPEG has no alpha channel, so any transparency in the source is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
        // NO_WRAP keeps the output on one line so the data URI contains no line breaks.
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
    }

    override fun onDestroy() {
        // The editor view is torn down before the activity's own destroy runs.
        binding.tiptapEditorView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        // The editor pauses before the activity and resumes after it, so it is only active while
        // the activity is in the resumed state.
        binding.tiptapEditorView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.tiptapEditorView.onResume()
    }
}
