package webview

import android.view.View
import android.webkit.WebChromeClient

/**
 * Page events of a YSStackItemWebView, told to the screen that shows it.
 */
interface StackItemListener {
    fun onPageLoaded()
    fun onTitleChanged(title: String)
    fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?)
    fun onHideCustomView()
}
