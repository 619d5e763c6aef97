/*
 * Gives fragments a base that inflates a view binding for each view lifecycle, runs setup hooks in
 * onViewCreated and reacts to a view model taken from the host activity. The hooks run as
 * onPreInit, onInitData, onInitViews, onInitListeners and onInitObservers. Observers of loading
 * and error follow, tied to the view lifecycle. Optional top and bottom views receive inset
 * padding, and the bottom one includes the keyboard.
 */
package com.bridevan.ospark.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import app.base.BaseViewModel

import app.util2.BindingUtils
import app.util2.gone
import app.util2.visible

import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    private val className: String = this::class.java.simpleName
    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span it throws
     * IllegalStateException.
     */
    val binding: VB get() = _binding ?: throw IllegalStateException("binding is null")
    /**
     * Scoped to the host activity's store, so the activity and any fragment asking for the same
     * class share one instance.
     */
    open val viewModel: BaseViewModel by activityViewModels()
    var progressBar: ProgressBar? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the fragment framework adds the returned root to the
        // container.
        _binding = BindingUtils.inflateFragmentBinding(this, inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed, since the fragment
        // itself can outlive them on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onPreInit()
        onInitData()
        onInitViews()
        onInitListeners()
        onInitObservers()

        // The view's lifecycle owns these observers, so they are removed at onDestroyView.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            handleLoading(loading)
        }
        viewModel.error.observe(viewLifecycleOwner) { message ->
            showMessage(message)
        }
        getTopInsetsView()?.let {
            // System bar insets become the top view's padding on every side.
            ViewCompat.setOnApplyWindowInsetsListener(it, ::applySystemBarsInsets)
        }
        getBottomInsetsView()?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, ::applyImeInsets)
        }
    }

    open fun hideProgress() {
        if (progressBar != null) {
            progressBar?.gone()
        }
    }

    open fun onPreInit() {
    }

    open fun getTopInsetsView(): View? {
       return null
    }
    open fun getBottomInsetsView(): View? {
        return null
    }

    open fun onInitData() {
    }

    open fun onInitViews() {
    }

    open fun onInitObservers() {
    }

    /** Click and other listeners; runs right after onInitViews. */
    open fun onInitListeners() {
    }

    open fun showProgress() {

    }

    private fun handleLoading(loading: Boolean) {
        if (loading) {
            // As in BaseActivity, showProgress may create the bar; if the bar is still null
            // afterwards, nothing is shown.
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
        if (message.isNotEmpty()) {
            showToast(message)
        }
    }

    fun showToast(message: String?) {
        // requireContext throws if the fragment is not attached; the error observer only calls
        // this while the view exists.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun applySystemBarsInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Use the insets as the view's padding
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            systemBars.bottom
        )
        return insets
    }

    /**
     * The combined type mask gives the larger of the two insets on each side. Example: a keyboard
     * at 800 px over a 48 px navigation bar gives 800 px of bottom padding.
     */
    private fun applyImeInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Use the insets as the view's padding
        val systemBars = insets.getInsets(
            WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.ime()
        )
        v.setPadding(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            systemBars.bottom
        )
        return insets
    }


}
