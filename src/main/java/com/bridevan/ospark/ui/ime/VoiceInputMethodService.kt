/*
 * Runs a voice-dictation keyboard: a tap on the microphone panel starts or stops a recognition
 * session, and when the session's state flow moves from CLOSING or COMPLETED to IDLE, the
 * accumulated text is committed to the focused editor. The service is its own LifecycleOwner, so
 * lifecycleScope can host four collectors. These are launched with each input view and mirror
 * session state, partial messages, errors and loudness into the layout binding. Input start and
 * finish callbacks attach this service to VoiceImeBridge or clear it there, and they reset the
 * session text. A usage-limit lockout survives hiding the keyboard until the next
 * onStartInputView. Delete, space and enter repeat while held, and commitTextProgrammatically
 * replaces the whole field, then reads it back to verify.
 */
package com.bridevan.ospark.ui.ime

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.inputmethodservice.InputMethodService
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import app.common.AppLogger
import app.common.AudioRecorderManager
import app.common.SpeechRecognitionManager
import app.common.SpeechRecognitionState
import app.ids.AppStrings
import app.util2.ToastUtils
import app.util2.ViewUtils
import com.bridevan.ospark.databinding.InputMethodVoiceBinding
import com.bridevan.ospark.ui.mine.account.RechargeActivity
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VoiceInputMethodService : InputMethodService(), LifecycleOwner {

    /**
     * Backs lifecycleScope; its state is advanced by hand in onCreate, onCreateInputView and
     * onDestroy, and reaching DESTROYED cancels any coroutine still running in that scope.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * Session key built from this instance's hashCode; the same field is passed to
     * SpeechRecognitionManager.remove in onDestroy, so both calls must keep using it.
     */
    private val sessionTag = "ime_${hashCode()}"
    /**
     * Obtained at construction, before onCreate; every start, stop, text read and clear in this
     * class goes through this one session object.
     */
    private val session = SpeechRecognitionManager.getOrCreate(sessionTag)

    // 语音识别相关
    private var state = SpeechRecognitionState.IDLE

    // UI 相关
    private var binding: InputMethodVoiceBinding? = null

    // 协程相关
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * Handles to the collectors started in launchCollectors, kept so a recreated input view or
     * releaseResources can cancel the previous set before it is replaced.
     */
    private var stateJob: Job? = null
    private var errorJob: Job? = null
    private var toastJob: Job? = null
    private var levelJob: Job? = null

    // 覆盖层动画
    private var overlayAnimator: ValueAnimator? = null

    /**
     * Copying visibleTopInsets into contentTopInsets sizes the app's content area to the top of
     * the visible keyboard, so the focused field is laid out above it.
     */
    @Suppress("DEPRECATION")
    override fun onComputeInsets(outInsets: Insets) {
        super.onComputeInsets(outInsets)
        // 禁止键盘遮挡输入框
        outInsets.contentTopInsets = outInsets.visibleTopInsets
    }

    /**
     * 服务创建时调用，初始化生命周期。
     */
    override fun onCreate() {
        super.onCreate()
        // Only CREATED here; STARTED is set later, in onCreateInputView.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * 创建输入法弹出的 View，进行绑定与监听设置。
     */
    override fun onCreateInputView(): View {
        // Each call inflates a fresh layout and replaces binding, so the following steps re-draw
        // the UI, restart the collectors and rebind listeners against the new views.
        binding = InputMethodVoiceBinding.inflate(LayoutInflater.from(this), null, false)

        // Must follow inflation because updateUi returns early while binding is null; it draws
        // IDLE without touching the state field, until the state collector delivers a value.
        resetState()
        launchCollectors()
        bindClickListeners()

        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        return binding!!.root
    }

    /**
     * 服务销毁时释放资源。
     */
    override fun onDestroy() {
        // Detach from the bridge first; releaseResources then stops the session, cancels
        // collectors and drops the binding, and only after that is the session removed by its tag.
        VoiceImeBridge.detachService(this)
        releaseResources()
        SpeechRecognitionManager.remove(sessionTag)
        // Setting DESTROYED before super.onDestroy cancels lifecycleScope and with it any
        // coroutine launched there.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        super.onDestroy()
    }

    /**
     * 输入法结束输入时调用，从桥接中清除当前服务。
     */
    override fun onFinishInput() {
        super.onFinishInput()
        VoiceImeBridge.clearIfCurrent(this)
    }

    override fun onFinishInputView(finishingInput: Boolean) {
        super.onFinishInputView(finishingInput)

        // A usage-limit lockout is left in place when the keyboard hides, so no stop is sent; any
        // other state, IDLE included, gets a stop call.
        if (state != SpeechRecognitionState.USAGE_LIMIT_EXCEEDED) {
            stopRecording()
        }
        VoiceImeBridge.clearIfCurrent(this)
    }

    /**
     * 输入法开始输入时调用，重置文本并关联到桥接。
     */
    override fun onStartInput(attribute: EditorInfo?, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        // Session text is cleared for every new input target, so dictated text does not carry over
        // to another field; onStartInputView clears it again.
        session.clearText()
        VoiceImeBridge.attachService(this)
    }

    /**
     * 输入法视图启动时调用，更新回车键状态。
     */
    override fun onStartInputView(attribute: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(attribute, restarting)

        // The lock is lifted each time the view is shown again: the session's limit state is
        // cleared, and the UI is redrawn as IDLE locally without waiting for the state flow.
        if (state == SpeechRecognitionState.USAGE_LIMIT_EXCEEDED) {
            session.clearUsageLimitState()
            state = SpeechRecognitionState.IDLE
            updateUi(state)
        }

        session.clearText()

        // Depends on binding, so before the first onCreateInputView it does nothing.
        updateEnterLabel(attribute)
        VoiceImeBridge.attachService(this)
    }

    private fun showImePicker() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showInputMethodPicker()
    }

    private fun setControlsVisible(binding: InputMethodVoiceBinding, visible: Boolean) {
        // INVISIBLE rather than GONE keeps the space these keys take in the layout while they are
        // hidden.
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding.nameTvIme.visibility = visibility
        binding.delImgIme.visibility = visibility
        binding.spaceImgIme.visibility = visibility
        binding.lineBreakBtnIme.visibility = visibility
    }

    /**
     * 根据当前编辑器选项，更新回车键标签文本。
     */
    private fun updateEnterLabel(info: EditorInfo?) {
        val uiBinding = binding ?: return
        // Masking with IME_MASK_ACTION keeps only the action bits. Example: IME_ACTION_SEARCH
        // combined with IME_FLAG_NO_EXTRACT_UI yields IME_ACTION_SEARCH. A null EditorInfo gives
        // 0, which falls to the default label.
        val action = (info?.imeOptions ?: 0) and EditorInfo.IME_MASK_ACTION
        val label = when (action) {
            EditorInfo.IME_ACTION_SEARCH -> getString(AppStrings.ime_action_search)
            EditorInfo.IME_ACTION_SEND -> getString(AppStrings.ime_action_send)
            EditorInfo.IME_ACTION_NEXT -> getString(AppStrings.ime_action_next)
            EditorInfo.IME_ACTION_DONE -> getString(AppStrings.ime_action_done)
            else -> getString(AppStrings.ime_action_default)
        }
        uiBinding.lineBreakBtnIme.text = label
    }

    /**
     * 绑定所有 UI 控件的点击监听器及重复触摸事件。
     */
    private fun bindClickListeners() {
        binding?.apply {
            // Every microphone panel variant that updateUi can show gets a listener; the locked
            // panel opens recharge instead of toggling.
            voiceInputFlIme.setOnClickListener { onVoiceClick() }
            voiceInputPausedFlIme.setOnClickListener { onPausedClick() }
            voiceInputLoadingFlIme.setOnClickListener { onLoadingClick() }
            voiceInputClosingFlIme.setOnClickListener { onClosingClick() }
            voiceInputLockedFlIme.setOnClickListener { onLockedClick() }

            // Delete, space and enter fire once on touch down and then repeat every 100 ms while
            // held.
            attachRepeatTouch(delImgIme) { deleteBackward() }
            attachRepeatTouch(spaceImgIme) { insertSpace() }
            attachRepeatTouch(lineBreakBtnIme) { performEnter() }

            changeImgIme.setOnClickListener { onChangeImeClick() }
        }
    }

    private fun onVoiceClick() {
        onToggleRecording()
    }

    private fun onPausedClick() {
        onToggleRecording()
    }

    private fun onLoadingClick() {
        onToggleRecording()
    }

    private fun onClosingClick() {
        onToggleRecording()
    }

    private fun onLockedClick() {
        openRecharge()
    }

    private fun onChangeImeClick() {
        showImePicker()
    }

    /**
     * Only IDLE starts a session; every other state, including ERROR, COMPLETED and
     * USAGE_LIMIT_EXCEEDED, sends stop.
     */
    private fun onToggleRecording() {
        when (state) {
            SpeechRecognitionState.IDLE -> startRecording()
            SpeechRecognitionState.TRANSCRIBING -> stopRecording()
            SpeechRecognitionState.CONNECTING,
            SpeechRecognitionState.CLOSING -> stopRecording()
            else -> stopRecording()
        }
    }

    private fun openRecharge() {
        // FLAG_ACTIVITY_NEW_TASK is required because a service context has no activity task to
        // start into.
        val intent = Intent(this, RechargeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    /**
     * 启动协程监听器，观察识别状态变化、错误提示及音频输入状态。
     */
    private fun launchCollectors() {
        // Collectors start as soon as the input view exists and run until releaseResources or a
        // recreated input view cancels them. They can still reach updateUi while the view is
        // detached, because updateUi only checks that binding is set.
        stateJob?.cancel()
        errorJob?.cancel()
        toastJob?.cancel()
        levelJob?.cancel()
        stateJob = lifecycleScope.launch {
            session.stateFlow.collect { newState ->
                val previous = state
                state = newState
                updateUi(newState)
                // 当由 CLOSING 或 COMPLETED 进入 IDLE 时，一次性提交一次
                if ((previous == SpeechRecognitionState.CLOSING || previous == SpeechRecognitionState.COMPLETED)
                    && newState == SpeechRecognitionState.IDLE
                ) {
                    // Example: CLOSING followed by IDLE with currentText "hello" commits "hello"
                    // once. A second IDLE emission finds previous already IDLE and commits
                    // nothing.
                    val finalText = session.currentText
                    if (finalText.isNotEmpty()) {
                        commitFinalText(finalText)
                        // Clearing after the commit keeps a later qualifying transition from
                        // committing the same text again.
                        session.clearText()
                    }
                }
            }
        }

        errorJob = lifecycleScope.launch {
            // Each partialFlow message (the usage limit) is shown as a toast and the text is reset;
            // the stateFlow collector draws the locked UI.
            session.partialFlow.collect { errorMsg ->
                AppLogger.instance.logDebug("errorObserver 收到错误: $errorMsg")
                ToastUtils.showToast(errorMsg)
                session.clearText()
            }
        }

        // 监听错误事件并弹出提示
        toastJob = lifecycleScope.launch {
            // Errors are only shown as toasts; state and text are left to the state collector.
            session.errorFlow.collect { errText ->
                ToastUtils.showToast(errText)
            }
        }

        levelJob = lifecycleScope.launch {
            // Loudness reaches the wave view only while TRANSCRIBING; updateUi resets the view to
            // silent on entering that state, so earlier readings are not shown.
            AudioRecorderManager.getInstance().isLoudFlow.collect { isLoud ->
                if (state == SpeechRecognitionState.TRANSCRIBING) {
                    binding?.imeVoiceWaveView?.setHasAudioInput(isLoud)
                }
            }
        }
    }

    /**
     * 为按钮绑定重复触摸监听器，实现长按重复执行动作。
     */
    @SuppressLint("CustomViewStyleable", "ClickableViewAccessibility")
    private fun attachRepeatTouch(view: View, action: () -> Unit) {
        // One BooleanRef per view is shared by the touch listener and its RepeatPressRunnable, so
        // lifting the finger stops the repeat.
        val pressed = BooleanRef()
        val delay = 100L
        val runnable = RepeatPressRunnable(pressed, action, this, 100L)
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // performClick keeps click semantics for accessibility under custom touch
                    // handling; the action then fires at once, and the first repeat is posted
                    // after delay.
                    v.performClick()
                    pressed.element = true
                    action()
                    handler.postDelayed(runnable, delay)
                    return@setOnTouchListener true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    pressed.element = false
                    // Both steps are needed: the cleared flag stops a runnable that is already
                    // running from reposting, and removeCallbacks drops the one still queued.
                    handler.removeCallbacks(runnable)
                    v.isPressed = false
                    return@setOnTouchListener true
                }
            }
            // Other events such as ACTION_MOVE are not consumed.
            false
        }
    }

    /**
     * 执行编辑器动作，无动作时输入换行。
     */
    private fun performEnter() {
        val ic = currentInputConnection ?: return
        // Null when there is no editor info. Null, UNSPECIFIED and NONE all insert a newline; any
        // other action, such as DONE or SEARCH, is sent to the editor.
        val actionId = currentInputEditorInfo?.imeOptions?.and(EditorInfo.IME_MASK_ACTION)
        if (actionId == null || actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_NONE) {
            ic.commitText("\n", 1)
        } else {
            ic.performEditorAction(actionId)
        }
    }

    /**
     * 删除光标前的字符。
     */
    private fun deleteBackward() {
        val ic = currentInputConnection ?: return
        ic.deleteSurroundingText(1, 0)
    }

    /**
     * 插入一个空格字符。
     */
    private fun insertSpace() {
        val ic = currentInputConnection ?: return
        ic.commitText(" ", 1)
    }

    /**
     * 重置 UI 为初始空闲状态。
     */
    private fun resetState() {
        // 使用状态机统一 UI
        if (binding != null) {
            // Draws IDLE without changing the state field, so the drawn UI and state can differ
            // until the collector emits.
            updateUi(SpeechRecognitionState.IDLE)
        }
    }

    /**
     * 发起录音
     */
    private fun startRecording() {
        session.start()
    }

    /**
     * 停止录音
     */
    private fun stopRecording() {
        session.stop()
    }

    /**
     * 释放所有资源
     */
    private fun releaseResources() {
        // The session is stopped first, then the collectors are cancelled. binding is nulled only
        // after cancelOverlayAnimation, because that method reaches the overlay through binding.
        stopRecording()
        stateJob?.cancel()
        errorJob?.cancel()
        toastJob?.cancel()
        levelJob?.cancel()
        stateJob = null
        errorJob = null
        toastJob = null
        levelJob = null

        cancelOverlayAnimation()
        binding = null
        // Removes every pending RepeatPressRunnable along with any other message posted to this
        // handler.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 根据状态更新 UI
     */
    private fun updateUi(newState: SpeechRecognitionState) {
        // With no binding (no view yet, or already released) this returns without drawing, even
        // though the caller may already have stored the new state.
        val b = binding ?: return
        // Side keys show only in IDLE, CONNECTING and USAGE_LIMIT_EXCEEDED; TRANSCRIBING, CLOSING,
        // COMPLETED and ERROR hide them.
        val controlsVisible = when (newState) {
            SpeechRecognitionState.IDLE,
            SpeechRecognitionState.CONNECTING,
            SpeechRecognitionState.USAGE_LIMIT_EXCEEDED -> true
            else -> false
        }
        setControlsVisible(b, controlsVisible)
        // Each branch shows exactly one microphone panel and hides the rest; CLOSING and COMPLETED
        // share the closing panel and differ in overlay animation and tip text.
        when (newState) {
            SpeechRecognitionState.IDLE -> {
                cancelOverlayAnimation()
                ViewUtils.show(b.voiceInputFlIme)
                ViewUtils.gone(b.voiceInputPausedFlIme)
                ViewUtils.gone(b.voiceInputLoadingFlIme)
                ViewUtils.gone(b.voiceInputClosingFlIme)
                ViewUtils.gone(b.voiceInputLockedFlIme)
                ViewUtils.gone(b.lockedTipsTvIme)
                b.tipsTvIme.text = getString(AppStrings.please_speak_in_the_bottom)
            }

            SpeechRecognitionState.TRANSCRIBING -> {
                cancelOverlayAnimation()
                ViewUtils.gone(b.voiceInputFlIme)
                ViewUtils.show(b.voiceInputPausedFlIme)
                ViewUtils.gone(b.voiceInputLoadingFlIme)
                ViewUtils.gone(b.voiceInputClosingFlIme)
                ViewUtils.gone(b.voiceInputLockedFlIme)
                ViewUtils.gone(b.lockedTipsTvIme)
                b.tipsTvIme.text = getString(AppStrings.recording_release_to_check_voice)
                // Starts the wave view silent; from here the loudness collector updates it.
                b.imeVoiceWaveView.setHasAudioInput(false)
            }

            SpeechRecognitionState.CONNECTING -> {
                cancelOverlayAnimation()
                ViewUtils.gone(b.voiceInputFlIme)
                ViewUtils.gone(b.voiceInputPausedFlIme)
                ViewUtils.show(b.voiceInputLoadingFlIme)
                ViewUtils.gone(b.voiceInputClosingFlIme)
                ViewUtils.gone(b.voiceInputLockedFlIme)
                ViewUtils.gone(b.lockedTipsTvIme)
                b.tipsTvIme.text = getString(AppStrings.voice_recognition_in_progressn)
            }

            SpeechRecognitionState.CLOSING -> {
                ViewUtils.gone(b.voiceInputFlIme)
                ViewUtils.gone(b.voiceInputPausedFlIme)
                ViewUtils.gone(b.voiceInputLoadingFlIme)
                ViewUtils.show(b.voiceInputClosingFlIme)
                ViewUtils.gone(b.voiceInputLockedFlIme)
                ViewUtils.gone(b.lockedTipsTvIme)
                b.tipsTvIme.text = getString(AppStrings.recording_release_to_check_voice)
                // Starts the progress sweep; on COMPLETED, restoreOverlayScale carries it on from
                // whatever scale it reached.
                beginClosingOverlay(b)
            }

            SpeechRecognitionState.COMPLETED -> {
                ViewUtils.gone(b.voiceInputFlIme)
                ViewUtils.gone(b.voiceInputPausedFlIme)
                ViewUtils.gone(b.voiceInputLoadingFlIme)
                ViewUtils.show(b.voiceInputClosingFlIme)
                ViewUtils.gone(b.voiceInputLockedFlIme)
                ViewUtils.gone(b.lockedTipsTvIme)
                b.tipsTvIme.text = getString(AppStrings.please_speak_in_the_bottom)
                restoreOverlayScale(b)
            }

            SpeechRecognitionState.ERROR -> {
                cancelOverlayAnimation()
                ViewUtils.show(b.voiceInputFlIme)
                ViewUtils.gone(b.voiceInputPausedFlIme)
                ViewUtils.gone(b.voiceInputLoadingFlIme)
                ViewUtils.gone(b.voiceInputClosingFlIme)
                ViewUtils.gone(b.voiceInputLockedFlIme)
                ViewUtils.gone(b.lockedTipsTvIme)
                b.tipsTvIme.text = getString(AppStrings.please_speak_in_the_bottom)
            }

            SpeechRecognitionState.USAGE_LIMIT_EXCEEDED -> {
                cancelOverlayAnimation()
                ViewUtils.gone(b.voiceInputFlIme)
                ViewUtils.gone(b.voiceInputPausedFlIme)
                ViewUtils.gone(b.voiceInputLoadingFlIme)
                ViewUtils.gone(b.voiceInputClosingFlIme)
                // The locked panel and its tip appear together; tapping the panel opens recharge.
                ViewUtils.show(b.voiceInputLockedFlIme)
                ViewUtils.show(b.lockedTipsTvIme)
                b.tipsTvIme.text = getString(AppStrings.recharge_tips)
            }
        }
    }

    /**
     * 一次性提交最终文本到当前输入连接。
     */
    private fun commitFinalText(finalText: String) {
        val ic = currentInputConnection ?: return
        if (finalText.isEmpty()) return
        // A newCursorPosition of 1 places the cursor right after the inserted text.
        ic.commitText(finalText, 1)
        AppLogger.instance.logDebugTagged(
            "VoiceInputMethodService",
            "一次性提交文本: $finalText"
        )
    }

    /**
     * 显示关闭中的进度覆盖层动画。
     */
    private fun beginClosingOverlay(binding: InputMethodVoiceBinding) {
        // Cancelling first stops a previous animator from writing scaleX while the new sweep
        // starts from 0.
        cancelOverlayAnimation()
        val overlay = binding.voiceInputClosingProgressOverlayIme
        overlay.visibility = View.VISIBLE
        overlay.scaleX = 0f
        // A pivot at the left edge makes growing scaleX extend the overlay to the right.
        overlay.pivotX = 0f
        overlay.pivotY = 0f
        // post defers the animator to a later main-thread turn, after the visibility and scale
        // changes above.
        overlay.post {
            val target = 0.8f
            val duration = 2500L
            // A decelerating sweep from 0 to 0.8 of full width over 2.5 s; only
            // restoreOverlayScale takes it to 1.
            val animator = ValueAnimator.ofFloat(0f, target).apply {
                this.duration = duration
                interpolator = DecelerateInterpolator()
                addUpdateListener { anim ->
                    overlay.scaleX = anim.animatedValue as Float
                }
            }
            animator.start()
            overlayAnimator = animator
        }
    }

    private fun cancelOverlayAnimation() {
        overlayAnimator?.cancel()
        overlayAnimator = null
        // Resets the scale to 0 and hides the overlay, so the next CLOSING sweep starts from
        // empty.
        binding?.voiceInputClosingProgressOverlayIme?.apply {
            scaleX = 0f
            visibility = View.GONE
        }
    }

    private fun restoreOverlayScale(binding: InputMethodVoiceBinding) {
        // Unlike cancelOverlayAnimation, this keeps the overlay visible and continues from its
        // current scaleX, for example 0.6 to 1 in 150 ms.
        overlayAnimator?.cancel()
        val overlay = binding.voiceInputClosingProgressOverlayIme
        overlay.pivotX = 0f
        // Only scaleX changes, so centring pivotY has no visible effect, and growth still runs
        // rightward from the left edge.
        overlay.pivotY = overlay.height / 2f
        val animator = ValueAnimator.ofFloat(overlay.scaleX, 1f).apply {
            duration = 150L
            addUpdateListener { anim -> overlay.scaleX = anim.animatedValue as Float }
        }
        animator.start()
        overlayAnimator = animator
    }

    // 规范化换行符
    private fun normalizeNewlines(s: String): String {
        // Converts CRLF to LF and trims surrounding whitespace, so "a\r\nb " and "a\nb" compare
        // equal.
        return s.replace("\r\n", "\n").trim()
    }

    // 清空输入框后程序化提交文本，并校验输入框内容
    fun commitTextProgrammatically(text: String): VerifyResult {
        // Without an input connection, this returns IME_NOT_READY before touching the field.
        val ic: InputConnection = currentInputConnection ?: return VerifyResult.Failure("IME_NOT_READY", "no input connection")
        return try {
            // Finishing composition first turns any composing span into plain text before the
            // field is measured and deleted.
            ic.finishComposingText()
            // Each side of the cursor is read up to 10000 chars, and a null read counts as 0.
            val before = ic.getTextBeforeCursor(10000, 0)?.length ?: 0
            val after = ic.getTextAfterCursor(10000, 0)?.length ?: 0
            if (before > 0 || after > 0) {
                val cleared = ic.deleteSurroundingText(before, after)
                if (!cleared) return VerifyResult.Failure("IME_CLEAR_FAILED", "deleteSurroundingText failed")
            } else {
                // Reached only when both cursor reads gave nothing; the extracted text length is
                // then deleted as text before the cursor.
                val extracted = ic.getExtractedText(android.view.inputmethod.ExtractedTextRequest(), 0)
                val extractedLen = extracted?.text?.length ?: 0
                if (extractedLen > 0 && !ic.deleteSurroundingText(extractedLen, 0)) {
                    return VerifyResult.Failure("IME_CLEAR_FAILED", "clear extracted text failed")
                }
            }
            // With empty text, the call only clears the field.
            if (text.isNotEmpty()) ic.commitText(text, 1)
            val after2 = readFieldText(ic)
            // A null read-back, or an empty one when text was expected, yields Success(false, ...)
            // rather than Failure; only a readable mismatch fails.
            if (after2 == null || (after2.isEmpty() && text.isNotEmpty())) return VerifyResult.Success(false, after2)
            // Both sides pass through normalizeNewlines, so CRLF against LF or surrounding
            // whitespace does not count as a mismatch.
            if (normalizeNewlines(after2) == normalizeNewlines(text)) VerifyResult.Success(true, after2)
            else VerifyResult.Failure("IME_VERIFY_FAILED", "expected=$text actual=$after2")
        } catch (e: Exception) {
            // Any exception from the connection is logged and returned as IME_COMMIT_FAILED, so
            // callers always receive a VerifyResult.
            AppLogger.instance.logErrorTagged(
                "VoiceInputMethodService",
                "programmatic commit failed: ${e.message}",
                e
            )
            VerifyResult.Failure("IME_COMMIT_FAILED", e.message)
        }
    }

    private fun readFieldText(ic: InputConnection): String? {
        // The field is rebuilt as text before the cursor followed by text after it, each side
        // limited to 10000 chars.
        val before = ic.getTextBeforeCursor(10000, 0)
        val after = ic.getTextAfterCursor(10000, 0)
        // Extracted text is used only when both reads are null; if just one side is null, it
        // counts as empty.
        if (before == null && after == null) {
            val extracted = ic.getExtractedText(ExtractedTextRequest(), 0)
            return extracted?.text?.toString()
        }
        val sb = StringBuilder()
        sb.append(before?.toString() ?: "")
        sb.append(after?.toString() ?: "")
        return sb.toString()
    }

    companion object
}
