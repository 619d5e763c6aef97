/*
 * Shows the user's past chats as a paged RecyclerView list with pull-to-refresh, a trailing
 * load-more footer, and a long-press delete menu. onPreInit wraps ChatHistoryAdapter and a
 * LoadMoreAdapter in a QuickAdapterHelper, and onInitData resets the page info before requesting
 * the first page. The getChatList observer feeds onHistoryLoaded, which replaces the list, sets
 * the footer state and advances the page. Refresh and onResume reset the page info and clear chats
 * before fetching again. Tapping a chat either hands it back to the calling activity or opens
 * ChatActivity, depending on the argument flag.
 */
package com.bridevan.ospark.ui.chat

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridevan.ospark.common.base.BaseFragment
import com.bridevan.ospark.common.bean.ChatHistoryData
import com.bridevan.ospark.databinding.FragmentChatHistoryBinding
import app.core.UploadLimits
import chat.adapter.ChatHistoryAdapter
import app.ui.loadmore.LoadMoreAdapter
import home.MainViewModel
import app.common.PopupManager
import app.ids.AppStrings
import app.ids.ColorRes
import app.ids.LayoutIds
import app.util2.dpToPxFloat
import app.util2.gone
import app.util2.show
import ai.askinput.ChatViewModel

class ChatHistoryFragment : BaseFragment<FragmentChatHistoryBinding>() {
    override val viewModel: ChatViewModel by viewModels()
    private val activityViewModel: MainViewModel by activityViewModels()
    /**
     * Both lateinit fields are assigned in onPreInit, and onInitViews uses chatHistoryAdapter, so
     * onPreInit must run first or access throws UninitializedPropertyAccessException.
     */
    private lateinit var chatHistoryAdapter: ChatHistoryAdapter
    private lateinit var mQuickAdapterHelper: QuickAdapterHelper
    /**
     * When true, a tapped chat is returned to the calling activity as a result instead of opening
     * ChatActivity.
     */
    private var returnResultToCaller = false
    /**
     * Lazy, so the empty layout is inflated once on first use and onPreInit and showError reuse
     * the same View; it needs layoutInflater and a context, so it only works after the fragment is
     * attached.
     */
    private val inflatedView by lazy {
        inflateEmptyView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key give false; the == true comparison turns the nullable
        // result into a plain Boolean.
        returnResultToCaller = arguments?.getBoolean("extra_return_result_to_caller", false) == true
    }

    override fun onResume() {
        super.onResume()
        val needsReload = UploadLimits.needsReload

        // The flag is cleared before reloading so each setting triggers exactly one reload, done
        // without the swipe spinner. Otherwise, if the page has moved past the first one, the list
        // is cleared and fetched again from the start.
        if (needsReload) {
            UploadLimits.needsReload = false
            reloadHistory(false)
        } else if (!viewModel.getPageInfo().isFirstPage()) {
            viewModel.getPageInfo().reset()
            viewModel.clearChat()
            fetchHistory()
        }
    }

    /**
     * Left empty; this screen shows loadingChatHistoryFrag and the swipe spinner instead.
     */
    override fun showProgress() {}

    private fun getEmptyView(): View {
        return inflatedView
    }

    override fun onInitData() {
        viewModel.getPageInfo().reset()
        fetchHistory()
    }

    override fun onPreInit() {
        binding.actionBarView.setTitle(getString(AppStrings.chatHistoryTitle))
        binding.actionBarView.setTitleColor(ColorRes.titleText)
        binding.actionBarView.setLeftButtonClickListener { view: View? -> this.onBackClick(view) }
        binding.loadingChatHistoryFrag.show()
        this.chatHistoryAdapter = ChatHistoryAdapter()
        val loadMoreAdapter = LoadMoreAdapter()
        loadMoreAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            // Load-more is refused while a swipe refresh runs, so a trailing fetch cannot overlap
            // a reload.
            override fun isAllowLoading(): Boolean {
                return !binding.swipeRefreshChatHistoryFrag.isRefreshing
            }

            override fun onLoad() {
                this@ChatHistoryFragment.fetchHistory()
            }

            override fun onFailRetry() {
                this@ChatHistoryFragment.fetchHistory()
            }
        })
        // The helper joins the list adapter and the load-state footer; the RecyclerView must get
        // the helper's combined adapter, not chatHistoryAdapter.
        this.mQuickAdapterHelper = QuickAdapterHelper.Builder(this.chatHistoryAdapter).setTrailingLoadStateAdapter(loadMoreAdapter).build()
        this.chatHistoryAdapter.animationEnable = true
        binding.rlvChatHistoryFrag.setAdapter(mQuickAdapterHelper.adapter)
        binding.rlvChatHistoryFrag.setLayoutManager(LinearLayoutManager(requireContext()))
        // With the state view enabled, the empty layout is shown whenever the list has no items.
        this.chatHistoryAdapter.stateView = getEmptyView()
        this.chatHistoryAdapter.isStateViewEnable = true
    }

    override fun onInitObservers() {
        viewModel.getChatList().observe(this) { list: ArrayList<ChatHistoryData>? ->
            this.onHistoryLoaded(
                list
            )
        }
        // The value is cast to String?, but showError only stops the spinners and resets the empty
        // view.
        viewModel.getChatHistory().observe(this) { list -> this.showError(list as String?) }
        // The !! throws if a null message is posted.
        viewModel.getErrorMessage().observe(this) { list -> this.showMessage(list!!) }
    }

    private fun onHistoryLoaded(list: ArrayList<ChatHistoryData>?) {
        binding.swipeRefreshChatHistoryFrag.setRefreshing(false)
        binding.loadingChatHistoryFrag.gone()
        // A true value means there are no more pages: the footer shows its end state and the page
        // is not advanced.
        val end = viewModel.getSearchResults().value == true

        // submitList replaces the adapter's items with the given list rather than appending to
        // them.
        this.chatHistoryAdapter.submitList(list)
        mQuickAdapterHelper.trailingLoadState = LoadState.NotLoading(end)
        if (!end) {
            // The page advances only after a load that is not the last, so the next fetchHistory
            // asks for the following page.
            viewModel.getPageInfo().nextPage()
        }
    }

    private fun showError(error: String?) {
        binding.swipeRefreshChatHistoryFrag.setRefreshing(false)
        binding.loadingChatHistoryFrag.gone()
        this.chatHistoryAdapter.stateView = getEmptyView()
    }

    override fun onInitViews() {
        binding.swipeRefreshChatHistoryFrag.setOnRefreshListener { this.onRefresh() }
        this.chatHistoryAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>,
                                                 view: View,
                                                 position: Int ->
            this.onItemClick(
                adapter,
                view,
                position
            )
        }
        this.chatHistoryAdapter.setOnItemLongClickListener { adapter: BaseQuickAdapter<*, *>,
                                                             view: View,
                                                             position: Int ->
            this.onItemLongClick(
                adapter,
                view,
                position
            )
        }
    }

    private fun onRefresh() {
        reloadHistory()
    }

    /**
     * Page info is reset and chats are cleared before refreshChats. Setting the trailing state to
     * None hides the footer during the reload. onResume passes false so no spinner appears.
     */
    fun reloadHistory(showProgress: Boolean = true) {
        binding.swipeRefreshChatHistoryFrag.setRefreshing(showProgress)
        viewModel.getPageInfo().reset()
        viewModel.clearChat()
        mQuickAdapterHelper.trailingLoadState = LoadState.None
        viewModel.refreshChats()
    }

    /**
     * Loads whichever page the page info points at, so callers wanting a fresh list must reset the
     * page info first.
     */
    fun fetchHistory() {
        viewModel.loadNextPage()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null entry or a day-title row is ignored by the check below.
        val historyData = chatHistoryAdapter.items[position] as ChatHistoryData?
        // A day's heading is no chat.
        if (historyData?.itemType == ChatHistoryAdapter.TYPE_TITLE) return

        // Uses the same extra keys as the ChatActivity intent, and adds the title only when it is
        // not blank.
        if (returnResultToCaller) {
            val result = Intent().apply {
                putExtra("agent_key", historyData!!.agent)
                putExtra("chat_id", historyData.id)
                if (!historyData.title.isNullOrBlank()) {
                    putExtra("chat_title", historyData.title)
                }
            }

            requireActivity().setResult(Activity.RESULT_OK, result)
            requireActivity().finish()
            return
        }

        val chatIntent = Intent(
            requireContext(),
            ChatActivity::class.java
        )
        chatIntent.putExtra("agent_key", historyData!!.agent)
        chatIntent.putExtra("chat_id", historyData.id)
        if (!historyData.title.isNullOrBlank()) {
            chatIntent.putExtra("chat_title", historyData.title)
        }
        // With CLEAR_TOP and SINGLE_TOP, an existing ChatActivity in the task is reused instead of
        // stacking another copy.
        chatIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(chatIntent)
        // Switches the shared MainViewModel to tab 0.
        activityViewModel.setTabIndex(0)
    }


    private fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val historyData = chatHistoryAdapter.getItem(position) as ChatHistoryData?
        if (historyData?.itemType == ChatHistoryAdapter.TYPE_TITLE) return false

        // The menu is anchored 20dp from the left and 120dp below the row's top. For example, at
        // density 3 a row with y=300px gives x=60px and y=300+360=660px.
        val xOffset = requireContext().dpToPxFloat(20f)
        val yOffset = view.y + requireContext().dpToPxFloat(120f)

        val touchPoint = PointF(xOffset, yOffset)

        PopupManager.showDeleteMenuAt(requireContext(), touchPoint) {
            this.deleteChat(historyData, this)
        }
        return true
    }

    /**
     * A null item does nothing; otherwise deletion goes to the view model by id.
     */
    private fun deleteChat(data: ChatHistoryData?, that: ChatHistoryFragment?) {
        if (data != null) {
            viewModel.deleteChat(data.id)
        }
    }

    fun inflateEmptyView(thar: ChatHistoryFragment): View {
        val inflater = thar.layoutInflater
        // A FrameLayout root with attachToRoot false lets the layout's own LayoutParams apply
        // without attaching the view.
        return inflater.inflate(
            LayoutIds.emptyChatHistory,
            FrameLayout(thar.requireContext()),
            false
        )
    }

    companion object {
        /**
         * The flag is stored in the arguments so it survives recreation; onCreate reads it back.
         */
        fun createInstance(returnResultToCaller: Boolean = false): ChatHistoryFragment {
            val fragment = ChatHistoryFragment()
            val args = Bundle().apply {
                putBoolean("extra_return_result_to_caller", returnResultToCaller)
            }
            fragment.setArguments(args)
            return fragment
        }
    }

    private fun onBackClick(view: View?) {
        // Routing through the dispatcher runs any registered back callbacks, just as a system back
        // press would.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
