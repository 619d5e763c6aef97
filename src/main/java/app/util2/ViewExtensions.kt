package app.util2

import android.content.Context
import android.view.View

// Kotlin forms of the ViewUtils / ToastUtils helpers, as the Kotlin callers write them.

fun View.gone() = ViewUtils.gone(this)

fun View.show() = ViewUtils.show(this)

fun View.visible() = ViewUtils.show(this)

fun View.invisible() = ViewUtils.invisible(this)

fun Context.dpToPx(dp: Float): Int = ViewUtils.dpToPx(this, dp)

fun Context.dpToPxFloat(dp: Float): Float = ViewUtils.dpToPxFloat(this, dp)

/** Runs onClick at most once per intervalMs (500 ms unless given). */
fun View.setThrottledClickListener(intervalMs: Long = 500L, onClick: (View) -> Unit) =
    ViewUtils.setThrottledClickListener(this, intervalMs, onClick)

fun String.toast() = ToastUtils.showToast(this)

fun String.showToast() = ToastUtils.showToast(this)
