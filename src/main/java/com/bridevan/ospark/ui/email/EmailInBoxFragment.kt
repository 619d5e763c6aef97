/*
 * Shows the inbox as a list fed by EmailListViewModel and sends user actions back to it: pull to
 * refresh, load more, got it, reply, opening a mail and returning from its detail page. The view
 * model answers through LiveData observers, which update the adapter, the load-more footer state
 * and the refresh spinner. A banner for the Updates section is shown or hidden by switching
 * between two ConstraintSets with an animated transition, based on where the list is scrolled.
 * onPreInit must build the constraint sets and the adapter helper first, because the observers and
 * the result callbacks use them.
 */
package com.bridevan.ospark.ui.email

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.core.UploadLimits
import app.ids.AppStrings
import app.ids.ColorRes
import app.ids.ResourceIds
import app.ui.loadmore.LoadMoreAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.bridevan.ospark.common.base.BaseFragment
import com.bridevan.ospark.common.base.BottomSheetActivity
import com.bridevan.ospark.common.bean.EmailDetailData
import com.bridevan.ospark.common.bean.EmailListItemData
import com.bridevan.ospark.common.bean.EmailListPageData
import com.bridevan.ospark.common.bean.MarkEmailResultData
import com.bridevan.ospark.databinding.ActivityEmailInBoxBinding

/**
 * 邮件收件箱界面
 *
 * 显示邮件列表，支持下拉刷新、上拉加载更多、标记已读等功能
 */
class EmailInBoxFragment : BaseFragment<ActivityEmailInBoxBinding>() {

    companion object {
        /**
         * 创建 EmailInBoxFragment 实例
         */
        fun newInstance(): EmailInBoxFragment {
            return EmailInBoxFragment()
        }
    }

    /** 邮件列表 ViewModel，处理数据逻辑 */
    override val viewModel: EmailListViewModel by viewModels()

    /** 邮件列表适配器 */
    private lateinit var adapter: EmailListAdapter

    /** 快速适配器辅助类，支持加载更多 */
    private lateinit var quickAdapterHelper: QuickAdapterHelper

    /** 邮件详情页启动器，用于接收返回结果 */
    private val emailDetailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // 从邮件详情页返回后，检查重要状态是否变化
        handleImportantResult(result)
    }

    /**
     * 处理邮件详情页返回结果
     * 如果邮件重要状态发生变化，刷新列表
     */
    private fun handleImportantResult(result: ActivityResult) {
        // Only an OK result whose "important_changed" extra is true reloads the list; a cancelled
        // result or a missing extra leaves the list as it is.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data?.getBooleanExtra("important_changed", false) == true) {
                // 刷新邮件列表
                binding.swipeRefreshEmailInbox.isRefreshing = true
                // The footer state is cleared before reloading, the same way onRefresh does it, so
                // the footer from the old list does not stay after the reload.
                quickAdapterHelper.trailingLoadState = LoadState.None
                viewModel.reloadInbox()
            }
        }
    }

    override fun getTopInsetsView(): View? = null


    /** 显示 Sheet Banner 的约束集 */
    private val showConstraints = ConstraintSet()

    /** 隐藏 Sheet Banner 的约束集 */
    private val hideConstraints = ConstraintSet()

    /**
     * 处理返回按钮点击事件
     */
    private fun onBackButtonClick(view: View) {
        (activity as? BottomSheetActivity)?.closeSheet()
    }

    /**
     * 处理邮件列表加载完成
     *
     * @param items 邮件列表条目
     */
    private fun onEmailsLoaded(items: List<EmailListEntry>) {
        // The banner depends on the new items, so it is recomputed right after they are submitted.
        adapter.submitList(items)
        updateSectionLabel()
    }

    /**
     * 处理重要邮件加载失败
     *
     * @param result 加载失败的结果
     */
    private fun onImportantLoadFailed(result: Result<EmailListPageData>) {
        // Only failures reach the user here; a successful important page is shown through
        // displayItemsLive instead.
        result.exceptionOrNull()?.let { error ->
            showMessage(error.message ?: "Important load failed")
        }
    }

    /**
     * 处理普通邮件加载完成
     *
     * @param result 加载结果
     */
    private fun onUpdatesLoaded(result: Result<EmailListPageData>) {
        result.exceptionOrNull()?.let { error ->
            showMessage(error.message ?: "Updates load failed")
        }
        // On success, the footer reflects whether more normal pages exist: NotLoading(true) marks
        // the end, and NotLoading(false) lets the footer ask for the next page.
        if (result.getOrNull() != null) {
            val hasMore = viewModel.hasMoreNormal()
            quickAdapterHelper.trailingLoadState = LoadState.NotLoading(!hasMore)
            if (hasMore) {
                viewModel.importantPageInfo.nextPage()
            }
        } else {
            // A failed page marks the footer as ended, so the footer stops asking for more pages
            // until the next reload resets it.
            quickAdapterHelper.trailingLoadState = LoadState.NotLoading(true)
        }
    }

    /**
     * 处理刷新完成
     */
    private fun onRefreshComplete() {
        binding.swipeRefreshEmailInbox.isRefreshing = false
    }

    /**
     * 处理邮件标记结果
     *
     * @param result 标记操作结果
     */
    private fun onMarkResultReceived(result: Result<MarkEmailResultData>) {
        // A success sets the UploadLimits.emailMarked flag and redraws only the affected row. A
        // negative position means there is no row to redraw. Errors are shown only when they carry
        // a message.
        if (result.isSuccess) {
            val markResult = result.getOrThrow()
            UploadLimits.emailMarked = true
            if (markResult.position >= 0) {
                adapter.notifyItemChanged(markResult.position)
            }
        }
        result.exceptionOrNull()?.let { error ->
            error.message?.let { showMessage(it) }
        }
    }

    /**
     * 处理下拉刷新事件
     */
    private fun onRefresh() {
        // The footer is reset before the reload so the new first page starts without an old "no
        // more" state.
        quickAdapterHelper.trailingLoadState = LoadState.None
        viewModel.reloadInbox()
    }

    /**
     * 处理垃圾邮件按钮点击事件
     */
    private fun onSpamClick(view: View) {
        // This is a plain start, so nothing comes back from the spam screen to refresh this list.
        requireContext().startActivity(Intent(requireContext(), SpamActivity::class.java))
    }

    /**
     * 处理邮件智能体按钮点击事件
     */
    private fun onMailAgentClick(view: View) {
        MailAgentActivity.launcher.start(requireContext(), getString(AppStrings.mailAgentTitle))
    }

    /**
     * 初始化 RecyclerView
     *
     * 配置适配器、加载更多功能、滚动监听和点击事件
     */
    private fun setupRecyclerView() {
        adapter = EmailListAdapter()
        val loadMoreAdapter = LoadMoreAdapter()
        // isAllowLoading refuses while the swipe spinner is showing, so a load-more can't run at
        // the same time as a reload. Both a first load and a retry ask for the next normal page.
        loadMoreAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun isAllowLoading(): Boolean {
                return !binding.swipeRefreshEmailInbox.isRefreshing
            }

            override fun onLoad() {
                viewModel.loadNextNormalPage()
            }

            override fun onFailRetry() {
                viewModel.loadNextNormalPage()
            }
        })
        quickAdapterHelper = QuickAdapterHelper.Builder(adapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter).build()

        binding.rvEmailInbox.layoutManager = LinearLayoutManager(requireContext())
        // The RecyclerView gets the helper's combined adapter, which adds the trailing footer
        // after the EmailListAdapter rows.
        binding.rvEmailInbox.adapter = quickAdapterHelper.adapter

        // Every scroll event recomputes the banner; setSectionLabelVisible returns early when
        // nothing changes, which keeps this inexpensive.
        binding.rvEmailInbox.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateSectionLabel()
            }
        })
        binding.sectionLabelBottom.setOnClickListener { view ->
            onSectionLabelClick(view)
        }

        adapter.setGotItClickListener { position, item ->
            onEmailItemAction(position, item)
        }

        adapter.setReplyClickListener { item ->
            onEmailReply(item)
        }

        adapter.setItemClickListener { item ->
            onEmailClick(item)
        }
    }

    /**
     * 处理 Sheet Banner 点击事件
     * 滚动到 Updates 分区的顶部
     */
    private fun onSectionLabelClick(view: View) {
        scrollToSectionHeader()
    }

    /**
     * 处理邮件已读操作（Got it）
     */
    private fun onEmailItemAction(position: Int, item: EmailListItemData) {
        viewModel.markEmailAt(item.id, position)
    }

    /**
     * 处理邮件回复点击事件
     */
    private fun onEmailReply(item: EmailListItemData) {
        // EmailDetailData takes non-null strings, so each nullable field of the list item is
        // turned into an empty string.
        val detail = EmailDetailData(
            id = item.id,
            messageId = item.messageId ?: "",
            subject = item.subject ?: "",
            fromAddr = item.fromAddr ?: "",
            fromAvatar = item.fromAvatar ?: "",
            toAddrs = item.toAddrs ?: "",
            date = item.date ?: "",
            timestamp = item.timestamp,
            snippet = item.snippet ?: "",
            isRead = item.isRead,
            isImportant = item.isImportant,
            isSpam = item.isSpam,
            provider = item.provider ?: ""
        )
        ReplyEmailActivity.launcher.start(requireContext(), detail, 0)
    }

    /**
     * 处理邮件点击事件
     *
     * 标记已读并跳转到邮件详情页
     *
     * @param item 被点击的邮件数据
     */
    private fun onEmailClick(item: EmailListItemData) {
        // Only unread items are marked before the detail opens. Launching through
        // emailDetailLauncher sends the detail's result to handleImportantResult.
        if (!item.isRead) {
            viewModel.markItemRead(item.id)
        }
        val intent = Intent(requireContext(), EmailDetailActivity::class.java)
        intent.putExtra("email_id", item.id)
        intent.putExtra("initial_is_important", item.isImportant)
        emailDetailLauncher.launch(intent)
    }

    /**
     * 设置分组标签的可见性
     *
     * @param visible 是否可见
     */
    private fun setSectionLabelVisible(visible: Boolean) {
        val newVisibility = if (visible) View.VISIBLE else View.GONE
        // Returning early avoids starting a new transition and reapplying constraints when the
        // visibility is already right.
        if (binding.sectionLabelBottom.getVisibility() == newVisibility) {
            return
        }

        val transitionSet = TransitionSet()
        transitionSet.addTransition(Fade(Fade.IN or Fade.OUT))
        transitionSet.addTransition(ChangeBounds())
        transitionSet.setDuration(200)

        // beginDelayedTransition must run before applyTo, so that the constraint change animates
        // as a 200 ms fade plus a bounds change instead of snapping.
        TransitionManager.beginDelayedTransition(binding.main, transitionSet)

        if (visible) {
            showConstraints.applyTo(binding.main)
        } else {
            hideConstraints.applyTo(binding.main)
        }
    }

    /**
     * 初始化约束集，用于动画过渡
     *
     * 预先定义显示和隐藏状态的约束集合
     */
    private fun initConstraintSets() {
        // Both sets are cloned from the current layout and keep topGap visible; they differ only
        // in the visibility of sectionLabelBottom.
        showConstraints.clone(binding.main)
        showConstraints.setVisibility(binding.sectionLabelBottom.id, View.VISIBLE)
        showConstraints.setVisibility(ResourceIds.topGap, View.VISIBLE)

        hideConstraints.clone(binding.main)
        hideConstraints.setVisibility(binding.sectionLabelBottom.id, View.GONE)
        hideConstraints.setVisibility(ResourceIds.topGap, View.VISIBLE)
    }

    /**
     * 滚动到 Updates 分区标题
     */
    private fun scrollToSectionHeader() {
        // If the list has no Updates header, nothing scrolls. Otherwise an offset of 0 puts the
        // header at the very top of the list.
        val position = adapter.items.indexOfFirst { it is EmailListEntry.UpdatesHeader }
        if (position >= 0) {
            val layoutManager = binding.rvEmailInbox.getLayoutManager() as? LinearLayoutManager
            layoutManager?.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * 更新吸顶分组标签内容和可见性
     */
    private fun updateSectionLabel() {
        val items = adapter.items
        if (items.isNotEmpty()) {
            // With fewer than 5 entries of view type 1, the banner stays hidden; for example, 4
            // such entries hide it and 5 go on to the scroll check.
            val normalCount = items.count { it.getViewType() == 1 }
            if (normalCount < 5) {
                setSectionLabelVisible(false)
                return
            }
            val layoutManager = binding.rvEmailInbox.getLayoutManager() as? LinearLayoutManager
            val firstVisible = layoutManager?.findFirstVisibleItemPosition()

            // A missing layout manager or a position of -1 (nothing laid out) leaves the banner
            // unchanged.
            if (firstVisible != null && firstVisible >= 0) {
                // 检查可见项之前是否存在重要项。如果不存在，则隐藏该区域。
                var hasImportantVisible = false
                // The loop walks backward from the first visible row and stops at the nearest
                // section header. Example: for [ImportantHeader, a, b, UpdatesHeader, c],
                // firstVisible = 2 reaches ImportantHeader and shows the banner, while
                // firstVisible = 4 stops at UpdatesHeader and hides it.
                for (i in firstVisible downTo 0) {
                    val item = items.getOrNull(i)
                    if (item is EmailListEntry.ImportantHeader) {
                        hasImportantVisible = true
                        break
                    }
                    // 如果我们到达了 Updates 或另一个月的标题，则到达了分区边界。
                    if (item is EmailListEntry.UpdatesHeader || item is EmailListEntry.MonthHeader) {
                        break
                    }
                }

                if (!hasImportantVisible) {
                    setSectionLabelVisible(false)
                    return
                }

                val normalIndex = items.indexOfFirst { it is EmailListEntry.UpdatesHeader }

                // Without an Updates header, the banner would have no section to jump to.
                if (normalIndex < 0) {
                    setSectionLabelVisible(false)
                    return
                }

                val normalHeader = items.getOrNull(normalIndex) as? EmailListEntry.UpdatesHeader
                val description = normalHeader?.description
                // 横幅总是显示分区标题

                binding.tvSectionTitle.text = getString(AppStrings.sectionTitle)
                // The subtitle is hidden when the header's description is null or blank, so an
                // empty line takes no space.
                binding.tvSectionSubtitle.text = description ?: ""
                binding.tvSectionSubtitle.visibility =
                    if (!description.isNullOrBlank()) View.VISIBLE else View.GONE

                setSectionLabelVisible(true)
            }
        } else {
            setSectionLabelVisible(false)
        }
    }

    /**
     * The constraint sets are built before the RecyclerView is set up, because scroll callbacks
     * can apply them as soon as the list is attached.
     */
    override fun onPreInit() {
        // 设置标题
        binding.actionBarView.setTitle(getString(AppStrings.inboxTitle))
        binding.actionBarView.setTitleColor(ColorRes.titleColor)
        binding.actionBarView.setLeftButtonClickListener { onBackButtonClick(it) }

        // 初始化约束集
        initConstraintSets()

        // 初始化 RecyclerView
        setupRecyclerView()
    }

    override fun onInitViews() {
        // 设置点击监听
        binding.spamImgEmailInbox.setOnClickListener { onSpamClick(it) }
        binding.fabMailAgent.setOnClickListener { onMailAgentClick(it) }

        // 设置下拉刷新
        binding.swipeRefreshEmailInbox.setOnRefreshListener { onRefresh() }
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed, even
     * if the fragment itself lives on.
     */
    override fun onInitObservers() {
        // 监听邮件列表数据
        viewModel.displayItemsLive.observe(viewLifecycleOwner) { items ->
            onEmailsLoaded(items)
        }

        // 监听重要邮件加载错误
        viewModel.importantPageLive.observe(viewLifecycleOwner) { result ->
            onImportantLoadFailed(result)
        }

        // 监听普通邮件加载结果
        viewModel.normalPageLive.observe(viewLifecycleOwner) { result ->
            onUpdatesLoaded(result)
        }

        // 监听加载完成
        viewModel.loadCompleteLive.observe(viewLifecycleOwner) {
            // The spinner started by onInitData, handleImportantResult or a pull gesture is
            // cleared only here.
            onRefreshComplete()
        }

        // 监听标记结果
        viewModel.markResultLive.observe(viewLifecycleOwner) { result ->
            onMarkResultReceived(result)
        }
    }

    /**
     * The spinner is turned on before reloadWithCache, and it also blocks load-more through
     * isAllowLoading until loadCompleteLive fires.
     */
    override fun onInitData() {
        // 开始下拉刷新以显示加载动画
        binding.swipeRefreshEmailInbox.isRefreshing = true

        viewModel.reloadWithCache()
    }

    override fun showProgress() {
    }

}
