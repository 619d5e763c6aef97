package app.click

import android.os.SystemClock
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/** setOnItemClickListener that lets through at most one click per intervalMs (500 ms unless given). */
fun <T : Any> BaseQuickAdapter<T, *>.setOnDebouncedItemClickListener(
    intervalMs: Long = 500L,
    listener: (BaseQuickAdapter<T, *>, View, Int) -> Unit,
) {
    var lastClick = 0L
    setOnItemClickListener { adapter, view, position ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick > intervalMs) {
            lastClick = now
            listener(adapter, view, position)
        }
    }
}
