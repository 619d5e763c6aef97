/*
 * A bottom sheet that lets the user pick an image from the gallery or take one with the camera,
 * then routes it by createType. The inpaint and erase_watermark types open ImageRedrawActivity,
 * and expand opens ImageExpandActivity. Any other type uploads the image through the
 * activity-scoped ChatViewModel and waits for attachmentResultLiveData. When returnResultToCaller
 * is set, results come back to the host as its activity result: an editor's OK result through
 * resultLauncher, or the uploaded attachment. Otherwise the editor or ChatActivity is started and
 * the host finishes. Closing the sheet in any way also finishes the host, so the two end together.
 */
package com.bridevan.ospark.ui.agent

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ai.askinput.ChatViewModel
import app.common.FileUtils
import app.common.ImageCompressor
import app.common.MediaChooserHelper
import app.core.UploadLimits
import app.ids.StyleRes
import app.util2.showToast
import chat.adapter.BaseItemAdapter
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.bridevan.ospark.databinding.FragmentSelectImageBinding
import com.bridevan.ospark.ui.chat.ChatActivity
import com.bridevan.ospark.widget.LoadingDialog
import java.io.File

class SelectImageFragment : BottomSheetDialogFragment() {

    /**
     * This is the instance held by the host activity, which is why upload results posted by
     * uploadAttachment reach this fragment's observer.
     */
    private val viewModel: ChatViewModel by activityViewModels()
    /**
     * Holds at most one item: it is cleared and refilled on each successful upload, just before
     * being copied into the outgoing intent.
     */
    private val attachments = mutableListOf<UploadFileResultData>()
    private var _binding: FragmentSelectImageBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private var loadingDialog: LoadingDialog? = null
    /**
     * Local path of the image last sent for upload; onUploadResult copies it into the attachment.
     * It is saved in instance state so it survives recreation while an upload is pending.
     */
    private var imagePath: String = ""
    private var createType: String = ""
    private var createName: String = ""
    private var returnResultToCaller: Boolean = false

    // Media picker helper
    private lateinit var mediaChooserHelper: MediaChooserHelper

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches the CREATED state.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onEditResult)

    companion object {
        private const val ARG_CREATE_TYPE = "arg_create_type"
        private const val ARG_CREATE_NAME = "arg_create_name"
        private const val ARG_RETURN_RESULT_TO_CALLER = "arg_return_result_to_caller"
        private const val STATE_IMAGE_PATH = "state_image_path"

        // Values go into the arguments bundle rather than constructor parameters, so they are
        // restored when the fragment manager recreates the fragment.
        fun newInstance(
            createType: String,
            createName: String,
            returnResultToCaller: Boolean,
        ) = SelectImageFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_CREATE_TYPE, createType)
                putString(ARG_CREATE_NAME, createName)
                putBoolean(ARG_RETURN_RESULT_TO_CALLER, returnResultToCaller)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it is called here rather
        // than in onCreateView.
        setStyle(STYLE_NORMAL, StyleRes.bottomSheet)
        // With no arguments, the defaults stay: empty type and name, and no result returned to the
        // caller.
        arguments?.let { args ->
            createType = args.getString(ARG_CREATE_TYPE).orEmpty()
            createName = args.getString(ARG_CREATE_NAME).orEmpty()
            returnResultToCaller = args.getBoolean(ARG_RETURN_RESULT_TO_CALLER, false)
        }
        // On first creation there is no saved state, so the path starts as an empty string.
        imagePath = savedInstanceState?.getString(STATE_IMAGE_PATH).orEmpty()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_IMAGE_PATH, imagePath)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A transparent window background lets the layout's own background show through. The
        // window also draws the system bar backgrounds instead of using a translucent navigation
        // bar.
        dialog?.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        _binding = FragmentSelectImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Full width, height wrapping the sheet content.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // Initialize title text
        binding.titleTvSelectImage.text = "Select Image"

        // ---- MediaChooserHelper setup ----
        mediaChooserHelper = MediaChooserHelper.create(this).also {
            // The output directory sits under the app's Pictures directory, and the FileProvider
            // authority is built from the package name, e.g. "com.example.fileprovider" for
            // package "com.example".
            it.configure(
                MediaChooserHelper.PermissionConfig(
                    outputDir = FileUtils.getFileDirectory(
                        requireContext(),
                        Environment.DIRECTORY_PICTURES
                    ),
                    maxFileSize = UploadLimits.MAX_UPLOAD_FILE_SIZE.toLong(),
                    compressionConfig = ImageCompressor.CompressionConfig(
                        UploadLimits.MAX_UPLOAD_IMAGE_SIZE.toLong(),
                        1920,
                        1920,
                        80
                    ),
                    fileProviderAuthority = "${requireContext().packageName}.fileprovider",
                )
            )
        }

        // ---- UI click listeners ----
        binding.closeImgSelectImage.setOnClickListener(::onCloseClick)
        binding.galleryLlSelectImage.setOnClickListener(::onGalleryClick)
        binding.cameraLlSelectImage.setOnClickListener(::onCameraClick)

        // ---- Upload result observer ----
        viewModel.attachmentResultLiveData.observe(viewLifecycleOwner, ::onUploadResult)
    }

    // ---------- Click handlers ----------

    private fun onCameraClick(view: View) {
        startCameraCapture()
    }

    private fun onGalleryClick(view: View) {
        startGalleryPick()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    // ---------- Media picker helpers ----------

    private fun startCameraCapture() {
        // Camera and gallery results both end in handleSelectedImage. An error shows a toast, and
        // a cancel leaves the sheet open.
        mediaChooserHelper.takePhoto(callback = object : MediaChooserHelper.MediaListener {
            override fun onFileSelected(file: File, fileType: MediaChooserHelper.MediaType) {
                handleSelectedImage(file.absolutePath)
            }
            override fun onError(error: String) {
                error.showToast()
            }
            override fun onCancelled() {}
        })
    }

    private fun startGalleryPick() {
        mediaChooserHelper.pickFromGallery(callback = object : MediaChooserHelper.MediaListener {
            override fun onFileSelected(file: File, fileType: MediaChooserHelper.MediaType) {
                handleSelectedImage(file.absolutePath)
            }
            override fun onError(error: String) {
                error.showToast()
            }
            override fun onCancelled() {}
        })
    }

    // ---------- After choosing image ----------

    private fun handleSelectedImage(path: String) {
        // For example, type "expand" opens ImageExpandActivity, while "" or any unlisted type
        // falls through to the upload branch.
        when (createType) {
            "inpaint", "erase_watermark" -> {
                val intent = Intent(requireContext(), ImageRedrawActivity::class.java).apply {
                    putExtra("create_type", createType)
                    putExtra("image_path", path)
                    putExtra("image_edit_name", createName)
                    putExtra("extra_return_result_to_caller", returnResultToCaller)
                }
                // When returning a result, the host stays alive until onEditResult forwards the
                // editor's outcome. Otherwise the host is finished at once, which also removes
                // this sheet.
                if (returnResultToCaller) {
                    resultLauncher.launch(intent)
                } else {
                    startActivity(intent)
                    requireActivity().finish()
                }
            }

            "expand" -> {
                val intent = Intent(requireContext(), ImageExpandActivity::class.java).apply {
                    putExtra("image_path", path)
                    putExtra("image_edit_name", createName)
                    putExtra("extra_return_result_to_caller", returnResultToCaller)
                }
                if (returnResultToCaller) {
                    resultLauncher.launch(intent)
                } else {
                    startActivity(intent)
                    requireActivity().finish()
                }
            }

            else -> {
                // Recorded before the upload starts because onUploadResult needs the local path
                // and receives only the server result.
                imagePath = path
                // One dialog is reused across repeated uploads from the same sheet.
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog("Uploading", false)
                }
                loadingDialog?.show(parentFragmentManager, "SelectImageUploadingDialog")

                // The outcome arrives asynchronously through attachmentResultLiveData and is
                // handled by onUploadResult.
                viewModel.uploadAttachment(path, 0)
            }
        }
    }

    // ---------- ActivityResult handler ----------
    // When returning to the caller, forward the edit result and finish the host.
    private fun onEditResult(result: ActivityResult) {
        // A cancelled or failed edit returns here without finishing, so the sheet stays open for
        // another pick.
        if (!returnResultToCaller) return
        if (result.resultCode != Activity.RESULT_OK) return

        requireActivity().setResult(Activity.RESULT_OK, result.data)
        requireActivity().finish()
    }

    // ---------- Upload result handler ----------
    // After upload, either return the attachment to the caller or open ChatActivity with it.

    private fun onUploadResult(result: Result<Any?>) {
        // Null on failure; only read inside the success branch.
        val data = result.getOrNull()

        if (result.isSuccess) {
            val attachment = data as UploadFileResultData
            // The attachment is tagged with the primary card type and the local path recorded in
            // handleSelectedImage before it is passed on.
            attachment.cardType = BaseItemAdapter.TYPE_PRIMARY
            attachment.uploading = 1
            attachment.localPath = imagePath

            attachments.clear()
            attachments.add(0, attachment)

            // The caller receives "edit" as the params type, the create type as the edit type, and
            // the attachment list under chat_attachment.
            if (returnResultToCaller) {
                val resultIntent = Intent().apply {
                    putExtra(
                        "agent_params_type", "edit"
                    )
                    putExtra("agent_edit_type", createType)

                    if (attachments.isNotEmpty()) {
                        putParcelableArrayListExtra(
                            "chat_attachment",
                            ArrayList(attachments),
                        )
                    }
                }
                requireActivity().setResult(Activity.RESULT_OK, resultIntent)
            } else {
                // Without a caller to return to, ChatActivity opens with the image agent key, an
                // empty question, the edit params and the attachment.
                val intent = Intent(
                    requireContext(),
                    ChatActivity::class.java
                )

                val bundle = Bundle()
                bundle.putString(
                    "agent_key",
                    "image_agent"
                )
                bundle.putString("ask_content", "")
                bundle.putString("agent_params_type", "edit")
                bundle.putString("agent_edit_type", createType)

                if (attachments.isNotEmpty()) {
                    bundle.putParcelableArrayList(
                        "chat_attachment",
                        ArrayList(attachments),
                    )
                }

                intent.putExtras(bundle)
                requireActivity().startActivity(intent)
            }
            // Both branches close the loading dialog and finish the host; finishing also tears
            // down this sheet.
            loadingDialog?.dismiss()
            requireActivity().finish()
        }

        // On failure the loading dialog closes and the sheet stays open for a retry. The toast
        // only appears when the exception has a message.
        if (result.exceptionOrNull() != null) {
            loadingDialog?.dismiss()
            result.exceptionOrNull()?.message?.let { it.showToast() }
        }
    }

    /**
     * The close button, a swipe down, back, or any dismiss() call all end the host activity here.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.finish()
    }

    override fun onDestroyView() {
        // The helper is assigned in onViewCreated, so this check avoids an
        // UninitializedPropertyAccessException if the view is destroyed before that ran.
        if (::mediaChooserHelper.isInitialized) mediaChooserHelper.release()
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // lives on.
        _binding = null
        super.onDestroyView()
    }
}
