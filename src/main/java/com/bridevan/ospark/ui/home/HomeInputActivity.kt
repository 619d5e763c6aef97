/*
 * Hosts a home input box that animates in from a screen position given by the launching screen,
 * under a welcome panel with recommended questions. The launch extras and pixel margins are read
 * before the base class runs, and a one-shot global-layout listener then measures the box and
 * picks an entry mode from the jump type. The translation offsets it records are shared with the
 * keyboard-insets callback and the reset animator, which all move the box between that origin and
 * its resting or above-keyboard place. Sending opens a web view when the text looks like a URL and
 * there are no attachments; otherwise it starts a chat with the typed text and attachments, and
 * this screen finishes.
 */
package com.bridevan.ospark.ui.home

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ai.askinput.AskInputViewModel
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.bridevan.ospark.common.bean.WelcomeRecommendedQuestion
import com.bridevan.ospark.databinding.ActivityHomeInputBinding
import com.bridevan.ospark.databinding.ItemWelcomeSuggestedQuestionsBinding
import com.bridevan.ospark.databinding.LayoutChatWelcomeBinding
import com.bridevan.ospark.ui.agent.AllAgentActivity
import com.bridevan.ospark.ui.chat.AskInputView
import com.bridevan.ospark.ui.chat.ChatActivity
import com.bridevan.ospark.ui.chat.model.ChatMessageViewModel
import com.bridevan.ospark.web.YSWebviewActivity
import config.AppConfig
import app.util2.ViewUtils
import app.imageload.ImageLoader
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import app.common.AppNavigator
import app.common.FileUtils
import app.common.ImageCompressor
import app.common.InputHelper
import app.common.MediaChooserHelper
import app.base.BaseViewModel

class HomeInputActivity : BaseActivity<ActivityHomeInputBinding>() {

    /**
     * Plain base view model, exposed to the base class through the viewModel override below.
     */
    private val agentViewModel: BaseViewModel by viewModels()

    override val viewModel: BaseViewModel
        get() = agentViewModel

    private val chatViewModelHolder: AskInputViewModel by viewModels()

    private val chatMessageViewModel: ChatMessageViewModel by viewModels()

    private lateinit var mediaChooserHelper: MediaChooserHelper

    private var welcomeBinding: LayoutChatWelcomeBinding? = null
    private var welcomeViewStub: ViewStub? = null

    /**
     * Entry mode: 1 glides from the origin with an animator, 2 snaps into place at once, and any
     * other value only resets the input view's state.
     */
    private var jumpType: Int = 0
    /**
     * Origin of the input on screen, in pixels; -1 means the extra was absent, which sends the
     * layout listener down the delayed path instead of placing the box at an origin.
     */
    private var startX: Int = -1
    private var startY: Int = -1
    private var startWidth: Int = -1
    private var startHeight: Int = -1

    /**
     * Horizontal input margins in pixels, 20dp while the box sits at its origin and 12dp once it
     * has settled.
     */
    private var inputMarginStart = 0
    private var inputMarginEnd = 0

    /**
     * Offset from the measured position back to the origin; both animations shrink it toward zero,
     * and it is cleared once the keyboard ends up visible.
     */
    private var translationStartX = 0f
    private var translationStartY = 0f
    /**
     * One-shot guard so the entry animation runs on only one layout pass, even though the listener
     * can fire many times.
     */
    private var pendingEntryAnimation = true

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras and margins are set before delegating to the base class, so they already hold
        // their values when base initialization runs.
        jumpType = intent.getIntExtra("jump_type", 0)
        startX = intent.getIntExtra("extra_start_x", -1)
        startY = intent.getIntExtra("extra_start_y", -1)
        startWidth = intent.getIntExtra("extra_start_width", -1)
        startHeight = intent.getIntExtra("extra_start_height", -1)
        inputMarginStart = ViewUtils.dpToPx(this, 20f)
        inputMarginEnd = ViewUtils.dpToPx(this, 12f)
        super.onCreate(savedInstanceState)

    }


    override fun onPreInit() {
        // The chooser is built before it is bound to the input view below; the authority string
        // must match the FileProvider authority declared in the manifest, or shared file URIs
        // cannot be built.
        mediaChooserHelper = MediaChooserHelper.create(this).also { helper ->
            helper.configure(
                MediaChooserHelper.PermissionConfig(
                    outputDir = FileUtils.getFileDirectory(this),
                    maxFileSize = AppConfig.MAX_UPLOAD_FILE_SIZE.toLong(),
                    compressionConfig = ImageCompressor.CompressionConfig(
                        AppConfig.MAX_UPLOAD_IMAGE_SIZE.toLong(), 1920, 1920, 80
                    ),
                    fileProviderAuthority = "$packageName.fileprovider"
                )
            )
        }
        binding.askInputHomeInputAct.bindViewModel(chatViewModelHolder, this, mediaChooserHelper)
        binding.askInputHomeInputAct.setConfig(AskInputView.Config(AskInputView.ContentType.ALL, true))
        binding.askInputHomeInputAct.setInputHorizontalMargin(inputMarginStart)
        setupInputEntryLayout()
        setupInsetsAnimation()
    }

    override fun onPostInit() {
        // The welcome views must exist before messages arrive, because the collectors use safe
        // calls and drop any text while welcomeBinding is null.
        inflateWelcome()
        connectWelcomeMessage()
    }

    private fun connectWelcomeMessage() {
        // Uses the same agent key that startChat passes to the chat screen.
        chatMessageViewModel.connectWelcomeMessage("super_agent")

    }

    private fun setupInputEntryLayout() {
        val input = binding.askInputHomeInputAct
        // 先隐藏输入框，直到布局完成后再显示。
        input.alpha = 0f
        input.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // With no origin or no width yet, the listener stays registered; only the first
                // such pass schedules runOnEntryFrame 60 ms later, and later passes return early.
                // If a zero-width first pass uses up the guard, a later pass with a real width
                // places the box at its offset but starts no entry animation.
                if (startX == -1 || input.width <= 0) {
                    if (!pendingEntryAnimation) return
                    pendingEntryAnimation = false
                    val targetView = binding.askInputHomeInputAct
                    targetView.postDelayed(Runnable {
                        runOnEntryFrame(targetView)
                    }, 60L)
                    return
                }
                // Removed only after a real measurement, so the offset below is computed once.
                input.viewTreeObserver.removeOnGlobalLayoutListener(this)
                input.setInputHorizontalMargin(inputMarginStart)

                val location = IntArray(2)
                // The inner container's position is measured, but the offset moves the whole input
                // view. Example: startX 40 and a container at x 60 give translationStartX -20,
                // drawing the box 20 px to the left, at the origin.
                input.inputContainer.getLocationOnScreen(location)
                // 记录“从原位置到当前真实位置”的位移起点，后续动画都从这里回归。
                translationStartX = (startX - location[0]).toFloat()
                translationStartY = (startY - location[1]).toFloat()
                input.translationX = translationStartX
                input.translationY = translationStartY
                input.alpha = 1f

                if (pendingEntryAnimation) {
                    pendingEntryAnimation = false
                    when (jumpType) {
                        1 -> {
                            resetInputPosition()
                            input.startEntryFlow()
                        }

                        2 -> {
                            resetInputPositionImmediately()
                            binding.askInputHomeInputAct.playEntryAnimation()
                        }

                        else -> {
                            input.resetState()
                        }
                    }
                }
            }
        })
    }

    /**
     * Same mode split as the measured path, except that mode 1 starts the entry flow without the
     * glide animator.
     */
    private fun runOnEntryFrame(targetView: AskInputView) {
        when (jumpType) {
            1 -> {
                targetView.startEntryFlow()
            }

            2 -> {
                resetInputPositionImmediately()
                binding.askInputHomeInputAct.playEntryAnimation()
            }

            else -> {
                targetView.resetState()
            }
        }
    }

    private fun setupInsetsAnimation() {
        val input = binding.askInputHomeInputAct
        // CONTINUE_ON_SUBTREE lets child views of the root keep receiving the insets animation as
        // well.
        ViewCompat.setWindowInsetsAnimationCallback(binding.main, object : WindowInsetsAnimationCompat.Callback(
            WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE
        ) {
            override fun onProgress(
                insets: WindowInsetsCompat,
                runningAnimations: List<WindowInsetsAnimationCompat>
            ): WindowInsetsCompat {
                // Progress of the running keyboard animation, or 1 when no keyboard animation is
                // in the list, so the box jumps straight to its final place.
                val fraction = runningAnimations.firstOrNull { animation ->
                    (animation.typeMask and WindowInsetsCompat.Type.ime()) != 0
                }?.interpolatedFraction ?: 1f
                // 键盘动画期间输入框跟随键盘移动。
                val keyboardPadding = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom -
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                // Only the part of the keyboard above the system bars counts, clamped at zero.
                // Example: a 900 px keyboard bottom inset with a 48 px bar gives a target of -852.
                val targetTranslateY = -keyboardPadding.coerceAtLeast(0).toFloat()
                // X moves from the origin offset to 0, Y from the origin offset to the keyboard
                // target, and alpha from 0.6 to 1 as fraction goes from 0 to 1.
                input.translationX = translationStartX * (1f - fraction)
                input.translationY = translationStartY + (targetTranslateY - translationStartY) * fraction
                input.setInputHorizontalMargin(inputMarginEnd)
                input.alpha = 0.6f + 0.4f * fraction
                return insets
            }

            override fun onEnd(animation: WindowInsetsAnimationCompat) {
                val rootInsets = ViewCompat.getRootWindowInsets(binding.main)
                // Offsets are zeroed while the keyboard stays open, so the next keyboard animation
                // starts from the settled place and not from the launch origin.
                if (rootInsets?.isVisible(WindowInsetsCompat.Type.ime()) == true) {
                    translationStartX = 0f
                    translationStartY = 0f
                    // 键盘最终落位后，把输入框稳定钉在键盘上方，不再回到初始偏移位。
                    input.setInputHorizontalMargin(inputMarginEnd)
                } else {
                    resetInputPositionImmediately()
                }
            }
        })
    }

    private fun inflateWelcome() {
        // A ViewStub can only be inflated once because it replaces itself in its parent, so its
        // binding is cached and later calls only show the root.
        if (welcomeBinding == null) {
            welcomeViewStub = binding.welcomeViewStubHomeInputAct
            welcomeBinding = welcomeViewStub?.inflate()?.let { LayoutChatWelcomeBinding.bind(it) }
        }
        welcomeBinding?.root?.let { ViewUtils.show(it) }
    }

    private fun resetInputPosition() {
        val input = binding.askInputHomeInputAct
        // 动画把 translation 归零，margin 从 margin_start 过渡到 margin_end。
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 350
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                val fraction = animator.animatedValue as Float
                val offsetX = translationStartX * (1f - fraction)
                val offsetY = translationStartY * (1f - fraction)
                input.translationX = offsetX
                input.translationY = offsetY
                val margin = inputMarginStart - (inputMarginStart - inputMarginEnd) * fraction
                input.setInputHorizontalMargin(margin.toInt())
            }
            start()
        }
    }

    private fun resetInputPositionImmediately() {
        val input = binding.askInputHomeInputAct
        // Posted so the snap runs after the current layout pass or insets callback; alpha is set
        // to 1 here too, since the delayed entry path never does.
        input.post {
            input.translationX = 0f
            input.translationY = 0f
            input.setInputHorizontalMargin(inputMarginEnd)
            input.alpha = 1f
        }
    }

    private fun hideWelcome() {
        welcomeBinding?.root?.let { ViewUtils.gone(it) }
    }

    /**
     * Hands the text and any attachments to the chat screen under the same agent key, then
     * finishes so Back does not return here.
     */
    private fun startChat(text: String, attachments: List<UploadFileResultData>) {
        val intent = Intent(this, ChatActivity::class.java)
        intent.putExtras(Bundle().apply {
            putString("agent_key", "super_agent")
            putString("ask_content", text)
            // The attachment list is added only when non-empty, so the chat screen sees no such
            // extra for a text-only send.
            if (attachments.isNotEmpty()) {
                putParcelableArrayList(
                    "chat_attachment",
                    ArrayList(attachments)
                )
            }
        })
        startActivity(intent)
        finish()
    }


    private fun onRecommendedQuestionClick(item: WelcomeRecommendedQuestion) {
        // If the navigator handles the item's action, the tap ends there; otherwise the title is
        // sent as a chat question.
        if (AppNavigator.handleAction(this, item.action)) {
            return
        }
        hideWelcome()
        startChat(item.title, emptyList())
    }

    private fun showRecommendedQuestions(list: List<WelcomeRecommendedQuestion>) {
        // Does nothing until the welcome panel is inflated; clearing first lets each new list
        // replace the old rows.
        val container = welcomeBinding?.questionsLlChatWelcome ?: return
        container.removeAllViews()
        list.forEach { item ->
            val itemView = ItemWelcomeSuggestedQuestionsBinding.inflate(
                LayoutInflater.from(this),
                container,
                false
            )
            itemView.questionTvWelcomeQuestionsItem.text = item.title
            // Rows with a blank icon URL hide the image view, so no image load is attempted.
            if (item.icon.isBlank()) {
                ViewUtils.gone(itemView.iconImgWelcomeQuestionsItem)
            }else{
                ViewUtils.show(itemView.iconImgWelcomeQuestionsItem)
                ImageLoader.loadImage(this, item.icon,itemView.iconImgWelcomeQuestionsItem)
            }
            itemView.root.setOnClickListener { onRecommendedQuestionClick(item) }
            // Inflating without attaching usually yields margin layout params from the container;
            // the fallback builds wrap-content params so the 8dp bottom margin can still be set.
            val lp = itemView.root.layoutParams as? ViewGroup.MarginLayoutParams
                ?: ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            lp.bottomMargin = ViewUtils.dpToPx(this, 8f)
            itemView.root.layoutParams = lp
            container.addView(itemView.root)
        }
    }

    private fun openAllAgents() {
        startActivity(Intent(this, AllAgentActivity::class.java))
    }

    private fun onBackClick() {
        InputHelper.hideKeyboard(this)
        finish()
        // Called after finish, it turns off the exit transition, so the screen disappears at once.
        overridePendingTransition(0, 0)
    }

    fun normalizeUrlInput(input: String): String? {
        val text = input.trim()
        if (text.isEmpty()) return null
        // 包含 "." 才进一步校验
        if (text.length < 4 || !text.contains(".")) return null
        if (text.contains(" ")) return null
        // 含中文则不视为 URL
        val pattern = Pattern.compile("[\\u4e00-\\u9fa5]")
        if (pattern.matcher(text).find()) return null

        val lower = text.lowercase(Locale.ROOT)
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return if (Patterns.WEB_URL.matcher(text).matches()) text else null
        }

        // Bare input must match DOMAIN_NAME and end in an all-letter suffix of two or more
        // characters, so a last label such as "4" or one holding a digit is rejected.
        if (!Patterns.DOMAIN_NAME.matcher(text).matches()) return null
        val suffix = text.split(".").lastOrNull().orEmpty()
        if (suffix.length < 2) return null
        if (!suffix.all { it in 'a'..'z' || it in 'A'..'Z' }) return null

        return "https://$text"
    }

    override fun onInitListeners() {
        binding.allAgentsTvHomeInputAct.setOnClickListener { openAllAgents() }
        binding.actionBarView.setLeftButtonClickListener { onBackClick() }
        // The URL shortcut is tried only when there are no attachments; on a match the web view
        // opens and this screen finishes without starting a chat.
        binding.askInputHomeInputAct.setOnSendClickListener { _, _ ->
                val sendText = binding.askInputHomeInputAct.inputText
                val realAttachments = binding.askInputHomeInputAct.attachments
                if (realAttachments.isEmpty()) {
                    val normalizedUrl = normalizeUrlInput(sendText)
                    if (!normalizedUrl.isNullOrBlank()) {
                        val i = Intent(applicationContext, YSWebviewActivity::class.java).apply {
                            putExtra("url", normalizedUrl)
                        }
                        startActivity(i)
                        finish()
                        return@setOnSendClickListener
                    }
                }
                hideWelcome()
                startChat(sendText, realAttachments)
        }
    }

    override fun onInitObservers() {
        lifecycleScope.launch {
            // Collectors run only while the screen is started and restart on return. Each flow
            // gets its own launch because collect suspends, so one loop would block the next.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    chatMessageViewModel.welcomeMessageFlow.collect { text ->
                        welcomeBinding?.titleTvChatWelcome?.text = text
                    }
                }
                launch {
                    chatMessageViewModel.agentMessageFlow.collect { text ->
                        welcomeBinding?.messageTvChatWelcome?.text = text
                    }
                }
                launch {
                    chatMessageViewModel.recommendedQuestionsFlow.collect { list ->
                        showRecommendedQuestions(list)
                    }
                }
            }
        }
    }

    override fun getInsetsTarget(): View {
        return binding.main
    }

    override fun onInitData() {}

    override fun onDestroy() {
        super.onDestroy()
    }
}
