/*
 * Collects a pasted link in a bottom sheet and reports the outcome through the two callbacks
 * passed to the constructor, usually via Factory.create. onCreate applies the sheet style,
 * onCreateView makes the window background transparent and inflates the binding, and onViewCreated
 * widens the sheet and wires both buttons. The close button only calls dismiss, so closing always
 * reaches onCloseListener through onDismiss. Summarize never dismisses the sheet, so closing it
 * after a confirm is left to the listener.
 */
package com.bridevan.ospark.ui.agent

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bridevan.ospark.databinding.FragmentYouTuBeDialogBinding
import app.ids.StyleRes
import app.util2.ToastUtils

/**
 * Bottom sheet that asks for a YouTube URL.
 *
 * @param onCloseListener called whenever the sheet is dismissed.
 * @param onConfirmListener receives the trimmed text the user pasted.
 */
class YouTuBeDialog(
    private val onCloseListener: () -> Unit = {},
    private val onConfirmListener: (String) -> Unit = {}
) : BottomSheetDialogFragment() {

    private var _binding: FragmentYouTuBeDialogBinding? = null
    // Throws if read before onCreateView has set _binding.
    val binding: FragmentYouTuBeDialogBinding
        get() = _binding!!

    companion object Factory {
        fun create(onClose: () -> Unit, onConfirm: (String) -> Unit): YouTuBeDialog {
            return YouTuBeDialog(onClose, onConfirm)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Replaces the window background with a transparent drawable, so only the inflated layout
        // is drawn.
        dialog?.window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        _binding = FragmentYouTuBeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the sheet span the full screen width while its height follows the content.
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )

        binding.closeImgYouTuBeDialog.setOnClickListener {
            onCloseClicked()
        }

        binding.summarizeBtnYouTuBeDialog.setOnClickListener {
            onSummarizeClicked()
        }
    }

    /**
     * Runs for every dismissal, including the close button, and reports it via onCloseListener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onCloseListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment only applies a style set before its dialog is built, which happens after
        // onCreate.
        setStyle(STYLE_NORMAL, StyleRes.BottomSheetDialogStyle)
        // A sheet the system re-creates has lost its callbacks; its host shows a fresh one.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun onSummarizeClicked() {
        val pasteText = binding.pasteEdtYouTuBeDialog.text.toString().trim()

        if (pasteText.isNotBlank()) {
            onConfirmListener(pasteText)
        } else {
            ToastUtils.showToast("Please paste a YouTube URL")
        }
    }
}
