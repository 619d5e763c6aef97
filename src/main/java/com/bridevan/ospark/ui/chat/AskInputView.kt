/*
 * Ask bar view that keeps no input state of its own beyond the text field. Text, attachments and
 * the send and voice states live in an AskInputUiState owned by the view model and arrive through
 * updateUiState. Typing is forwarded with setInputText, picks from the media helper become
 * uploads, and updateInputState recomputes which button shows from state, text and config after
 * each change. applyingState stops text written from state from being sent back as typing. The
 * attachment panel and the view-model-backed actions do nothing before bindViewModel.
 */
package com.bridevan.ospark.ui.chat

import ai.askinput.AskInputUiState
import ai.askinput.AskInputViewModel
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AudioRecorderManager
import app.common.InputHelper
import app.common.MediaChooserHelper
import app.common.SpeechRecognitionState
import app.util2.toast
import chat.adapter.AskInputUploadAdapter
import com.bridevan.ospark.R
import com.bridevan.ospark.common.bean.SendButtonState
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.bridevan.ospark.databinding.ViewAskInputBinding
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.dangerous.StandardDangerousPermission
import kotlinx.coroutines.launch
import java.io.File

/**
 * The ask bar: text, attachments (camera, gallery, file through [MediaChooserHelper], uploaded by the
 * [AskInputViewModel] bound with [bindViewModel]), voice input, prompt polish and the send / stop button.
 */
class AskInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * IMAGE_ONLY hides the file entry of the attachment panel; camera and gallery stay.
     */
    enum class ContentType { ALL, IMAGE_ONLY }

    /**
     * With enableVoiceInput false the send button always takes the microphone's place; a null
     * placeholder or cornerRadius leaves the layout's value.
     */
    data class Config(
        val contentType: ContentType = ContentType.ALL,
        val showAttachmentButton: Boolean = true,
        val placeholder: String? = null,
        val enableVoiceInput: Boolean = true,
        val cornerRadius: Float? = null,
    )

    fun interface OnSendClickListener {
        fun onSendClick(text: String, attachments: List<UploadFileResultData>)
    }

    fun interface StopStreamingListener {
        fun onStop()
    }

    /**
     * Public so hosts can reach the layout's views directly.
     */
    val binding: ViewAskInputBinding = ViewAskInputBinding.inflate(LayoutInflater.from(context), this, true)
    private val uploadAdapter = AskInputUploadAdapter()
    private var viewModel: AskInputViewModel? = null
    private var mediaChooserHelper: MediaChooserHelper? = null
    private var config = Config()
    /**
     * The last state received; until updateUiState runs it is the default AskInputUiState.
     */
    private var state = AskInputUiState()
    private var sendClickListener: OnSendClickListener? = null
    private var stopStreamingListener: StopStreamingListener? = null
    /**
     * True while the view writes text that came from state, so the text watcher does not send it
     * back with setInputText.
     */
    private var applyingState = false
    /**
     * Set while the panel's hide animation runs; hidePanel ignores calls until doOnEnd or
     * resetAnimationState clears it.
     */
    private var animating = false
    /**
     * Drives the attach icon's selected look and whether a tap opens or closes the panel.
     */
    private var panelShown = false

    /** The rounded box holding the field and its buttons. */
    val inputContainer: View get() = binding.inputClAskFrag

    var inputText: String
        get() = binding.questionEdtAskFrag.text?.toString().orEmpty()
        set(value) {
            // setText fires the text watcher, so callers that must not report the change to the
            // view model wrap this in applyingState.
            binding.questionEdtAskFrag.setText(value)
            binding.questionEdtAskFrag.setSelection(value.length)
        }

    val attachments: List<UploadFileResultData>
        get() = state.attachments

    private val mediaListener = object : MediaChooserHelper.MediaListener {
        override fun onFileSelected(file: File, fileType: MediaChooserHelper.MediaType) {
            // Only IMAGE picks become image cards; every other media type is uploaded as a file
            // card.
            val type = if (fileType == MediaChooserHelper.MediaType.IMAGE) {
                AskInputUploadAdapter.TYPE_IMAGE
            } else {
                AskInputUploadAdapter.TYPE_FILE
            }
            viewModel?.addFileToUploads(file, type)
            // After a pick the keyboard and the panel close.
            collapse()
        }

        override fun onError(error: String) {
            error.toast()
        }
    }

    init {
        binding.uploadRlvAskFrag.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.uploadRlvAskFrag.adapter = uploadAdapter
        uploadAdapter.addOnItemChildClickListener(R.id.del_img_file_item) { _, _, position -> removeAt(position) }
        uploadAdapter.addOnItemChildClickListener(R.id.del_img_image_item) { _, _, position -> removeAt(position) }
        // Only a position past the listed attachments toggles the panel, as position 2 with two
        // attachments; taps on the attachments themselves do nothing here.
        uploadAdapter.setOnItemClickListener { adapter, _, position ->
            if (position >= adapter.items.size) togglePanel()
        }
        binding.questionEdtAskFrag.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // updateInputState runs on every change, including text written from state.
                if (!applyingState) viewModel?.setInputText(s?.toString().orEmpty())
                updateInputState()
            }
        })
        binding.attachImgAskFrag.setOnClickListener { togglePanel() }
        binding.openCameraLlAskFrag.setOnClickListener { mediaChooserHelper?.takePhoto(mediaListener) }
        binding.openGalleryLlAskFrag.setOnClickListener { mediaChooserHelper?.pickFromGallery(mediaListener) }
        binding.openFileLlAskFrag.setOnClickListener { mediaChooserHelper?.pickFile(mediaListener) }
        // This icon carries the send or stop image set in updateInputState, so its tap is the send
        // button's.
        binding.voiceInputIconAskFrag.setOnClickListener { onSendButtonClick() }
        binding.voiceDefaultStatusImgAskFrag.setOnClickListener { startVoiceInput() }
        binding.voiceInputStatusImgAskFrag.setOnClickListener { viewModel?.stopRepository() }
        binding.voicePolishingImgAskFrag.setOnClickListener {
            val vm = viewModel ?: return@setOnClickListener
            // While a polish runs, the same icon stops it; otherwise the current text is polished,
            // and updateUiState keeps the field disabled until polishing ends.
            if (state.isPolishing) vm.stopPolishStream() else vm.polishPrompt(inputText)
        }
        updateInputState()
    }

    fun bindViewModel(viewModel: AskInputViewModel, owner: LifecycleOwner, mediaChooserHelper: MediaChooserHelper) {
        this.viewModel = viewModel
        this.mediaChooserHelper = mediaChooserHelper
        // Both collectors run in the owner's lifecycleScope and stop with it; upload results are
        // observed against the same owner.
        owner.lifecycleScope.launch { observeUiState(viewModel) }
        owner.lifecycleScope.launch { observeRecording(AudioRecorderManager.getInstance()) }
        observeUploadResult(owner, viewModel)
    }

    fun setConfig(config: Config) {
        this.config = config
        binding.attachImgAskFrag.visibility = if (config.showAttachmentButton) VISIBLE else GONE
        // Only ALL shows the file entry.
        binding.openFileLlAskFrag.visibility = if (config.contentType == ContentType.ALL) VISIBLE else GONE
        config.placeholder?.let { binding.questionEdtAskFrag.hint = it }
        // mutate gives this view its own drawable state, so the new radius does not reach other
        // views sharing the background.
        config.cornerRadius?.let { radius ->
            (binding.inputClAskFrag.background?.mutate() as? GradientDrawable)?.cornerRadius = radius
        }
        updateInputState()
    }

    fun setOnSendClickListener(listener: OnSendClickListener?) {
        sendClickListener = listener
    }

    fun setOnStopStreamingListener(listener: StopStreamingListener?) {
        stopStreamingListener = listener
    }

    /** Adds an attachment that is already uploaded. */
    fun addAttachment(data: UploadFileResultData) {
        viewModel?.addUploadedFile(data)
    }

    /** Empties the text and the attachments and closes the attachment panel. */
    fun resetInput() {
        // The view model clears its state, and the field is cleared here under applyingState so
        // the clear is not echoed back; the panel closes without animation.
        viewModel?.resetInput()
        applyingState = true
        inputText = ""
        applyingState = false
        hidePanel(false)
    }

    /** Hides the keyboard and the attachment panel. */
    fun collapse() {
        InputHelper.hideKeyboardFromView(binding.questionEdtAskFrag)
        hidePanel(true)
    }

    fun playEntryAnimation() {
        // Starts at least 48 dp below its place, more when taller: at density 3 and height 0, as
        // before layout, that is 144 px; at a height of 200 px it is 200 px.
        translationY = height.toFloat().coerceAtLeast(resources.displayMetrics.density * 48)
        alpha = 0f
        animate().translationY(0f).alpha(1f).setDuration(250).start()
    }

    fun setInputHorizontalMargin(margin: Int) {
        val params = binding.inputClAskFrag.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginStart = margin
        params.marginEnd = margin
        binding.inputClAskFrag.layoutParams = params
    }

    fun updateUiState(state: AskInputUiState) {
        this.state = state
        // Text is rewritten only when it differs, so pushing state while the user types does not
        // reset the cursor; when it does differ, the cursor goes to the end.
        if (state.inputText != inputText) {
            applyingState = true
            inputText = state.inputText
            applyingState = false
        }
        uploadAdapter.submitList(state.attachments)
        // The attachment strip takes no space when there are no attachments.
        binding.uploadRlvAskFrag.visibility = if (state.attachments.isEmpty()) GONE else VISIBLE
        binding.questionEdtAskFrag.isEnabled = !state.isPolishing
        updateInputState()
    }

    /** Fed by AudioRecorderManager.isLoudFlow, which tells loud audio (as on the keyboard's wave), not recording: the stop indicator dims in silence. */
    fun updateRecordingState(hasAudioInput: Boolean) {
        binding.voiceInputStatusImgAskFrag.alpha = if (hasAudioInput) 1f else 0.6f
    }

    /** Replaces the uploading entry with the server's answer, keeping the card type it was shown with. */
    fun onUploadSucceeded(data: UploadFileResultData) {
        val vm = viewModel ?: return
        val local = state.attachments.firstOrNull { it.localId == data.localId }
        // Matched by localId; when no local entry matches, the server's own cardType is used.
        vm.replaceUploadById(data.localId, data.copy(cardType = local?.cardType ?: data.cardType, isUploading = 1))
    }

    fun resetAnimationState() {
        animating = false
    }

    /** Leaves the box at rest and seen: no offset, fully opaque, no animation running. */
    fun resetState() {
        // Cancelling first stops a running entry animation from overriding the values set next.
        animate().cancel()
        translationX = 0f
        translationY = 0f
        alpha = 1f
        resetAnimationState()
    }

    /** Shows the box and puts the ask field in focus with the keyboard up. */
    fun startEntryFlow() {
        visibility = VISIBLE
        alpha = 1f
        InputHelper.showKeyboard(binding.questionEdtAskFrag)
    }

    /** Shows the button that fits: stop while streaming, send once there is text, else the microphone. */
    fun updateInputState() {
        // With voice enabled: empty text, no attachments and no streaming show the microphone
        // only; typing hi shows send; streaming shows stop. While voice is CONNECTING or
        // TRANSCRIBING, both send and microphone hide and the matching indicator shows.
        val buttonState = state.sendButtonState
        val streaming = buttonState == SendButtonState.STREAMING
        val speech = state.speechRecognitionState
        val voiceBusy = speech == SpeechRecognitionState.CONNECTING || speech == SpeechRecognitionState.TRANSCRIBING
        val showSend = streaming || inputText.isNotBlank() || state.attachments.isNotEmpty() || !config.enableVoiceInput
        binding.voiceInputIconAskFrag.visibility = if (showSend && !voiceBusy) VISIBLE else GONE
        binding.voiceInputIconAskFrag.setImageResource(if (streaming) R.drawable.ask_stop else R.drawable.ask_send)
        // The button is tappable only while streaming or when the state says ENABLED; otherwise it
        // shows at 40% opacity.
        binding.voiceInputIconAskFrag.isEnabled = streaming || buttonState == SendButtonState.ENABLED
        binding.voiceInputIconAskFrag.alpha = if (binding.voiceInputIconAskFrag.isEnabled) 1f else 0.4f
        binding.voiceDefaultStatusImgAskFrag.visibility = if (!showSend && !voiceBusy) VISIBLE else GONE
        binding.voiceLoadingStatusImgAskFrag.visibility = if (speech == SpeechRecognitionState.CONNECTING) VISIBLE else GONE
        binding.voiceInputStatusImgAskFrag.visibility = if (speech == SpeechRecognitionState.TRANSCRIBING) VISIBLE else GONE
        binding.voicePolishingImgAskFrag.visibility =
            if (inputText.isNotBlank() && !streaming || state.isPolishing) VISIBLE else GONE
        binding.voicePolishingImgAskFrag.alpha = if (state.isPolishing) 0.5f else 1f
        binding.attachImgAskFrag.isSelected = panelShown
    }

    fun notifyInputHidden() {
        // Only the flag and the icon are reset; the panel's visibility is left as it is.
        panelShown = false
        binding.attachImgAskFrag.isSelected = false
    }

    private fun onSendButtonClick() {
        // While streaming the button acts as stop; otherwise only ENABLED sends, passing the
        // current text and attachments as they are.
        if (state.sendButtonState == SendButtonState.STREAMING) {
            stopStreamingListener?.onStop()
            return
        }
        if (state.sendButtonState != SendButtonState.ENABLED) return
        sendClickListener?.onSendClick(inputText, attachments)
    }

    private fun startVoiceInput() {
        val vm = viewModel ?: return
        // Voice starts only when no requested permission was denied; on denial nothing happens.
        XXPermissions.with(context).permission(RECORD_AUDIO).request { _, denied ->
            if (denied.isEmpty()) vm.startRepository()
        }
    }

    private fun removeAt(position: Int) {
        viewModel?.removeUploadAt(position)
    }

    private fun togglePanel() {
        if (panelShown) hidePanel(true) else showPanel()
    }

    private fun showPanel() {
        // Without a media helper, as before bindViewModel, the panel never opens.
        if (mediaChooserHelper == null) return
        panelShown = true
        binding.uploadClAskFrag.layoutParams = binding.uploadClAskFrag.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.uploadClAskFrag.visibility = VISIBLE
        updateInputState()
    }

    private fun hidePanel(animated: Boolean) {
        val panel = binding.uploadClAskFrag
        // A hidden panel or one already sliding away is left alone.
        if (panel.visibility != VISIBLE || animating) return
        if (!animated || panel.height == 0) {
            // Without animation, the listener's end step runs at once with a fresh animator, so
            // both paths finish the panel the same way.
            AskInputViewAnimatorListener(panel, this).onAnimationEnd(ValueAnimator())
            return
        }
        animating = true
        // Slides the panel down by its own height over 200 ms; the listener added first runs its
        // end step before doOnEnd clears animating.
        ValueAnimator.ofFloat(0f, panel.height.toFloat()).apply {
            duration = 200
            addUpdateListener { panel.translationY = it.animatedValue as Float }
            addListener(AskInputViewAnimatorListener(panel, this@AskInputView))
            doOnEnd { animating = false }
            start()
        }
    }

    private companion object {
        val RECORD_AUDIO = StandardDangerousPermission("android.permission.RECORD_AUDIO", 23)
    }
}
