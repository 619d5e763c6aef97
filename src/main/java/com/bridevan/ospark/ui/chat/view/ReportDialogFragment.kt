/*
 * Bottom sheet for choosing a report type and entering optional text. It opens in a loading state,
 * and the host calls showLoading and showReportTypes to fill the list of types, of which at most
 * one can be selected. Submit passes the trimmed text and the selected type to onSubmitListener,
 * and any dismissal calls onCloseListener.
 */
package com.bridevan.ospark.ui.chat.view

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import chat.adapter.ReportTypeAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bridevan.ospark.R
import com.bridevan.ospark.common.bean.ReportTypeData
import com.bridevan.ospark.databinding.FragmentReportDialogBinding
import com.bridevan.ospark.ui.chat.ReportActivity
import app.util2.gone
import app.util2.invisible
import app.util2.show

/**
 * All constructor parameters have defaults, so Kotlin also generates the no-argument constructor
 * the fragment framework uses when it re-creates the sheet; that instance gets the empty default
 * callbacks.
 */
class ReportDialogFragment(
    private val onCloseListener: () -> Unit = {},
    private val onSubmitListener: (String, ReportTypeData) -> Unit = { _, _ -> }
) : BottomSheetDialogFragment() {

    private val adapter: ReportTypeAdapter = ReportTypeAdapter()
    private var binding: FragmentReportDialogBinding? = null

    fun showReportTypes(list: MutableList<ReportTypeData>) {
        // Calls that arrive before onCreateView has created the binding are dropped, not queued,
        // so the host must call these after the view exists.
        if (this.binding == null) {
            return
        }
        adapter.submitList(list)
        binding?.loadingReportDialog?.gone()
        binding?.contentRgReportDialog?.show()
    }

    fun showLoading() {
        if (this.binding == null) {
            return
        }
        binding?.loadingReportDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        // A sheet the system re-creates has lost its callbacks; its host shows a fresh one.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    // Single selection: the tapped type toggles, all others are cleared
    private fun onOptionSelected(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Example: with item 2 selected, tapping item 2 clears it and leaves none selected, while
        // tapping item 3 selects only item 3. The whole list is redrawn because up to two rows
        // change.
        for (i in this.adapter.items.indices) {
            val item = this.adapter.items[i]
            if (i == position) {
                item.isSelect = !item.isSelect
            } else {
                item.isSelect = false
            }
        }
        this.adapter.notifyDataSetChanged()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onSubmitClick(view: View) {
        val item = adapter.items.firstOrNull {
            it.isSelect
        }
        // Submitting needs a selected type; the toast goes through the host activity, which must
        // be a ReportActivity or the cast throws.
        if (item == null) {
            (requireActivity() as ReportActivity).showToast(getString(R.string.please_select_report_type))
            return
        }
        // The text may be empty, and the sheet stays open after submit, leaving dismissal to the
        // caller.
        val content: String = binding!!.reportContentEdtReportDialog.text.toString().trim()
        onSubmitListener.invoke(content, item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window: Window? = dialog.window
            if (window != null) {
                // Let the sheet draw behind a transparent system navigation bar
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        // Inflated without attaching because the fragment adds the returned root itself.
        binding = FragmentReportDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window: Window = dialog!!.window!!
        window.setLayout(-1, -2)
        // invisible keeps the content's space while the loading indicator shows, until
        // showReportTypes swaps them.
        binding!!.contentRgReportDialog.invisible()
        binding!!.loadingReportDialog.show()
        binding!!.reportTypeRlvReportDialog.adapter = adapter
        val layoutManager = FlexboxLayoutManager(requireContext())
        layoutManager.flexDirection = 0
        layoutManager.flexWrap = 1
        layoutManager.justifyContent = 0
        layoutManager.alignItems = 4
        binding!!.reportTypeRlvReportDialog.layoutManager = layoutManager
        adapter.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>, view1: View, position: Int ->
            onOptionSelected(adapter1, view1, position)
        }
        binding!!.closeImgReportDialog.setOnClickListener { onCloseClick(it) }
        binding!!.submitBtnReportDialog.setOnClickListener { v: View ->
            onSubmitClick(
                v
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the close button, a dismissal by the caller after
        // submit, and the one in onCreate for a re-created sheet.
        onCloseListener.invoke()
    }

    companion object {
        fun create(
            onClose: () -> Unit,
            onSubmit: (String, ReportTypeData) -> Unit
        ): ReportDialogFragment {
            return ReportDialogFragment(onClose, onSubmit)
        }
    }
}
