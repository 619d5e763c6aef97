/*
 * Adapts a list adapter's item-click callback to a plain Kotlin function taking the adapter, the
 * clicked view and the position.
 */
package app.ui.recycler

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/** Item-click wiring for the app's list adapters. */
object RecyclerHelper {
    fun <T : Any> setItemClickListener(
        adapter: BaseQuickAdapter<T, *>,
        listener: (BaseQuickAdapter<T, *>, View, Int) -> Unit,
    ) {
        adapter.setOnItemClickListener { clicked, view, position -> listener(clicked, view, position) }
    }
}
