/*
 * Shows a categorized list of agents loaded through TemplateListViewModel, with an ask-input bar
 * and a chat-history drawer. onPreInit wires the media chooser into the input view, installs the
 * recycler adapter, schedules the keyboard-following animation and attaches the history fragment.
 * onInitViews routes view-model results into the adapter, and onInitObservers binds clicks,
 * refresh, agent selection and send. Sending a question, tapping the right action button or
 * picking an agent each clears the input and leaves for another screen. categoryAdapter is created
 * in onPreInit, and onInitObservers needs it set before it registers the selection listener, or
 * the lateinit access throws.
 */
package com.bridevan.ospark.ui.agent

import app.ui.adapters.CategorizedAgentAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ai.askinput.AskInputViewModel
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.common.bean.AgentData
import com.bridevan.ospark.common.bean.CategorizedAgentData
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.bridevan.ospark.databinding.ActivityAllAgentBinding
import com.bridevan.ospark.ui.chat.AskInputView
import com.bridevan.ospark.ui.chat.ChatActivity
import com.bridevan.ospark.ui.chat.ChatHistoryFragment
import com.bridevan.ospark.ui.mine.account.LoginActivity
import app.common.AppNavigator
import app.common.FileUtils
import app.common.ImageCompressor
import app.common.InputHelper
import app.common.MediaChooserHelper
import app.core.AppConstants
import app.core.UploadLimits
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.ViewCompat
import app.ids.ResourceIds
import app.template.TemplateListViewModel
import app.util2.ViewUtils

class AllAgentActivity : BaseActivity<ActivityAllAgentBinding>() {

    private val templateViewModel: TemplateListViewModel by viewModels()

    private val askInputViewModel: AskInputViewModel by viewModels()
    /**
     * Created in onPreInit and released in onDestroy, so it must not be used outside that span.
     */
    private lateinit var mediaChooserHelper: MediaChooserHelper
    private lateinit var categoryAdapter: CategorizedAgentAdapter
    /**
     * Returns the same instance as templateViewModel, so the base class and this screen observe
     * and drive one view model.
     */
    override val viewModel: TemplateListViewModel get() = templateViewModel

    override fun getInsetsTarget(): View? = binding.main

    /**
     * Set by ensureChatHistoryFragment, either to a fragment already in the container or to a
     * newly added one.
     */
    lateinit var chatHistoryFragment: ChatHistoryFragment


    override fun onPreInit() {
        mediaChooserHelper = MediaChooserHelper.create(this).apply {
            // File and image limits come from UploadLimits, and the authority is built from the
            // package name plus ".fileprovider".
            configure(
                MediaChooserHelper.PermissionConfig(
                    outputDir = FileUtils.getFileDirectory(this@AllAgentActivity),
                    maxFileSize = UploadLimits.MAX_UPLOAD_FILE_SIZE.toLong(),
                    compressionConfig = ImageCompressor.CompressionConfig(
                        UploadLimits.MAX_UPLOAD_IMAGE_SIZE.toLong(), 1920, 1920, 80
                    ),
                    supportedMimeTypes = UploadLimits.SUPPORTED_FILE_MIME_TYPES,
                    fileProviderAuthority = "${packageName}.fileprovider"
                )
            )
        }
        binding.askInputViewAllAgentAct.bindViewModel(askInputViewModel, this, mediaChooserHelper)
        binding.askInputViewAllAgentAct.setConfig(
            config = AskInputView.Config(
                contentType = AskInputView.ContentType.ALL,
                showAttachmentButton = true,
                null,
                true
            )
        )

        categoryAdapter = CategorizedAgentAdapter()
        binding.agentRlvAllAgentAct.layoutManager = LinearLayoutManager(this)
        binding.agentRlvAllAgentAct.adapter = categoryAdapter
        // Posting defers the callback setup until the root view has been queued onto the UI
        // thread, after the current init work.
        binding.main.post { setupKeyboardAnimation() }
        ensureChatHistoryFragment()
        // Only the history container gets system-bar padding here.
        ViewCompat.setOnApplyWindowInsetsListener(binding.chatHistoryFcvAllAgentAct) { view, windowInsets ->
            applyInsets(
                view,
                windowInsets
            )
        }
    }

    override fun onPostInit() {
        refreshAgents()
    }

    /**
     * A no-op, because the loading view stays visible until handleAgentsLoaded first swaps it for
     * the list.
     */
    override fun showProgress() = Unit

    override fun onInitViews() {
        // Every load, the first one and each swipe refresh, arrives through this one observer.
        viewModel.result.observe(this) { result ->
            handleAgentsLoaded(result)
        }
    }

    override fun onInitObservers() {
        binding.actionBarView.setMiddleButtonClickListener { onMiddleButtonClick(it) }
        binding.actionBarView.setRightButtonClickListener { onRightButtonClick(it) }
        binding.swipeRefreshAllAgentAct.setOnRefreshListener { onRefresh() }

        // The key is cast to AgentData, so any other item type would throw ClassCastException
        // here.
        categoryAdapter.setListener { agentKey ->
            handleAgentSelected(agentKey as AgentData)
        }
        binding.askInputViewAllAgentAct.setOnSendClickListener(object :
            AskInputView.OnSendClickListener {
            // Text and attachments are read back from the input view itself, and the chat always
            // opens with "super_agent" as its agent key.
            override fun onSendClick(text: String, attachments: List<UploadFileResultData>) {
                val askInputView = binding.askInputViewAllAgentAct
                val ask = askInputView.inputText
                val curInputAttachments = askInputView.attachments

                val intent = Intent(this@AllAgentActivity, ChatActivity::class.java)
                val bundle = Bundle()
                bundle.putString("agent_key", "super_agent")
                bundle.putString("ask_content", ask)
                // The "chat_attachment" extra is only present when at least one attachment exists,
                // so ChatActivity sees no key at all for an empty list.
                if (curInputAttachments.isNotEmpty()) {
                    // Copied into an ArrayList because putParcelableArrayList accepts only that
                    // type.
                    bundle.putParcelableArrayList("chat_attachment", ArrayList(curInputAttachments))
                }
                intent.putExtras(bundle)
                startActivity(intent)
                // Cleared after launching, so the bar is empty when the user returns.
                askInputView.resetInput()
            }
        })
    }

    override fun onBackPressed() {
        // An open drawer takes the back press first; a second press then leaves the screen.
        if (binding.drawerLayoutAllAgentAct.isDrawerOpen(Gravity.START)) {
            binding.drawerLayoutAllAgentAct.closeDrawer(Gravity.START)
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release runs after the base class has finished its own teardown.
        mediaChooserHelper.release()
    }

    private fun handleAgentsLoaded(result: Result<List<CategorizedAgentData>>) {
        // The spinner stops for both success and failure.
        binding.swipeRefreshAllAgentAct.isRefreshing = false
        // Only the first result swaps the loading view for the list; later refreshes find the list
        // already visible.
        if (binding.swipeRefreshAllAgentAct.visibility != View.VISIBLE) {
            ViewUtils.show(binding.swipeRefreshAllAgentAct)
            ViewUtils.gone(binding.loadingAllAgentAct)
        }
        // On failure the list keeps whatever it showed before.
        result.onSuccess { agentList ->
            categoryAdapter.submitList(agentList)
        }
    }

    private fun onMiddleButtonClick(view: View) {
        binding.askInputViewAllAgentAct.resetInput()
        openChatHistory()
    }

    private fun onRightButtonClick(view: View) {
        binding.askInputViewAllAgentAct.resetInput()
        // Opens a fresh chat with the "super_agent" key and no question or attachments.
        startActivity(Intent(this, ChatActivity::class.java).apply {
            val bundle = Bundle()
            bundle.putString("agent_key", "super_agent")
            putExtras(bundle)
        })
    }

    private fun onRefresh() {
        binding.askInputViewAllAgentAct.resetInput()
        refreshAgents()
    }

    private fun refreshAgents() {
        // Results come back through the result observer set in onInitViews.
        viewModel.startNetwork()
    }

    private fun handleAgentSelected(agentData: AgentData) {
        // The keyboard is hidden before launching the agent.
        InputHelper.hideKeyboardFromView(binding.agentRlvAllAgentAct)
        binding.askInputViewAllAgentAct.resetInput()
        AppNavigator.launchAgent(this, agentData)
    }

    // Keeps the input view above the keyboard while the keyboard animates.
    private fun setupKeyboardAnimation() {
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.main,
            object :
                WindowInsetsAnimationCompat.Callback(1) {

                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    val rootWindowInsets = ViewCompat.getRootWindowInsets(binding.main)
                    // If the root insets are missing or the keyboard is not visible, the shift is reset to 0
                    // so the input view isn't left lifted.
                    if (rootWindowInsets == null || !rootWindowInsets.isVisible(WindowInsetsCompat.Type.ime())) {
                        binding.askInputViewAllAgentAct.setTranslationY(0f)
                    }
                }

                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: List<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    // Lift is the difference of the two bottom insets, floored at 0. For example, 900
                    // and 120 give a 780-pixel upward shift, while 0 and 120 give 0 instead of
                    // pushing the view down.
                    val inputInsetBottom =
                        (insets.getInsets(WindowInsetsCompat.Type.ime()).bottom -
                                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom).coerceAtLeast(0)
                    binding.askInputViewAllAgentAct.setTranslationY(-inputInsetBottom.toFloat())

                    return insets
                }
            })
    }

    private fun applyInsets(
        v: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // The system-bar insets become the container's padding on all four sides.
        val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(
            systemInsets.left,
            systemInsets.top,
            systemInsets.right,
            systemInsets.bottom
        )
        return windowInsets
    }

    private fun openChatHistory() {
        // When the flag is off, the login screen opens instead of the drawer.
        if (!AppConstants.featureFlag) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        // Guards against reaching here before onPreInit has attached the fragment.
        if (!this::chatHistoryFragment.isInitialized) {
            ensureChatHistoryFragment()
        }
        // History is re-fetched on every open, before the drawer slides in.
        chatHistoryFragment.fetchHistory()
        if (!binding.drawerLayoutAllAgentAct.isDrawerOpen(Gravity.START)) {
            binding.drawerLayoutAllAgentAct.openDrawer(Gravity.START)
        }
    }

    private fun ensureChatHistoryFragment() {
        // Reusing a fragment already in the container, such as one the FragmentManager restored
        // after recreation, keeps a second copy from being stacked there.
        val existingFragment = supportFragmentManager.findFragmentById(ResourceIds.chatHistoryContainer)
        if (existingFragment is ChatHistoryFragment) {
            chatHistoryFragment = existingFragment
            return
        }
        chatHistoryFragment = ChatHistoryFragment.Companion.createInstance()
        // The commit is asynchronous, so the fragment may not be attached yet when this method
        // returns.
        supportFragmentManager.beginTransaction()
            .replace(ResourceIds.chatHistoryContainer, chatHistoryFragment)
            .commit()
    }
}
