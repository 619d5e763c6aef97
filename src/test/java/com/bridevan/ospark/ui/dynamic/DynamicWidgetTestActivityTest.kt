/*
 * Renders built-in dynamic styles on the widget test screen and checks layout, action dispatch,
 * JSON editing and value parsing. Each test stores a style id through DynamicStyleManager before
 * opening the screen. The screen renders that style's widget JSON into widget_container and
 * reports the result in tv_render_status. Dispatched actions show as a toast whose custom view
 * carries the text, which toastText reads. Saved overrides replace a style's built-in JSON,
 * whether they come through the editor screen or are saved directly.
 */
package com.bridevan.ospark.ui.dynamic

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.bridevan.ospark.R
import com.bridevan.ospark.ui.chat.waitUntil
import com.bridevan.ospark.ui.dynamic.widget.YogaButtonView
import com.bridevan.ospark.ui.dynamic.widget.YogaIconView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import style.dynamic.DynamicStyleManager

/** The widget test screen renders a built-in style's widget JSON and dispatches its actions. */
@RunWith(RobolectricTestRunner::class)
class DynamicWidgetTestActivityTest {

    /**
     * Depth-first: each parent comes before its children, and the root itself is included.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /**
     * The first button whose label text matches; first throws NoSuchElementException if none does.
     */
    private fun button(root: View, label: String) =
        views(root).filterIsInstance<YogaButtonView>().first { it.labelView.text.toString() == label }

    /**
     * Needs a toast with a custom view holding text_view_title, or the !! throws.
     */
    private fun toastText() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text_view_title)!!.text.toString()

    private fun open(styleId: String): DynamicWidgetTestActivity {
        // Must come before the activity is built, because the screen reads the saved style id when
        // it is created.
        DynamicStyleManager.saveLastStyleId(RuntimeEnvironment.getApplication(), styleId)
        // visible() attaches the window, so the widgets get laid out with real sizes that the
        // width and position checks can use.
        val activity = Robolectric.buildActivity(DynamicWidgetTestActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The status label must show the success text; otherwise the render failed, and the test
        // stops here.
        assertEquals("渲染成功", activity.findViewById<TextView>(R.id.tv_render_status)!!.text.toString())
        return activity
    }

    private val DynamicWidgetTestActivity.widgets: View get() = findViewById<LinearLayout>(R.id.widget_container)!!

    @Test
    fun formIsLaidOutAndItsSubmitCarriesTheFields() {
        val container = open("form").widgets
        // single() also checks that the form holds exactly one text input.
        val input = views(container).filterIsInstance<EditText>().single()
        val book = button(container, "Book")
        // Laid out inside the card: the block button spans the form's width below the input.
        assertTrue(input.width > 0 && book.width == input.width && book.top > input.bottom)
        input.setText("window seat")
        book.performClick()
        // The click dispatches through the main looper, so it is idled before the toast is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The submit action's type with the form's "text" field, as the screen shows a dispatched action.
        assertEquals("booking.submit window seat", toastText())
    }

    @Test
    fun buttonClickDispatchesItsAction() {
        val container = open("showcase").widgets
        button(container, "Like").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The toast shows the action's type followed by its argument, here "like" and "widgets".
        assertEquals("like widgets", toastText())
    }

    @Test
    fun editedJsonIsKeptForTheStyleAndRendered() {
        val screen = open("showcase")
        screen.findViewById<View>(R.id.btn_edit_json)!!.performClick()
        // The edit button starts the editor for a result; the same intent is used below to deliver
        // it.
        val edit = shadowOf(screen).nextStartedActivityForResult.intent
        val editor = Robolectric.buildActivity(DynamicWidgetJsonEditorActivity::class.java, edit).setup().get()
        val json = """{"type":"Col","children":[{"type":"Text","value":"edited"}]}"""
        editor.findViewById<EditText>(R.id.et_json_editor)!!.setText(json)
        editor.findViewById<View>(R.id.save_editor_tv)!!.performClick()
        // Saving sets the result and closes the editor.
        assertTrue(editor.isFinishing)
        // The editor's result intent goes back to the test screen, which re-renders from it.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // Only one TextView remains, so the edited JSON replaced the whole widget tree rather than
        // adding to it.
        assertEquals(listOf("edited"), views(screen.widgets).filterIsInstance<TextView>().map { it.text.toString() })
        // The override now stands for the style in place of its built-in JSON.
        assertEquals(json, DynamicStyleManager.resolveStyleJson(screen, "showcase"))
    }

    @Test
    fun shortHexColoursAndIconSizeTokensAreDrawn() {
        // Saved before the screen opens, so this override is rendered in place of the showcase
        // style.
        DynamicStyleManager.saveOverrideJson(RuntimeEnvironment.getApplication(), "showcase",
            """{"type":"Col","children":[{"type":"Text","value":"red","color":"#f00"},{"type":"Icon","name":"calendar","size":"sm"},
               {"type":"Button","label":"Go","iconStart":"calendar","iconSize":"xs"}]}""")
        val container = open("showcase").widgets
        // "#f00" expands each digit to a pair, giving opaque full red.
        assertEquals(Color.RED, views(container).filterIsInstance<TextView>().first { it.text.toString() == "red" }.currentTextColor)
        // "sm" is 16 dp in the icon size table.
        val icon = views(container).filterIsInstance<YogaIconView>().first { it.parent !is YogaButtonView }
        // minimumWidth is in pixels: 16 dp times density, truncated by toInt.
        assertEquals((16 * icon.resources.displayMetrics.density).toInt(), icon.minimumWidth)
        // A button's iconSize "xs" is 12 dp: the failed load draws the fallback glyph at that side.
        val start = button(container, "Go").iconStartView
        // The icon loads asynchronously; any drawable set means the load has ended.
        waitUntil { start.drawable != null }
        assertEquals((12 * icon.resources.displayMetrics.density).toInt(), start.drawable.intrinsicWidth)
    }
}
