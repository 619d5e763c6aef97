/*
 * Bottom sheet offering gallery, camera and close actions, each forwarded to a lambda supplied
 * through create. Gallery and camera taps leave the sheet open, while the close button and any
 * other dismissal run onCloseListener from onDismiss. The binding exists from onCreateView on, and
 * onViewCreated wires the clicks to it.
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
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ids.StyleRes
import com.bridevan.ospark.databinding.FragmentImageRecognitionDialogBinding

/**
 * Every parameter has a default, so the fragment can also be built with no arguments, which leaves
 * all callbacks as no-ops.
 */
class ImageRecognitionDialog (
    private val onCloseListener: () -> Unit = {},
    private val onGalleryListener: () -> Unit = {},
    private val onCameraListener: () -> Unit = {},
    private val title: String = "",
) : BottomSheetDialogFragment() {

    private var _binding: FragmentImageRecognitionDialogBinding? = null

    // Throws if read before onCreateView has set the binding.
    private val binding get() = _binding!!

    companion object {
        fun create(
            onClose: () -> Unit,
            onGallery: () -> Unit,
            onCamera: () -> Unit,
            title: String = "",
        ) = ImageRecognitionDialog(onClose, onGallery, onCamera, title)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clears translucent navigation and lets the window draw the system bar backgrounds; the
        // transparent window background leaves only the layout's own background visible.
        dialog?.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        _binding = FragmentImageRecognitionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.apply {
            // Full width, with the height fitted to the content.
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )

        }
        // A blank title keeps whatever text the layout already shows.
        if (title.isNotBlank()) {
            binding.titleTvImageRecognitionDialog.text = title
        }

        binding.closeImgImageRecognitionDialog.setOnClickListener {
            // Dismissing is enough here, because onDismiss then calls onCloseListener.
            dismiss()
        }

        binding.galleryLlImageRecognitionDialog.setOnClickListener {
            onGalleryListener.invoke()
        }

        binding.cameraLlImageRecognitionDialog.setOnClickListener {
            onCameraListener.invoke()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on each dismissal, whether from the close button or any other way the sheet goes
        // away, so the host hears of every one.
        onCloseListener.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied here, before the dialog itself is built.
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.THEME)
        // A sheet the system re-creates has lost its callbacks; its host shows a fresh one.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }
}
