/*
 * Screen for an image-generation agent: it asks ChatViewModel for the "image_agent" config and
 * fills three optional sections from the reply (style chips, an aspect-ratio picker, smart-editing
 * entries). It then opens ChatActivity with the chosen style and ratio once the user sends a
 * prompt or taps the right action-bar button. onPreInit sets up the media chooser, the history
 * drawer fragment and the adapters, so handleAgentConfig can fill them when chatResultLiveData
 * fires after onPostInit starts the load. The selected and fallback fields for style and ratio are
 * shared by the config handler, the pickers and both paths into the chat. A window-insets
 * animation callback moves the input view above the keyboard while the keyboard slides.
 */
package com.bridevan.ospark.ui.agent

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ai.askinput.AskInputViewModel
import ai.askinput.ChatViewModel
import app.core.AppConstants
import app.core.UploadLimits
import app.common.FileUtils
import app.common.ImageCompressor
import app.common.InputHelper
import app.common.MediaChooserHelper
import app.common.PopupManager
import app.ui.adapters.ImageEditingAdapter
import app.ui.adapters.ImageStyleAdapter
import app.util2.ToastUtils
import app.util2.ViewUtils
import com.lxj.xpopup.enums.PopupPosition
import com.bridevan.ospark.R
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.common.bean.AgentConfigData
import com.bridevan.ospark.common.bean.AgentParamsConfigOptionsData
import com.bridevan.ospark.common.bean.ImageAgentData
import com.bridevan.ospark.common.bean.ImageStyleData
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.bridevan.ospark.databinding.ActivityImageAgentBinding
import com.bridevan.ospark.ui.chat.AskInputView
import com.bridevan.ospark.ui.chat.ChatActivity
import com.bridevan.ospark.ui.chat.ChatHistoryFragment
import com.bridevan.ospark.ui.mine.account.LoginActivity

class ImageAgentActivity : BaseActivity<ActivityImageAgentBinding>() {
    /**
     * Created and configured in onPreInit, passed to the ask input view in setupContent, and
     * released in onDestroy.
     */
    private lateinit var mediaChooserHelper: MediaChooserHelper
    private lateinit var imageEditingItemAdapter: ImageEditingAdapter
    private lateinit var imageStyleAdapter: ImageStyleAdapter
    /**
     * Assigned only by ensureChatHistoryFragment, either from a fragment already in the container
     * or from a fresh instance.
     */
    private lateinit var chatHistoryFragment: ChatHistoryFragment
    /**
     * Sent both to loadAgentConfig and in every bundle handed to ChatActivity, so the config and
     * the chat use the same agent.
     */
    private val agentKey = "image_agent"
    private val agentViewModel: ChatViewModel by viewModels()

    /**
     * Backs only the ask input view through bindViewModel. The agent config comes from
     * agentViewModel.
     */
    private val styleViewModel: AskInputViewModel by viewModels()
    /**
     * Changed by the style and ratio pickers. Stays empty until a config with options arrives.
     */
    private var selectedAspectRatio: String = ""
    private var selectedStyle: String = ""
    /**
     * Set to the first config option on load and overwritten with the current selection on send.
     * The right action-bar button uses it when the matching selected value is blank.
     */
    private var fallbackAspectRatio: String = ""
    private var fallbackStyle: String = ""
    private val imageAgentData = ImageAgentData()
    /**
     * Empty until a config with ratios loads. While it is empty, setupRatioClick ignores taps.
     */
    private var aspectRatioOptions: MutableList<String> = mutableListOf()
    private var aspectRatioTitle: String = ""

    /**
     * Registered as a field initializer so registration happens before the activity is started,
     * which the Activity Result API requires.
     */
    private val templateLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onAskContentResult(result)
        }

    /**
     * Only a RESULT_OK reply with non-blank trimmed "ask_content" replaces the input text.
     * Cancelled or empty replies leave the input as it was.
     */
    private fun onAskContentResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val askContent = result.data?.getStringExtra("ask_content")?.trim().orEmpty()
            if (askContent.isNotBlank()) {
                binding.askInputViewImageAgentAct.inputText = askContent
            }
        }
    }

    /**
     * Pads the view by the system-bar insets and returns the insets unchanged rather than
     * consuming them.
     */
    private fun applyWindowInsetsPadding(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(
            systemBarsInsets.left,
            systemBarsInsets.top,
            systemBarsInsets.right,
            systemBarsInsets.bottom
        )
        return insets
    }

    /**
     * Xử lý phản hồi từ luồng getAgentConfig và cập nhật UI.
     *
     */
    private fun handleAgentConfig(result: Result<Any?>) {
        // getOrNull yields null for a failed Result, so only the exception branch below runs. A
        // success whose value is not AgentConfigData.Image updates nothing.
        val response = result.getOrNull()
        if (response is AgentConfigData.Image) {
            try {
                val data = response.data

                // Load style
                val styleOptions = data.styleConfig?.optionsList
                // The first option is preselected. For example, options [A, B] give A the selected
                // mark and set both selectedStyle and fallbackStyle to A. A missing or empty list
                // hides the section with invisible, which keeps its layout space.
                if (styleOptions != null && styleOptions.isNotEmpty()) {
                    var itemList: MutableList<ImageStyleData> = mutableListOf()
                    styleOptions.forEachIndexed { index, item ->
                        val imageStyle = ImageStyleData()
                        imageStyle.name = item.name ?: ""
                        imageStyle.iconUrl = item.icon ?: ""
                        if (index == 0) {
                            imageStyle.isSelect = true
                            selectedStyle = item.name ?: ""
                            fallbackStyle = item.name ?: ""
                        } else {
                            imageStyle.isSelect = false
                        }
                        itemList.add(imageStyle)
                    }
                    imageStyleAdapter.submitList(itemList)
                    ViewUtils.show(binding.imageStyleTitleTvImageAgentAct)
                    ViewUtils.show(binding.imageStyleRlvImageAgentAct)
                } else {
                    ViewUtils.invisible(binding.imageStyleTitleTvImageAgentAct)
                    ViewUtils.invisible(binding.imageStyleRlvImageAgentAct)
                }

                // Load ratio
                val aspectRatioConfig = data?.aspectRatioConfig
                val ratioOptions = aspectRatioConfig?.optionsStringList
                if (ratioOptions != null && ratioOptions.isNotEmpty()) {
                    // ratioOptions can only be non-null when aspectRatioConfig is non-null, so the
                    // !! holds inside this branch.
                    aspectRatioTitle = aspectRatioConfig!!.displayName
                    aspectRatioOptions = ratioOptions.toMutableList()
                    // Starts from the first ratio. The same value becomes the fallback used when
                    // no later pick is made.
                    selectedAspectRatio = ratioOptions.getOrNull(0).orEmpty()
                    fallbackAspectRatio = selectedAspectRatio
                    binding.ratioTitleTvImageAgentAct.setText(aspectRatioTitle)
                    binding.ratioContentTvImageAgentAct.setText(selectedAspectRatio)
                    ViewUtils.show(binding.ratioClImageAgentAct)
                } else {
                    ViewUtils.invisible(binding.ratioClImageAgentAct)
                }

                // Load image editing list
                val editingOptions = data.editTypeConfig?.optionsList
                if (editingOptions != null && editingOptions.isNotEmpty()) {
                    // The raw options list is kept in imageAgentData as well as being handed to
                    // the adapter.
                    imageAgentData.imageEditingList = editingOptions
                    imageEditingItemAdapter.submitList(editingOptions)
                    ViewUtils.show(binding.smartEditingTitleTvImageAgentAct)
                    ViewUtils.show(binding.smartEditingRlvImageAgentAct)
                } else {
                    ViewUtils.invisible(binding.smartEditingTitleTvImageAgentAct)
                    ViewUtils.invisible(binding.smartEditingRlvImageAgentAct)
                }
            } catch (e: Throwable) {
                showToast(getString(R.string.agent_config_load_failed))
            }
        }
        // A failed Result shows its exception message. A successful Result skips this block.
        result.exceptionOrNull()?.let { err ->
            showToast(err.message)
        }
    }

    /**
     * When AppConstants.featureFlag is false, the login screen opens instead of the drawer.
     */
    private fun openChatHistoryDrawer() {
        if (!AppConstants.featureFlag) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        // The isInitialized check avoids touching the lateinit field before it is assigned.
        if (!::chatHistoryFragment.isInitialized) {
            ensureChatHistoryFragment()
        }

        // History is fetched again on every open, even when the fragment already exists.
        chatHistoryFragment.fetchHistory()

        if (!binding.drawerLayoutImageAgentAct.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayoutImageAgentAct.openDrawer(GravityCompat.START)
        }
    }

    private fun ensureChatHistoryFragment() {
        // Reusing a ChatHistoryFragment already in the container avoids stacking a second one, for
        // example after the activity is recreated.
        val existing = supportFragmentManager.findFragmentById(R.id.chat_history_fcv_image_agent_act)
        if (existing is ChatHistoryFragment) {
            chatHistoryFragment = existing
            return
        }
        val fragment = ChatHistoryFragment.createInstance()
        chatHistoryFragment = fragment
        // commit is asynchronous, so the fragment is attached later even though the field is set
        // right away.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.chat_history_fcv_image_agent_act,
                fragment
            )
            .commit()
    }

    /**
     * Keeps exactly one style marked when selectedIndex is in range. An out-of-range index clears
     * every mark and leaves selectedStyle unchanged. Every adapter item is cast to ImageStyleData,
     * so another type there would throw.
     */
    fun updateStyleSelection(selectedIndex: Int) {
        imageStyleAdapter.items.forEachIndexed { index, item ->
            val data = item as ImageStyleData
            if (index == selectedIndex) {
                data.isSelect = true
                selectedStyle = data.name
            } else {
                data.isSelect = false
            }
        }
        // Every row is rebound because both the old and the new selection change.
        imageStyleAdapter.notifyDataSetChanged()
    }

    /**
     * The base class receives the agent view model, the one that loads the config.
     */
    override val viewModel: ChatViewModel
        get() = agentViewModel

    override fun getInsetsTarget(): View {
        return binding.mainClImageAgentAct
    }

    override fun onPostInit() {
        // The result comes back through chatResultLiveData to handleAgentConfig, not as a return
        // value.
        agentViewModel.loadAgentConfig(agentKey, 1)
    }

    /**
     * Thiết lập danh sách các tùy chọn sửa ảnh.
     */
    fun setupSmartEditingList() {
        imageEditingItemAdapter = ImageEditingAdapter()
        binding.smartEditingRlvImageAgentAct.setLayoutManager(
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        )
        binding.smartEditingRlvImageAgentAct.setAdapter(imageEditingItemAdapter)
        // A tap opens SelectImageActivity with the option's code and name. An item that is not
        // AgentParamsConfigOptionsData shows a toast instead.
        imageEditingItemAdapter.setOnItemClickListener { adapter, view, position ->
            val item = imageEditingItemAdapter.getItem(position) as? AgentParamsConfigOptionsData
            if (item != null) {
                val intent = Intent(
                    this,
                    SelectImageActivity::class.java
                )
                val bundle = Bundle()
                bundle.putString(
                    "create_type_select_image_activity", item.code
                )
                bundle.putString("image_edit_name", item.name)
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                showToast(getString(R.string.image_edit_unavailable))
            }
        }
    }

    override fun onPreInit() {
        mediaChooserHelper = MediaChooserHelper.create(this)
        mediaChooserHelper.configure(
            MediaChooserHelper.PermissionConfig(
                outputDir = FileUtils.getFileDirectory(this),
                maxFileSize = UploadLimits.MAX_UPLOAD_FILE_SIZE.toLong(),
                compressionConfig = ImageCompressor.CompressionConfig(
                    UploadLimits.MAX_UPLOAD_IMAGE_SIZE.toLong(),
                    1920,
                    1920,
                    80
                ),
                supportedMimeTypes = UploadLimits.SUPPORTED_FILE_MIME_TYPES,
                fileProviderAuthority = "$packageName.fileprovider"
            )
        )
        // Called here so the drawer has its fragment before the first open. openChatHistoryDrawer
        // then reuses it.
        ensureChatHistoryFragment()
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.chatHistoryFcvImageAgentAct
        ) { v: View, insets: WindowInsetsCompat ->
            applyWindowInsetsPadding(v, insets)
        }
        setupContent()
        // Posted so the animation callback is attached after the container is laid out.
        binding.mainClImageAgentAct.post { this.runKeyboardInsetsSetup() }
    }

    private fun setupContent() {
        val askInputView = binding.askInputViewImageAgentAct
        askInputView.bindViewModel(styleViewModel, this, mediaChooserHelper)
        binding.askInputViewImageAgentAct.setConfig(
            AskInputView.Config(
                contentType = AskInputView.ContentType.IMAGE_ONLY
            )
        )
        ViewUtils.show(binding.askInputViewImageAgentAct)

        // These adapters must exist before handleAgentConfig runs, since it calls submitList on
        // them.
        setupSmartEditingList()
        setupImageStyleList()
        setupRatioClick()
    }

    fun setupImageStyleList() {
        imageStyleAdapter = ImageStyleAdapter()
        binding.imageStyleRlvImageAgentAct.setLayoutManager(
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        )
        binding.imageStyleRlvImageAgentAct.setAdapter(imageStyleAdapter)

        imageStyleAdapter.setOnItemClickListener { _, _, position ->
            updateStyleSelection(position)
        }

        // Tapping the preview icon opens a popup. Its confirm callback selects the same position.
        // Items with a blank icon URL get no popup.
        imageStyleAdapter.addOnItemChildClickListener(R.id.image_style_preview_iv_image_agent_item) { _, _, position ->
            val item = imageStyleAdapter.getItem(position) as? ImageStyleData
            if (item == null || item.iconUrl.isBlank()) {
                return@addOnItemChildClickListener
            }
            PopupManager.showImageStylePreview(
                this,
                item.name,
                "",
                item.iconUrl,
                { _ -> updateStyleSelection(position) },
                null,
                false,
                {}
            )
        }
    }

    fun setupRatioClick() {
        binding.ratioClImageAgentAct.setOnClickListener {
            if (aspectRatioOptions.isEmpty()) {
                return@setOnClickListener
            }
            // indexOf yields -1 when the current ratio is not among the options. The pick callback
            // uses getOrNull, so an out-of-range position changes nothing.
            PopupManager.showAgentParamsMenuWithRatios(
                this,
                binding.ratioClImageAgentAct,
                aspectRatioOptions,
                ViewUtils.dpToPx(this, 200f),
                null,
                PopupPosition.Bottom,
                aspectRatioOptions.indexOf(selectedAspectRatio),
                { position: Int ->
                    aspectRatioOptions.getOrNull(position)?.let { value ->
                        binding.ratioContentTvImageAgentAct.setText(value)
                        selectedAspectRatio = value
                    }
                }
            )
        }
    }

    override fun onInitObservers() {
        // Observed with the activity as owner, so updates stop once it is destroyed.
        agentViewModel.chatResultLiveData.observe(this) { result ->
            handleAgentConfig(result)
        }
    }

    override fun onInitViews() {
        binding.actionBarView.setLeftButtonClickListener {
            InputHelper.hideKeyboardFromView(binding.actionBarView)
            finish()
        }

        binding.actionBarView.setMiddleButtonClickListener {
            InputHelper.hideKeyboardFromView(binding.actionBarView)
            openChatHistoryDrawer()
        }

        // Opens the chat without a prompt. ifBlank falls back to the config default, so an empty
        // selectedStyle sends fallbackStyle, for example the first loaded option.
        binding.actionBarView.setRightButtonClickListener {
            val intent = Intent(this, ChatActivity::class.java)
            val bundle = Bundle().apply {
                putString("agent_key", agentKey)
                putString("agent_style", selectedStyle.ifBlank { fallbackStyle })
                putString("agent_aspect_ratio", selectedAspectRatio.ifBlank { fallbackAspectRatio })
            }
            intent.putExtras(bundle)
            startActivity(intent)
            // This screen is finished so returning from the chat does not land here.
            finish()
        }

        // The reply from the template screen is handled in onAskContentResult through
        // templateLauncher.
        binding.welcomeImageAgentAct.exploreLlWelcome.setOnClickListener {
            val intent = Intent(this, ImageTemplatesActivity::class.java)
            intent.putExtra("image_templates_return_prompt_to_chat", true)
            intent.putExtra("image_templates_entry_source", 0)
            intent.putExtra("image_templates_type", 0)
            templateLauncher.launch(intent)
        }

        // Ask Button Click & Style
        binding.askInputViewImageAgentAct.setOnSendClickListener(object :
            AskInputView.OnSendClickListener {
            override fun onSendClick(text: String, attachments: List<UploadFileResultData>) {
                // A blank prompt only shows a toast and nothing is launched.
                if (text.isBlank()) {
                    ToastUtils.showToast(getString(R.string.ask_content_empty))
                    return
                }
                // The fallbacks are set to the current picks, so the bundle carries the same
                // values as the selection, even empty ones.
                fallbackStyle = selectedStyle
                fallbackAspectRatio = selectedAspectRatio
                val intent = Intent(this@ImageAgentActivity, ChatActivity::class.java)
                val bundle = Bundle().apply {
                    putString("agent_key", agentKey)
                    putString("agent_style", fallbackStyle)
                    putString("agent_aspect_ratio", fallbackAspectRatio)
                    putString("ask_content", text)
                    putString("agent_params_type", "generate")
                    // Attachments are copied into an ArrayList because putParcelableArrayList
                    // requires that type.
                    if (!attachments.isNullOrEmpty()) {
                        putParcelableArrayList("chat_attachment", ArrayList(attachments))
                    }
                }
                intent.putExtras(bundle)
                startActivity(intent)
                finish()
            }
        })
    }

    /**
     * Left empty, so this screen shows nothing when the base class asks for progress.
     */
    public override fun showProgress() {
    }

    override fun onBackPressed() {
        // Back closes an open history drawer first and leaves the activity only when the drawer is
        // closed.
        if (binding.drawerLayoutImageAgentAct.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayoutImageAgentAct.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the helper configured in onPreInit.
        mediaChooserHelper.release()
    }


    // --- Window Insets Handling ---

    private fun runKeyboardInsetsSetup() {
        val contentContainer = binding.mainClImageAgentAct

        // DISPATCH_MODE_CONTINUE_ON_SUBTREE keeps sending the animation to child views as well as
        // this container.
        ViewCompat.setWindowInsetsAnimationCallback(
            contentContainer,
            object : WindowInsetsAnimationCompat.Callback(
                WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE
            ) {
                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    // Lift the input above the keyboard, not counting the navigation bar
                    val imeInset = insets.getInsets(WindowInsetsCompat.Type.ime())
                    val navInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                    // Subtracting the navigation bar keeps the input from rising too far. For
                    // example, ime 900 and nav 48 give an offset of 852, while a hidden keyboard
                    // (ime 0) gives -48, which is clamped to 0.
                    val newImeInset = (imeInset.bottom - navInset.bottom).coerceAtLeast(0)
                    binding.askInputViewImageAgentAct.translationY = (-newImeInset).toFloat()
                    return insets
                }

                // When the keyboard ends hidden, the input is reset to rest. When it ends visible,
                // the last offset from onProgress stays.
                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    val rootInsets = ViewCompat.getRootWindowInsets(contentContainer)
                    val imeVisible =
                        rootInsets != null && rootInsets.isVisible(WindowInsetsCompat.Type.ime())
                    if (!imeVisible) {
                        binding.askInputViewImageAgentAct.setTranslationY(0f)
                    }
                }
            }
        )
    }
}
