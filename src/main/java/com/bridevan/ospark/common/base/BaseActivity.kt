/*
 * Gives activities a base that inflates a view binding, runs a fixed series of setup hooks and
 * reacts to a view model. onCreate draws edge to edge, locks portrait by default and inflates the
 * binding. It then calls onPreInit, onInitData, onPostInit, onInitObservers, onInitViews and
 * onInitListeners in that order, and only then observes loading and error. Loading toggles
 * progressBar, which a subclass supplies, and errors become toasts.
 */
package com.bridevan.ospark.common.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.bridevan.ospark.common.ActionBarView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import app.imageload.AppUtils

import app.ids.LayoutIds
import app.ids.ResourceIds

import app.base.BaseViewModel

import app.util2.BindingUtils
import app.util2.ToastUtils
import app.util2.gone
import app.util2.visible

import th.ActivityStack

import androidx.viewbinding.ViewBinding

open class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    val className: String = this::class.java.simpleName
    /**
     * Set in initBinding during onCreate; reading it earlier throws, which is why every setup hook
     * runs after initBinding.
     */
    lateinit var binding: VB
    open val viewModel: BaseViewModel by viewModels()
    /**
     * Found by id in the inflated layout, so it stays null when the layout has none; the setTitle
     * overrides and the back button rely on it.
     */
    var actionBarView: ActionBarView? = null
        private set

    private var toast: Toast? = null
    private var toastText: TextView? = null
    /**
     * Nothing here assigns it; handleLoading and hideProgress act only once a subclass has set it,
     * for example from showProgress.
     */
    var progressBar: ProgressBar? = null

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // A null title shows as an empty string on the action bar view.
        actionBarView?.setTitle(title?.toString() ?: "")
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        actionBarView?.setTitle(getString(titleId))
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun lockPortrait() {
        try {
            // Any exception is swallowed, leaving the current orientation in place.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: java.lang.Exception) {
            //ignore
        }
    }

    open fun isPortraitOnly(): Boolean {
        return true
    }

    open fun onPreInit() {
    }

    open fun onPostInit() {
    }

    open fun onInitObservers() {
    }

    open fun onInitViews() {
    }

    /** Data loading; runs after onPreInit, as in BaseFragment. */
    open fun onInitData() {
    }

    /** Click and other listeners; runs after the views are set up. */
    open fun onInitListeners() {
    }

    fun initBinding() {
        binding = BindingUtils.inflateActivityBinding(this, layoutInflater)
        setContentView(binding.root)

        actionBarView = binding.root.findViewById(ResourceIds.action_bar_view)
        // The left button finishes the activity; the clicked view is ignored.
        actionBarView?.setLeftButtonClickListener { closeOnClick(it) }
    }

    open fun showProgress() {

    }

    fun hideProgress() {
        if (progressBar != null) {
            progressBar?.gone()
        }
    }

    fun showToast(message: String?) {
        // Any failure while inflating or showing is ignored, so no toast appears.
        try {
            // Built once and reused, so later calls only replace the text; it sits 180 dp above
            // the bottom edge.
            if (toast == null) {
                val layout: View =
                    layoutInflater.inflate(LayoutIds.layout_custom_toast, null)
                toastText = layout.findViewById(ResourceIds.tv_toast_message)
                toast = Toast(applicationContext)
                toast!!.view = layout
                toast?.setGravity(
                    Gravity.BOTTOM,
                    0,
                    AppUtils.dpToPx(applicationContext, 180f)
                )
                toast?.duration = Toast.LENGTH_SHORT
            }
            toastText?.text = message
            toast?.show()
        } catch (ex: java.lang.Exception) {
            //ignore
        }
    }

    open fun getInsetsTarget(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars; the insets listener below then pads the target
        // view to keep it clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        ActivityStack.addActivity(this)
        // isPortraitOnly returns true unless overridden, so portrait is the default.
        if (isPortraitOnly()) {
            lockPortrait()
        }
        initBinding()
        // The order differs from BaseFragment: observers are set up before views and listeners,
        // and onPostInit exists only here.
        onPreInit()
        onInitData()
        onPostInit()
        onInitObservers()
        onInitViews()
        onInitListeners()

        // Bound to this activity's lifecycle; true shows progress, false hides it, and a non-empty
        // error becomes a toast.
        viewModel.loading.observe(this) { loading ->
            handleLoading(loading)
        }
        viewModel.error.observe(this) { message ->
            showMessage(message)
        }
        // Apply window insets as padding to the insets target view
        getInsetsTarget()?.let { target ->
            ViewCompat.setOnApplyWindowInsetsListener(target) { view, insets ->
                applySystemBarsInsets(view, insets)
            }
        }
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.removeActivity(this)
    }

    fun handleLoading(loading: Boolean) {
        if (loading) {
            // showProgress gets one chance to create the bar when none exists. Example: a first
            // true with no bar calls showProgress; a later true with the bar now set only makes it
            // visible if it is GONE.
            if (progressBar == null) {
                showProgress()
            }
            if (progressBar != null && progressBar!!.visibility == View.GONE) {
                progressBar!!.visible()
            }
        } else {
            hideProgress()
        }
    }

    protected fun showMessage(message: String) {
        // Empty strings are skipped, so a cleared error value shows no toast.
        if (message.isNotEmpty()) {
            ToastUtils.showToastInContext(message, this)
        }
    }

    private fun applySystemBarsInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Use the insets as the view's padding
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        // Returned unconsumed, so child views still receive the same insets.
        return insets
    }

    private fun closeOnClick(view: View) {
        finish()
    }
}
