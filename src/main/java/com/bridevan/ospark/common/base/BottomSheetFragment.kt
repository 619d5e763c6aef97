package com.bridevan.ospark.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** Content of a BottomSheetActivity, built from its view binding's inflate function. */
abstract class BottomSheetFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : Fragment() {

    /** Told when the content changes its height, so the sheet can follow. */
    interface BottomSheetCallback {
        fun onBottomSheetSizeChange()
    }

    private var _binding: VB? = null
    val binding: VB get() = _binding ?: throw IllegalStateException("binding is null")

    /** The host sheet, when the fragment sits in one. */
    val bottomSheetCallback: BottomSheetCallback? get() = activity as? BottomSheetCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    open fun initView(view: View) {
    }
}
