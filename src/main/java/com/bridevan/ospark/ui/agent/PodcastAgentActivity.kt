/*
 * Shows the podcast agent's setup screen. A config request is made in onPostInit, and the
 * chatResultLiveData observer set up in onInitViews fills the input-type tabs and the language and
 * host pickers from the result. The user's choices live in the selected* fields, which tab clicks
 * and popup menus update. The start and right action-bar buttons copy those choices into extras
 * for ChatActivity and then finish this screen. A chat history fragment sits in a start-side
 * drawer, and back presses close that drawer before leaving.
 */
package com.bridevan.ospark.ui.agent

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.common.bean.AgentConfigData
import com.bridevan.ospark.common.bean.PodcastTabData
import com.bridevan.ospark.databinding.ActivityPodcastAgentBinding
import com.bridevan.ospark.ui.chat.ChatActivity
import com.bridevan.ospark.ui.chat.ChatHistoryFragment
import com.bridevan.ospark.ui.mine.account.LoginActivity
import ai.askinput.ChatViewModel
import kotlin.Pair
import app.core.AppPreferences
import app.core.AppConstants
import app.common.PopupManager
import app.common.InputHelper
import app.util2.dpToPx
import app.util2.setThrottledClickListener
import app.util2.show
import app.util2.toast
import app.ids.ResourceIds
import app.ids.AppStrings
import app.config.ConfigCache
import app.ui.adapters.PodcastTabAdapter
import com.lxj.xpopup.enums.PopupPosition

class PodcastAgentActivity : BaseActivity<ActivityPodcastAgentBinding>() {

    /**
     * Used both to load the config in onPostInit and as the agent_key extra sent by the start
     * button.
     */
    private val agentKey = "podcast_agent"
    override val viewModel: ChatViewModel by viewModels()

    override fun getInsetsTarget(): View? = binding.mainClPodcastAgentAct

    /**
     * Assigned only by ensureChatHistoryFragment, so toggleChatHistoryDrawer checks isInitialized
     * before reading it.
     */
    private lateinit var chatHistoryFragment: ChatHistoryFragment

    // ========== 页签相关 ==========
    private var tabList = mutableListOf<PodcastTabData>()

    // ========== 语言相关 ==========
    private var languageOptions: MutableList<String> = mutableListOf()
    /**
     * Display name to code pairs, read at the same index as languageOptions when a language is
     * picked. If it stays empty, picking a language saves no tag.
     */
    private var languageCodePairs = listOf<Pair<String, String>>()

    // ========== 风格相关 ==========
    private var hostOptions: MutableList<String> = mutableListOf()

    // ========== 选中值 ==========
    private var selectedInputType = ""
    /**
     * Empty until the config arrives, and forwarded as-is in the ChatActivity extras even if still
     * empty.
     */
    private var selectedLanguage = ""
    private var selectedHost = ""

    // ========== Adapter ==========
    private val tabAdapter = PodcastTabAdapter()

    /**
     * Reuses a fragment already in the container, such as one the FragmentManager restored after
     * recreation, so a second instance is not stacked on it. Otherwise it creates one and commits
     * it asynchronously.
     */
    private fun ensureChatHistoryFragment() {
        val existing = supportFragmentManager.findFragmentById(ResourceIds.chatHistoryContainer)
        if (existing is ChatHistoryFragment) {
            chatHistoryFragment = existing
        } else {
            chatHistoryFragment = ChatHistoryFragment.createInstance()
            supportFragmentManager.beginTransaction()
                .replace(ResourceIds.chatHistoryContainer, chatHistoryFragment)
                .commit()
        }
    }

    private fun toggleChatHistoryDrawer() {
        // When featureFlag is false, LoginActivity is opened instead and the drawer is left alone.
        if (!AppConstants.featureFlag) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }

        // Reading the lateinit field before it is assigned would throw
        // UninitializedPropertyAccessException, so the fragment is attached first.
        if (!::chatHistoryFragment.isInitialized) {
            ensureChatHistoryFragment()
        }
        // History is fetched again on every request, even when the drawer is already open.
        chatHistoryFragment.fetchHistory()
        if (!binding.drawerLayoutPodcastAgentAct.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayoutPodcastAgentAct
                .openDrawer(GravityCompat.START)
        }
    }

    /**
     * A first back press only closes an open drawer, and the next one reaches super and leaves the
     * screen.
     */
    override fun onBackPressed() {
        if (binding.drawerLayoutPodcastAgentAct.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayoutPodcastAgentAct.closeDrawer(GravityCompat.START)
            return
        }
        super.onBackPressed()
    }

    /**
     * If ConfigCache has no podcast agent, the layout's default icon and title stay in place.
     */
    override fun onPreInit() {
        // 回显图标和标题（从 ConfigCache 读取）
        ConfigCache.getPodcastAgent(this)?.let {
            binding.iconImgPodcastAgentAct.loadImage(it.icon)
            binding.podcastTvPodcastAgentAct.text = it.displayName
        }
        ensureChatHistoryFragment()
        // Pads the history container by the system bar insets so drawer content is not drawn under
        // the status or navigation bars. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.chatHistoryFcvPodcastAgentAct) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // 初始化页签 RecyclerView
        binding.tabRlvPodcastAgentAct.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.tabRlvPodcastAgentAct.adapter = tabAdapter
    }

    /**
     * Left empty so that no loading indicator is shown.
     */
    override fun showProgress() {
        /* 无加载态 */
    }

    override fun onInitViews() {
        // Only AgentConfigData.Podcast successes fill the screen, and other variants are ignored.
        // A failed result toasts its exception message.
        viewModel.chatResultLiveData.observe(this) { result ->
            result.onSuccess { data ->
                if (data is AgentConfigData.Podcast) {
                    // Any exception thrown while filling the views is caught here and reported
                    // with the config-load-failed toast.
                    runCatching {
                        val config = data.data
                        // 页签
                        config.inputTypeConfig?.let { inputConfig ->
                            inputConfig.optionsList?.takeIf { it.isNotEmpty() }?.let { options ->
                                tabList.clear()
                                // The first option starts selected. For example, options [A, B]
                                // give tabs A (selected) and B, set selectedInputType to A and use
                                // A's placeholder as the input hint. Null names and placeholders
                                // become "".
                                options.forEachIndexed { index, option ->
                                    tabList.add(
                                        PodcastTabData(
                                            isSelect = index == 0,
                                            tabName = option.name ?: "",
                                            tabHint = option.placeholder ?: ""
                                        )
                                    )
                                    if (index == 0) {
                                        selectedInputType = option.name ?: ""
                                        binding.pasteEdtPodcastAgentAct.hint = option.placeholder ?: ""
                                    }
                                }
                                // The tab list and input field are shown only when there is at
                                // least one option.
                                tabAdapter.submitList(tabList)
                                binding.tabRlvPodcastAgentAct.show()
                                binding.pasteEdtPodcastAgentAct.show()
                            }
                        }

                        // 语言
                        config.languageConfig?.let { langConfig ->
                            binding.languageTitleTvPodcastAgentAct.text = langConfig.displayName
                            langConfig.optionsStringList?.takeIf { it.isNotEmpty() }?.let { list ->
                                // The field holds the config's own list rather than a copy, so
                                // nothing here clears the cached config's list.
                                languageOptions = list
                                // 解析语言代码映射，优先使用用户上次选择的语言
                                val defaultCode = AppPreferences.getInstance(this)
                                    .getDefaultLanguageTag()
                                // Entries missing a name or code are dropped. A null or empty
                                // optionsWithCodes leaves codePairs null, so languageCodePairs
                                // keeps its earlier value.
                                val codePairs = langConfig.optionsWithCodes
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.mapNotNull { option ->
                                        val name = option.name
                                        val code = option.code
                                        if (name != null && code != null) name to code else null
                                    }
                                // The saved tag is matched against codes. For example, a saved
                                // "en" with the pair ("English", "en") shows English, and with no
                                // match the first display option list[0] is used.
                                val matchedPair = codePairs?.find { it.second == defaultCode }
                                if (codePairs != null) {
                                    languageCodePairs = codePairs.toList()
                                }
                                if (matchedPair != null) {
                                    binding.languageContentTvPodcastAgentAct.text = matchedPair.first
                                    selectedLanguage = matchedPair.first
                                } else {
                                    binding.languageContentTvPodcastAgentAct.text = list[0]
                                    selectedLanguage = list[0]
                                }
                            }
                            // The language row is shown whenever languageConfig exists, even when
                            // it has no options.
                            binding.languageClPodcastAgentAct.show()
                        }

                        // 风格
                        config.hostConfig?.let { styleConfig ->
                            binding.styleTitleTvPodcastAgentAct.text = styleConfig.displayName
                            // Host options follow the same rule: the first entry is the default,
                            // and the row shows whenever hostConfig exists.
                            styleConfig.optionsStringList?.takeIf { it.isNotEmpty() }?.let { list ->
                                hostOptions = list
                                binding.styleContentTvPodcastAgentAct.text = list[0]
                                selectedHost = list[0]
                            }
                            binding.styleClPodcastAgentAct.show()
                        }
                    }.onFailure {
                        showToast(getString(AppStrings.configLoadFailed))
                    }
                }
            }.onFailure { e ->
                showToast(e.message)
            }
        }
    }

    override fun onInitObservers() {
        // 返回
        binding.actionBarView.setLeftButtonClickListener {
            // Hides the keyboard before finishing so it does not linger over the previous screen.
            InputHelper.hideKeyboardFromView(binding.actionBarView)
            finish()
        }

        binding.actionBarView.setMiddleButtonClickListener { toggleChatHistoryDrawer() }

        // Opens ChatActivity with only the agent key, language and host. No input type or ask
        // content is sent.
        binding.actionBarView.setRightButtonClickListener {
            val intent = Intent(this, ChatActivity::class.java)
            val bundle = Bundle().apply {
                putString("agent_key", "podcast_agent")
                putString("agent_language", selectedLanguage)
                putString("agent_host", selectedHost)
            }
            intent.putExtras(bundle)
            startActivity(intent)
            finish()
        }

        // 页签切换
        tabAdapter.setOnItemClickListener { _, _, position ->
            tabAdapter.items.forEachIndexed { index, item ->
                val tab = item as PodcastTabData
                // Exactly one tab, the clicked one, ends up selected, and it also sets the input
                // type and hint.
                if (index == position) {
                    tab.isSelect = true
                    selectedInputType = tab.tabName
                    binding.pasteEdtPodcastAgentAct.hint = tab.tabHint
                } else {
                    tab.isSelect = false
                }
            }
            // The whole list is redrawn because every item's isSelect flag may have changed in
            // place.
            tabAdapter.notifyDataSetChanged()
        }

        // 语言选择
        binding.languageClPodcastAgentAct.setThrottledClickListener {
            // The menu is 250dp by 250dp. The preselected index comes from indexOf, which is -1
            // when selectedLanguage is not in the list.
            PopupManager.showAgentParamsMenuWithSize(
                this, binding.languageClPodcastAgentAct, languageOptions,
                this.dpToPx(250f), this.dpToPx(250f), PopupPosition.Bottom,
                languageOptions.indexOf(selectedLanguage),
            ) { index ->
                val name = languageOptions.getOrNull(index)
                // A tag is saved only when a code pair exists at the picked index. The name falls
                // back to "" when the index lies outside languageOptions.
                languageCodePairs.getOrNull(index)?.let { pair ->
                    AppPreferences.getInstance(this).setDefaultLanguageTag(pair.second)
                }
                binding.languageContentTvPodcastAgentAct.text = name.orEmpty()
                selectedLanguage = name.orEmpty()
            }
        }

        // 风格选择
        binding.styleClPodcastAgentAct.setThrottledClickListener {
            // The preselected index is found the same way, and the callback's index is used
            // directly on hostOptions.
            PopupManager.showAgentParamsMenu(
                this, binding.styleClPodcastAgentAct, hostOptions, PopupPosition.Bottom,
                hostOptions.indexOf(selectedHost),
            ) { index ->
                val selected = hostOptions[index]
                binding.styleContentTvPodcastAgentAct.text = selected
                selectedHost = selected
            }
        }

        // 开始生成
        binding.startBtnPodcastAgentAct.setThrottledClickListener {
                // The text is trimmed, so input made only of whitespace counts as empty and shows
                // a toast.
                val askContent = binding.pasteEdtPodcastAgentAct.text.toString().trim()
                if (askContent.isEmpty()) {
                    getString(AppStrings.inputContentEmpty).toast()
                    return@setThrottledClickListener
                }

                // Sends all four choices plus the typed content, then finishes so that back from
                // the chat skips this screen.
                val intent = Intent(this, ChatActivity::class.java)
                val bundle = Bundle().apply {
                    putString("agent_key", agentKey)
                    putString("agent_input_type", selectedInputType)
                    putString("agent_language", selectedLanguage)
                    putString("agent_host", selectedHost)
                    putString("ask_content", askContent)
                }
                intent.putExtras(bundle)
                startActivity(intent)
                finish()
            }
    }

    override fun onPostInit() {
        // The result comes back through chatResultLiveData, which the observer set up in
        // onInitViews handles.
        viewModel.loadAgentConfig(agentKey, 0)
    }
}
