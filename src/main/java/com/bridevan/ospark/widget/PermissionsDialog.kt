/*
 * Shows a centered dialog that cannot be cancelled, with a description text and cancel and confirm
 * buttons, and passes the confirm tap to a listener the caller supplies. The description is
 * written to the saved state and read back in onViewCreated, so it survives re-creation while the
 * listener does not.
 */
package com.bridevan.ospark.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.bridevan.ospark.databinding.FragmentPermissionsDialogBinding

class PermissionsDialog : DialogFragment() {

    private var _binding: FragmentPermissionsDialogBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    var description: String? = null
    /**
     * This must be assigned before the dialog is shown. If it is not assigned, as after the system
     * re-creates the dialog, a confirm tap only dismisses the dialog. Otherwise confirm does not
     * dismiss the dialog itself.
     */
    lateinit var listener: () -> Unit

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_DESCRIPTION, description)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        dialog?.run {
            // requestFeature must run before the dialog content is set, so it is called here
            // rather than in onViewCreated.
            window!!.requestFeature(Window.FEATURE_NO_TITLE)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            window!!.setGravity(Gravity.CENTER)
        }
        // Back presses and outside touches do not close the dialog; only the buttons do.
        isCancelable = false
        _binding = FragmentPermissionsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view tree is not kept alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires the fragment to be shown as a dialog, since dialog and its window are
        // dereferenced with !!.
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // A saved value overrides any description set on the re-created instance.
        if (savedInstanceState != null) {
            description = savedInstanceState.getString(KEY_DESCRIPTION)
        }
        binding.desTvPermissionsDialog.text = description

        binding.cancelBtnPermissionsDialog.setOnClickListener {
            dismiss()
        }

        binding.confirmBtnPermissionsDialog.setOnClickListener {
            if (::listener.isInitialized) listener() else dismiss()
        }
    }

    private companion object {
        const val KEY_DESCRIPTION = "description"
    }
}
