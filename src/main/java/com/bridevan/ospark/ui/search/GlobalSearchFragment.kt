/*
 * Hosts a search bar over a vertical suggestion list and a horizontal list of recent items. Text
 * typed into the bar lives in chatViewModel, and its uiStateFlow is trimmed, deduplicated and
 * debounced before being passed to SearchViewModel. LiveData observers move the suggestion adapter
 * between its loading view, its empty view and real items. Sending a query first tries the
 * open-URL action of the first matching suggestion and finishes the activity if that action is
 * handled. Otherwise the fragment starts ChatActivity with the text and any attachments.
 */
package com.bridevan.ospark.ui.search

import app.selronia.recent.RecentAgentsAdapter
import app.selronia.recent.SuggestionAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import appres.Layouts
import appres.Strings
import ai.askinput.AskInputViewModel
import com.bridevan.ospark.common.base.BaseFragment
import com.bridevan.ospark.common.bean.SearchSuggestionItem
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.bridevan.ospark.databinding.FragmentGlobalSearchBinding
import com.bridevan.ospark.ui.chat.AskInputView
import com.bridevan.ospark.ui.chat.ChatActivity
import app.core.UploadLimits
import search.SearchViewModel
import json.JsonListUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.launcher2.LauncherAppItem
import app.launcher2.ProviderRegistry
import app.common.AppNavigator
import app.common.FileUtils
import app.common.ImageCompressor
import app.common.InputHelper
import app.common.MediaChooserHelper

class GlobalSearchFragment : BaseFragment<FragmentGlobalSearchBinding>() {

    private val searchViewModel: SearchViewModel by viewModels()
    /**
     * Returns the same fragment-scoped instance as searchViewModel, so the base class and this
     * fragment act on one state.
     */
    override val viewModel: SearchViewModel get() = searchViewModel
    /**
     * Bound to the search bar in initSearchBar. Its uiStateFlow is the only source of the search
     * terms used here.
     */
    private val chatViewModel: AskInputViewModel by viewModels()
    private lateinit var mediaChooserHelper: MediaChooserHelper

    private val suggestionAdapter = SuggestionAdapter()
    private val recentAgentsAdapter = RecentAgentsAdapter()
    /**
     * Inflated against a throwaway FrameLayout only to get layout params, without attaching it.
     * The lazy delegate builds it on first use, which needs an attached context.
     */
    private val emptyView: View by lazy {
        layoutInflater.inflate(Layouts.globalSearchEmpty, FrameLayout(requireContext()), false)
    }
    private val loadingView: View by lazy {
        layoutInflater.inflate(Layouts.globalSearchLoading, FrameLayout(requireContext()), false)
    }
    /**
     * Read from arguments in onCreate and used up once by focusInputOnAttach.
     */
    private var autoStartVoice: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The comparison with true turns a missing arguments Bundle (null) into false.
        autoStartVoice = arguments?.getBoolean(ARG_AUTO_START_VOICE, false) == true
    }

    override fun onPreInit() {
        // Shows the loading view as the state view until the first suggestions arrive.
        suggestionAdapter.stateView = loadingView
        suggestionAdapter.setShowEmpty(true)
        binding.suggestRlvGlobalSearch.layoutManager = LinearLayoutManager(requireContext())
        binding.suggestRlvGlobalSearch.adapter = suggestionAdapter
        // With no animator, replaceItems swaps whole lists without change animations.
        binding.suggestRlvGlobalSearch.itemAnimator = null
        binding.openRlvGlobalSearch.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false
        )
        binding.openRlvGlobalSearch.adapter = recentAgentsAdapter
        binding.openRlvGlobalSearch.itemAnimator = null
        initSearchBar()
    }

    override fun onInitData() {
        searchViewModel.reset()
    }

    override fun onInitObservers() {
        searchViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                suggestionAdapter.stateView = loadingView
                // Clears the old items so only the loading state is shown while a search runs.
                suggestionAdapter.replaceItems(emptyList())
            }
        }
        searchViewModel.suggestions.observe(viewLifecycleOwner) { list ->
            if (searchViewModel.isLoading.value == true) {
                return@observe
            }
            if (list.isNullOrEmpty()) {
                // On a non-empty list the state view is left as it was, for example loadingView.
                suggestionAdapter.stateView = emptyView
            }
            suggestionAdapter.replaceItems(list)
        }
        searchViewModel.results.observe(viewLifecycleOwner) { items ->
            recentAgentsAdapter.submitList(items)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Set by a non-empty term and cleared on Restore, so Restore fires only when text
                // is cleared, not for the first empty value. The variable is recreated each time
                // the view re-enters STARTED.
                var wasEmpty = false
                // Search 200 ms after the input settles; once it is cleared again, restore the suggestions.
                chatViewModel.uiStateFlow
                    .map { it.inputText.trim().toString() }
                    .distinctUntilChanged()
                    .transformLatest { term ->
                        if (term.isEmpty()) {
                            // An empty term also cancels any pending delayed Search, because
                            // transformLatest cancels the previous block. Input of only spaces
                            // trims to empty.
                            if (wasEmpty) {
                                wasEmpty = false
                                emit(SearchState.Restore)
                            }
                        } else {
                            wasEmpty = true
                            // If another distinct term arrives within 200 ms, this delay is
                            // cancelled. Typing "a" and then "b" quickly emits only Search("ab").
                            delay(200)
                            emit(SearchState.Search(term))
                        }
                    }
                    .collect { state ->
                        when (state) {
                            SearchState.Restore -> searchViewModel.reloadSuggestions()
                            is SearchState.Search -> applyKeyword(state.keyword)
                        }
                    }
            }
        }
    }

    override fun onInitViews() {
        // Both listener arguments are ignored, and the text is read from the bar itself.
        binding.searchBarViewGlobalSearch.setOnSendClickListener { _, _ -> sendQuery() }
        suggestionAdapter.setOnSuggestionClick { item ->
            onSuggestionClicked(item)
        }
        // If getItem returns null for the position, the click does nothing.
        recentAgentsAdapter.setOnItemClickListener { _, _, position ->
            recentAgentsAdapter.getItem(position)?.let { onOpenItemClicked(it) }
        }
    }

    private fun initSearchBar() {
        val helper = MediaChooserHelper.create(this)
        val chooserCache = FileUtils.getFileDirectory(requireContext())
        val maxOtherFileSize = UploadLimits.MAX_UPLOAD_FILE_SIZE.toLong()
        val maxImageSize = UploadLimits.MAX_UPLOAD_IMAGE_SIZE.toLong()
        // Images and other files get separate size caps from UploadLimits. Chosen files are
        // written under the app's file directory and shared through the package's fileprovider
        // authority.
        helper.configure(
            MediaChooserHelper.PermissionConfig(
                outputDir = chooserCache,
                maxFileSize = maxOtherFileSize,
                compressionConfig = ImageCompressor.CompressionConfig(maxImageSize, 1920, 1920, 80),
                fileProviderAuthority = "${requireContext().packageName}.fileprovider"
            )
        )
        // Stored in the field before bindViewModel receives it.
        mediaChooserHelper = helper

        binding.searchBarViewGlobalSearch.bindViewModel(chatViewModel, viewLifecycleOwner, mediaChooserHelper)
        binding.searchBarViewGlobalSearch.setConfig(
            AskInputView.Config(
                contentType = AskInputView.ContentType.ALL,
                placeholder = getString(Strings.globalSearchHint),
                showAttachmentButton = true,
                cornerRadius = 0f
            )
        )
        // Runs during onPreInit, so the one-time keyboard request happens when the view is first
        // set up.
        focusInputOnAttach()
    }

    private fun tryOpenUrlAction(item: SearchSuggestionItem): Boolean {
        // Returns false when there is no action, the type is not "open.url", the payload is null,
        // or the payload parses to an empty list.
        val action = item.action ?: return false
        if (action.type != "open.url") {
            return false
        }
        val payload = action.payload ?: return false
        val actions = JsonListUtils.toStringList(payload)
        if (actions.isEmpty()) {
            return false
        }
        // The first parsed action is required and the rest are its fallbacks. The return value is
        // whatever handleActionsIfLoggedIn reports.
        return AppNavigator.handleActionsIfLoggedIn(requireContext(), actions.first(), actions.drop(1))
    }

    fun focusInputOnAttach() {
        if (!autoStartVoice) return
        // Cleared before showing the keyboard, so any later call returns at once.
        autoStartVoice = false
        val view = binding.searchBarViewGlobalSearch
        val runnable = Runnable { InputHelper.showKeyboard(view.binding.questionEdtAskFrag) }
        if (view.isAttachedToWindow) {
            view.post(runnable)
        } else {
            // The listener removes itself on the first attach, so the keyboard is requested only
            // once.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)
                    view.post(runnable)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    /**
     * Both calls receive the same already-debounced keyword.
     */
    fun applyKeyword(keyword: String) {
        searchViewModel.searchWithDelay(keyword)
        searchViewModel.search(keyword)
    }

    fun sendQuery() {
        val view = binding.searchBarViewGlobalSearch
        // The keyboard is hidden before any check, so even rejected sends hide it.
        InputHelper.hideKeyboardFromView(view)
        val text = view.inputText.trim().toString()
        if (text.isBlank()) {
            return
        }
        val attachments = view.attachments
        // The send is refused while any attachment's isUploading equals 0, and the input is kept.
        if (attachments.any { it.isUploading == 0 }) {
            return
        }
        // Only the first suggestion for the text is tried. If its URL action is handled, the input
        // is reset and the host activity finishes instead of opening chat.
        val actionItem = searchViewModel.suggestionsFor(text).firstOrNull()
        if (actionItem != null && tryOpenUrlAction(actionItem)) {
            view.resetInput()
            requireActivity().finish()
            return
        }
        openChat(text, attachments)
        // The input is reset after the chat activity has been started.
        view.resetInput()
    }

    private fun onSuggestionClicked(item: SearchSuggestionItem) {
        // The Boolean result is ignored, so clicking a suggestion without an open-URL action does
        // nothing.
        tryOpenUrlAction(item)
    }

    private fun onOpenItemClicked(item: LauncherAppItem) {
        val activity = requireActivity()
        InputHelper.hideKeyboard(activity)
        // If no provider is registered, the click only hides the keyboard.
        ProviderRegistry.getProvider()?.bindItem(requireContext(), item)
    }

    private fun openChat(text: String, attachments: List<UploadFileResultData>) {
        val intent = Intent(requireContext(), ChatActivity::class.java)
        val extras = Bundle()
        // The extras use fixed keys. "chat_attachment" is added only when there are attachments,
        // copied into the ArrayList that putParcelableArrayList requires.
        extras.putString("agent_key", "super_agent")
        extras.putString("ask_content", text)
        if (attachments.isNotEmpty()) {
            extras.putParcelableArrayList("chat_attachment", ArrayList(attachments))
        }
        intent.putExtras(extras)
        requireActivity().startActivity(intent)
    }

    /**
     * Search always carries a trimmed, non-empty term. Restore is a single object emitted when the
     * input is cleared.
     */
    sealed class SearchState {
        data class Search(val keyword: String) : SearchState()
        data object Restore : SearchState()
    }

    companion object {
        private const val ARG_AUTO_START_VOICE = "arg_auto_start_voice"

        /**
         * Puts the flag into arguments so that onCreate reads it back, including after the
         * framework recreates the fragment.
         */
        fun newInstance(autoStartVoice: Boolean): GlobalSearchFragment {
            return GlobalSearchFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_AUTO_START_VOICE, autoStartVoice)
                }
            }
        }
    }
}
