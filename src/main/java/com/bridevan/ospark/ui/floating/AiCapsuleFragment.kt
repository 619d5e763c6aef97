/*
 * Hosts a floating input capsule that offers suggestions about a captured screen and hands
 * questions off to the chat screen. When the fragment's arguments carry a ScreenObservation with a
 * screenshot path, onInitData shows the loading view and asks the ViewModel to upload it and fetch
 * suggestions. Three observers then drive the list: loading2 swaps in the loading view,
 * suggestions fills the list, and the uploaded screenshot is added to the input as an attachment.
 * Sending text starts ChatActivity and finishes the host activity, while a suggestion that
 * navigates finishes it one second later.
 */
package com.bridevan.ospark.ui.floating

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ai.askinput.AskInputViewModel
import app.assistant.ScreenSuggestionViewModel
import app.common.AppNavigator
import app.common.FileUtils
import app.common.ImageCompressor
import app.common.InputHelper
import app.common.MediaChooserHelper
import app.core.UploadLimits
import app.ids.AppStrings
import app.ids.LayoutIds
import app.selronia.recent.SuggestionAdapter
import com.bridevan.ospark.common.base.BaseFragment
import com.bridevan.ospark.common.bean.SearchSuggestionItem
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.bridevan.ospark.databinding.FragmentAiCapsuleBinding
import com.bridevan.ospark.ui.chat.AskInputView
import com.bridevan.ospark.ui.chat.ChatActivity
import com.bridevan.ospark.ui.screen.assistant.ScreenObservation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import json.JsonListUtils

class AiCapsuleFragment : BaseFragment<FragmentAiCapsuleBinding>() {

    private val capsuleViewModel: ScreenSuggestionViewModel by viewModels()
    private val askInputViewModel: AskInputViewModel by viewModels()
    private lateinit var mediaChooserHelper: MediaChooserHelper
    /**
     * Stays true once the first non-null upload result is attached, so a repeated delivery of the
     * uploaded screenshot does not add it again; it lives on the fragment instance, not the view.
     */
    private var attachmentAdded = false
    private val suggestionAdapter = SuggestionAdapter()

    override val viewModel: ScreenSuggestionViewModel
        get() = capsuleViewModel

    /**
     * Created on first access and then reused, so the adapter's empty view can be switched back
     * and forth between this view and the loading view without inflating again; first access needs
     * an attached context.
     */
    private val emptyStateView by lazy {
        createEmptyView()
    }

    private val loadingStateView by lazy {
        createLoadingView()
    }

    private fun createEmptyView(): View {
        val root = FrameLayout(requireContext())
        return layoutInflater.inflate(LayoutIds.EMPTY_STATE, root, false)
    }

    private fun createLoadingView(): View {
        val root = FrameLayout(requireContext())
        return layoutInflater.inflate(LayoutIds.LOADING_STATE, root, false)
    }

    /**
     * The text and attachments from the send listener are not passed on; sendMessage reads both
     * again from the input view.
     */
    private fun AiCapsuleFragment.onSendClicked() {
        sendMessage()
    }

    override fun onPreInit() {

        suggestionAdapter.emptyView = emptyStateView
        suggestionAdapter.setShowEmpty(true)
        binding.suggestRlvAiCapsule.layoutManager =
            LinearLayoutManager(requireContext())
        binding.suggestRlvAiCapsule.adapter = suggestionAdapter
        // With no item animator, replacing the whole list swaps rows without change animations.
        binding.suggestRlvAiCapsule.itemAnimator = null
        setupMediaChooser()
    }


    override fun onInitObservers() {
        // Only a true value has an effect; false or null leaves the loading view in place until
        // handleSuggestions receives an empty or null list.
        viewModel.loading2.observe(viewLifecycleOwner) {
            handleLoadingState(it)
        }

        viewModel.suggestions.observe(viewLifecycleOwner) {
            handleSuggestions(it)
        }

        viewModel.getUploadedScreenshot().observe(viewLifecycleOwner) {
            handleUploadResult(it)
        }
    }

    override fun onInitViews() {
        binding.askInputViewAiCapsule.setOnSendClickListener(object : AskInputView.OnSendClickListener {
            override fun onSendClick(text: String, attachments: List<UploadFileResultData>) {
                onSendClicked()
            }
        })
        suggestionAdapter.setOnSuggestionClick { item ->
            handleSuggestionClick(item)
        }
    }

    private fun setupMediaChooser() {
        mediaChooserHelper = MediaChooserHelper.create(this)
        // Files above the upload size limit and image compression settings are applied by the
        // helper; the authority is built from the package name at runtime.
        mediaChooserHelper.configure(
            config = MediaChooserHelper.PermissionConfig(
                outputDir = FileUtils.getFileDirectory(requireContext()),
                maxFileSize = UploadLimits.MAX_UPLOAD_FILE_SIZE.toLong(),
                compressionConfig = ImageCompressor.CompressionConfig(
                    UploadLimits.MAX_UPLOAD_IMAGE_SIZE.toLong(),
                    1920,
                    1920,
                    80
                ),
                fileProviderAuthority = "${requireContext().packageName}.fileprovider"
            )
        )

        // The input view gets the helper configured above, so configure must run before this
        // binding.
        binding.askInputViewAiCapsule.bindViewModel(askInputViewModel, viewLifecycleOwner, mediaChooserHelper)
        binding.askInputViewAiCapsule.setConfig(
            AskInputView.Config(
                contentType = AskInputView.ContentType.ALL,  // 支持所有类型内容
                placeholder = getString(AppStrings.ASK_INPUT_HINT),
                cornerRadius = 0f
            )
        )
    }

    /**
     * The attachment list is put in the bundle only when it is non-empty, so ChatActivity gets no
     * attachment key for a text-only question.
     */
    private fun launchChat(text: String, attachments: List<UploadFileResultData>) {
        val intent = Intent(requireContext(), ChatActivity::class.java)
        val bundle = Bundle().apply {
            putString("agent_key", "super_agent")
            putString("ask_content", text)
            if (attachments.isNotEmpty()) {
                putParcelableArrayList("chat_attachment", ArrayList(attachments))
            }
        }
        intent.putExtras(bundle)
        requireActivity().startActivity(intent)
    }

    /**
     * API 33 and later use the typed getParcelable; older versions use the deprecated untyped one.
     * Returns null when there are no arguments or newInstance was given null.
     */
    fun getScreenObservation(): ScreenObservation? {
        return arguments?.let { args ->
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(
                    ARG_SCREEN_RESULT,
                    ScreenObservation::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable(ARG_SCREEN_RESULT)
            }
        }
    }

    private fun handleSuggestions(suggestions: List<SearchSuggestionItem>?) {
        // 如果正在显示 loading2，则完全忽略 suggestions
        if (viewModel.loading2.value == true) {
            return
        }
        // A null or empty list puts the empty-state view back in place of the loading view, and
        // the replaceItems call below then shows it.
        if (suggestions.isNullOrEmpty()) {
            suggestionAdapter.emptyView = emptyStateView
        }
        suggestionAdapter.replaceItems(suggestions.orEmpty())
    }

    private fun handleUploadResult(result: UploadFileResultData?) {
        // Only the first non-null result is added; later results are ignored for the rest of this
        // fragment instance.
        if (result != null && !attachmentAdded) {
            attachmentAdded = true
            binding.askInputViewAiCapsule.addAttachment(result)
        }
    }


    private fun handleSuggestionClick(item: SearchSuggestionItem) {
        val navigated = openSuggestionUrl(item)
        if (navigated) {
            // Runs in lifecycleScope, so the delayed finish is cancelled if the fragment is
            // destroyed within the second.
            lifecycleScope.launch {
                delay(1000L)
                requireActivity().finish()
            }
        }
    }

    private fun handleLoadingState(show: Boolean?) {
        if (show == true) {
            suggestionAdapter.emptyView = loadingStateView
            suggestionAdapter.replaceItems(emptyList())
        }
    }

    override fun onInitData() {
        getScreenObservation()?.let { observation ->
            // 只有当截屏路径不为空时才显示 loading 和调用 API
            if (!observation.screenshotPath.isNullOrEmpty()) {
                // 显示 loading 状态
                suggestionAdapter.emptyView = loadingStateView
                suggestionAdapter.replaceItems(emptyList())

                // upload screenshot and fetch suggestions via ViewModel
                viewModel.uploadScreenshotAndFetchSuggestions(observation)
            }
        }
    }

    private fun sendMessage() {
        val input = binding.askInputViewAiCapsule
        // The keyboard is hidden before the blank check, so it closes even when nothing is sent.
        InputHelper.hideKeyboardFromView(input)
        val text = input.inputText.trim()
        if (text.isBlank()) {
            return
        }

        val attachments = input.attachments
        // Sends only when there are no attachments or every attachment has isUploading other than
        // 0; for example, one attachment at 1 and another at 0 makes the method return without
        // sending, keeping the input as it was.
        if (attachments.isEmpty() || attachments.all { it.isUploading != 0 }) {
            launchChat(text, attachments)
            input.resetInput()
            requireActivity().finish()
        }


    }


    /**
     * Returns false for a missing action, a type other than open.url, a missing payload or an
     * empty list. The payload is read as a JSON string list: ["a","b","c"] gives primary "a" and
     * fallbacks ["b","c"]. The navigator's result decides whether the activity is finished.
     */
    private fun openSuggestionUrl(item: SearchSuggestionItem): Boolean {
        val action = item.action ?: return false
        if (action.type != "open.url") return false
        val payload = action.payload ?: return false
        val targets = JsonListUtils.toStringList(payload)
        if (targets.isEmpty()) return false
        val primary = targets.first()
        val fallbacks = targets.drop(1)
        InputHelper.hideKeyboard(requireActivity())
        return AppNavigator
            .handleActionsIfLoggedIn(requireContext(), primary, fallbacks)
    }

    companion object {
        private const val ARG_SCREEN_RESULT = "arg_screen_result"

        /**
         * A null result leaves the bundle empty, so getScreenObservation returns null and
         * onInitData loads nothing.
         */
        fun newInstance(result: ScreenObservation?): AiCapsuleFragment {
            return AiCapsuleFragment().apply {
                arguments = Bundle().apply {
                    result?.let { putParcelable(ARG_SCREEN_RESULT, it) }
                }
            }
        }
    }
}
