/*
 * Checks the Markdown editor screen's exchange with its web page. The activity loads a page
 * defining window.editorAPI into a WebView. The test plays the page by calling the NativeBridge
 * postMessage method with JSON messages, and the activity answers by evaluating script in the
 * page. Order matters: editorReady comes first, so the initial content is sent. A selectionChanged
 * message then sets the toolbar, and Done asks for Markdown, which arrives JSON-encoded through
 * the evaluate callback.
 */
package com.bridevan.ospark.ui.editor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Robolectric's WebView runs no script: the page's side is played by calling the bridge it posts to. */
@RunWith(RobolectricTestRunner::class)
class MdEditorActivityTest {
    @Test
    fun theEditorReturnsTheMarkdownOfWhatWasTyped() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MdEditorActivity::class.java)
            .putExtra("initial_content", "Draft").putExtra("title", "Note")
        val activity = Robolectric.buildActivity(MdEditorActivity::class.java, intent).setup().get()
        val page = shadowOf(activity.binding.tiptapEditorView.getChildAt(0) as WebView)
        assertTrue(page.lastLoadDataWithBaseURL.data.contains("window.editorAPI = {"))
        val bridge = page.getJavascriptInterface("NativeBridge")
        // Reflection calls the interface object's method without needing its class at compile
        // time; setAccessible allows the call even if the method is not public.
        val post = bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }
        // Idles the main looper after each message, because the bridge's handling runs there.
        fun fromPage(json: String) = post.invoke(bridge, json).also { shadowOf(Looper.getMainLooper()).idle() }

        fromPage("""{"type":"editorReady","payload":null}""")
        // The initial_content extra is sent to the page as a JSON string literal.
        assertEquals("window.editorAPI.setContent(\"Draft\")", page.lastEvaluatedJavascript)
        val marks = listOf("italic", "underline", "strike", "code", "h1", "h2", "h3", "bulletList", "orderedList",
            "taskList", "blockquote", "codeBlock", "canUndo", "canIndent", "canOutdent").joinToString("") { "\"$it\":false," }
        // Every flag except bold and canRedo is false. The bold button must then be selected, and
        // undo disabled because canUndo is false.
        fromPage("""{"type":"selectionChanged","payload":{$marks"bold":true,"canRedo":true}}""")
        assertTrue(activity.binding.btnBold.isSelected)
        assertFalse(activity.binding.btnUndo.isEnabled)

        activity.binding.btnDoneMdEditor.performClick()
        assertEquals("window.editorAPI.getMarkdown()", page.lastEvaluatedJavascript)
        // evaluateJavascript returns its value JSON-encoded, so the activity must unquote it and
        // turn \n and \" back into a newline and a quote.
        page.lastEvaluatedJavascriptCallback.onReceiveValue("\"# Note\\n\\n**Draft** and \\\"more\\\"\"")
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("# Note\n\n**Draft** and \"more\"", shadowOf(activity).resultIntent.getStringExtra("result_markdown"))
        assertTrue(activity.isFinishing)
    }
}
