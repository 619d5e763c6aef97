/*
 * Halves the gap onto each inner side of every item; the first and last items get no outer offset.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts the given gap between neighbouring items of a horizontal gallery. */
class GallerySpacingItemDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Integer division: a spacingPx of 9 gives 4 per side, so neighbours end up 8 px apart.
        val half = spacingPx / 2
        outRect.left = if (position == 0) 0 else half
        outRect.right = if (position == state.itemCount - 1) 0 else half
    }
}
