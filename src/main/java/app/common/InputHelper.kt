/*
 * Wraps system services for text input: it copies plain text to the clipboard and reports success,
 * and it hides or shows the soft keyboard for an activity or a single view.
 */
package app.common

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 输入处理辅助类
 * 
 * 功能：
 * - 软键盘显示控制
 * - 文本复制到剪贴板
 */
object InputHelper {
    /**
     * 复制到剪贴板
     */
    fun copyToClipboard(context: Context, text: String, label: String = "text"): Boolean {
        // Any exception, such as a failed service cast, makes the result false.
        return try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(label, text)
            clipboard.setPrimaryClip(clip)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard(activity: Activity) {
        // If nothing has focus, a new View stands in, but it is not attached, so its window token
        // is null.
        val view = activity.currentFocus ?: View(activity)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
    /**
     * 隐藏键盘（通过 View）
     */
    fun hideKeyboardFromView(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 显示键盘
     */
    fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is requested first so the input method targets this view; SHOW_IMPLICIT marks the
        // request as not made explicitly by the user.
        view.requestFocus()
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
