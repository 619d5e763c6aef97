package ui.widget.layout

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.yoga.YogaWidgetNodeParser

/**
 * Widget JSON laid out by the Yoga stand-in behind WidgetRenderer: sizes and positions of the
 * children (density 1: a dp is a pixel, a grid unit 4 px) in a 400 px wide container.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetRendererLayoutTest {

    /** The frames (x, y, width, height) of the root container's children. */
    private fun layOut(json: String): List<List<Int>> {
        val container = LinearLayout(RuntimeEnvironment.getApplication())
        container.orientation = LinearLayout.VERTICAL
        WidgetRenderer.render(YogaWidgetNodeParser.parseWidgetTree(json), container, null)
        container.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        container.layout(0, 0, 400, container.measuredHeight)
        val root = (container.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        return (0 until root.childCount).map { root.getChildAt(it) }.map { listOf(it.left, it.top, it.width, it.height) }
    }

    @Test
    fun rowGrowsItsChildrenByFlexInsidePaddingAndGaps() {
        // Padding 2 units (8 px) each side, gap 1 unit (4 px): 380 px shared 1:2 from a zero basis.
        val frames = layOut("""{"type":"Row","padding":2,"gap":1,"children":[
            {"type":"Box","flex":1,"height":20},{"type":"Box","flex":2,"height":30}]}""")
        assertEquals(listOf(listOf(8, 13, 127, 20), listOf(139, 8, 253, 30)), frames)
    }

    @Test
    fun columnStacksAndStretchesItsChildren() {
        val frames = layOut("""{"type":"Col","gap":2,"children":[
            {"type":"Box","flex":0,"height":20},{"type":"Box","flex":0,"width":50,"height":10}]}""")
        // Stretched across unless a width is given; 8 px apart; the column is as tall as its content.
        assertEquals(listOf(listOf(0, 0, 400, 20), listOf(0, 28, 50, 10)), frames)
    }

    @Test
    fun rowShrinksChildrenThatDoNotFit() {
        // 300 + 200 px in 400: the 100 px missing come off in proportion to their sizes.
        val frames = layOut("""{"type":"Row","children":[
            {"type":"Box","flex":0,"width":300,"height":10},{"type":"Box","flex":0,"width":200,"height":10}]}""")
        assertEquals(listOf(listOf(0, 0, 240, 10), listOf(240, 0, 160, 10)), frames)
    }
}
