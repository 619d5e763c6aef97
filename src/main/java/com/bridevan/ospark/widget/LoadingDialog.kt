/*
 * Shows a centered, untitled dialog on a transparent background, with a tip text and an optional
 * cancel button whose clicks go to listener. binding exists only between onCreateView and
 * onDestroyView. tips can be set at any time: its setter updates the visible text only while the
 * view exists, and onViewCreated applies the stored value later.
 */
package com.bridevan.ospark.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.util2.ViewUtils
import com.bridevan.ospark.databinding.DialogUploadingBinding

/**
 * 类说明：上传时候的提示
 * @param [tips] 提示文字
 * @param [showCancel] 是否显示取消按钮，默认不显示
 */
class LoadingDialog(
    tips: String = "",
    private val showCancel: Boolean = false,
) : DialogFragment() {

    private var binding: DialogUploadingBinding? = null
    var listener: (() -> Unit)? = null

    /**
     * Throws outside the span between onCreateView and onDestroyView, when binding is null.
     */
    private val bind: DialogUploadingBinding
        get() = binding!!

    /**提示文字*/
    var tips = tips
        set(newTips) {
            field = newTips
            // Updates the text only while the view exists; otherwise onViewCreated applies the
            // stored value later.
            binding?.tipsTvLoadingDialog?.text = newTips
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system re-creates is not the one its host holds, so nothing would dismiss it.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.let {
            it.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            it.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            it.window!!.setGravity(Gravity.CENTER)
        }
        binding = DialogUploadingBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Passing -2 for both dimensions gives WRAP_CONTENT, so the window sizes itself to its
        // content.
        dialog?.window?.setLayout(-2, -2)
        // A blank tip keeps whatever text the layout itself sets.
        if (!tips.isBlank()) bind.tipsTvLoadingDialog.text = tips
        if (showCancel) {
            ViewUtils.show(bind.cancelTvLoadingDialog)
        } else {
            ViewUtils.gone(bind.cancelTvLoadingDialog)
        }
        // The click only calls listener; the dialog does not dismiss itself here.
        bind.cancelTvLoadingDialog.setOnClickListener {
            listener?.invoke()
        }
    }
}
