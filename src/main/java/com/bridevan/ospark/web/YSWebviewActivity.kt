/*
 * Loads the page named by the "url" intent extra into a YSStackItemWebView placed in the layout's
 * content view, and closes at once if that extra is null or empty. The web view reports events
 * through the inner WebviewListener. On a title change the listener retitles the activity. On a
 * fullscreen custom-view request it lays that view over the root view and hides the system bars.
 * customView and customViewCallback are the state that the listener and onKeyDown share: while a
 * custom view is shown, Back dismisses it first. Otherwise Back, like the action bar's left
 * button, steps back in web history before the activity is left.
 */
package com.bridevan.ospark.web

import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.databinding.ActivityWebviewBinding
import webview.StackItemListener

class YSWebviewActivity : BaseActivity<ActivityWebviewBinding>() {

    var url: String? = null
    /**
     * Created in onPreInit and used by onPostInit, onInitObservers and onKeyDown, so onPreInit
     * must run before them or the lateinit access throws.
     */
    private lateinit var ysStackItemWebView: YSStackItemWebView

    /**
     * Non-null exactly while a fullscreen custom view from the page is attached to rootView;
     * onKeyDown checks it to decide what Back does.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * Held as one instance so that onKeyDown can call its onHideCustomView and reuse the same
     * teardown.
     */
    private val stackItemListener = WebviewListener()

    override fun isPortraitOnly() = false

    override fun onPreInit() {
        ysStackItemWebView = YSStackItemWebView(this)
        binding.contentView.run {
            addView(ysStackItemWebView)
        }
    }

    override fun onPostInit() {
        url = intent?.getStringExtra("url")
        // Null and empty URLs both end the activity; the return keeps loadUrl2 from running with
        // that value.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        ysStackItemWebView.loadUrl2(url!!)
    }

    override fun onInitViews() {}

    override fun getInsetsTarget() = binding.rootView

    override fun onInitObservers() {
        ysStackItemWebView.setYsStackItemWebViewListener(stackItemListener)
        // A false result from goBack means no history step was taken, so the left button closes
        // the page instead.
        actionBarView?.setLeftButtonClickListener {
            if (!ysStackItemWebView.goBack()) {
                finish()
            }
        }
        binding.closeImageView.setOnClickListener {
            finish()
        }
    }

    override fun showProgress() {}

    private fun setSystemBarsHidden(hidden: Boolean) {
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        if (hidden) {
            windowInsetsController.hide(
                WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars()
            )
            // Hidden bars reappear briefly on a swipe from the screen edge instead of staying
            // shown.
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            windowInsetsController.show(
                WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars()
            )
        }
    }

    inner class WebviewListener : StackItemListener {

        override fun onPageLoaded() {}

        override fun onTitleChanged(title: String) {
            this@YSWebviewActivity.title = title
        }

        override fun onShowCustomView(
            icustomView: View?,
            icustomViewCallback: WebChromeClient.CustomViewCallback?
        ) {
            customView = icustomView
            customViewCallback = icustomViewCallback
            if (customView != null) {
                // Passing -1 for both width and height gives MATCH_PARENT, so the custom view
                // fills the root view over the page.
                binding.rootView.addView(customView, -1, -1)
                setSystemBarsHidden(hidden = true)
            }
        }

        override fun onHideCustomView() {
            if (customView != null) {
                binding.rootView.removeView(customView)
                customView = null
                // Tells the web content that its custom view is gone; the null check above makes a
                // second hide call do nothing.
                customViewCallback?.onCustomViewHidden()
                customViewCallback = null
                setSystemBarsHidden(hidden = false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // Back first leaves a custom view, then steps back in web history, and only when neither
        // applies falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                stackItemListener.onHideCustomView()
                return true
            } else if (ysStackItemWebView.goBack()) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
