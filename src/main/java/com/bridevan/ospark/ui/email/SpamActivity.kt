/*
 * Shows a paged list of spam emails from EmailListViewModel, with pull-to-refresh, a trailing
 * load-more footer and a clear-all button. setupAdapter wraps EmailListAdapter in a
 * QuickAdapterHelper with a LoadMoreAdapter footer; both lateinit fields are assigned there, so
 * any observer or listener running before it would throw. onPostInit shows the loading view and
 * asks for the first page. LiveData observers then submit items, set the footer state from
 * hasMoreSpam and hide the loading and refresh indicators.
 */
package com.bridevan.ospark.ui.email

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.common.bean.EmailListItemData
import com.bridevan.ospark.databinding.ActivitySpamBinding
import app.ids.AppStrings
import app.ids.LayoutIds
import app.ids.ResourceIds
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import app.ui.loadmore.LoadMoreAdapter
import app.util2.gone
import app.util2.show

class SpamActivity : BaseActivity<ActivitySpamBinding>() {

    /**
     * Assigned in setupAdapter; it holds the email rows, and quickAdapterHelper wraps it with the
     * load-more footer.
     */
    lateinit var adapter: EmailListAdapter
    lateinit var quickAdapterHelper: QuickAdapterHelper

    override val viewModel: EmailListViewModel by viewModels()
    override fun getInsetsTarget(): View = binding.root

    // Empty-state view shown when the spam list has no items; its two labels are hidden.
    private val rootView: View by lazy {
        val v = layoutInflater.inflate(
            LayoutIds.emptyView,
            FrameLayout(this),
            false
        )
        v.findViewById<AppCompatTextView>(ResourceIds.emptyTitle)?.gone()
        v.findViewById<AppCompatTextView>(ResourceIds.emptySubtitle)?.gone()
        v
    }

    override fun onPreInit() {
        binding.actionBarView.setTitle(getString(AppStrings.spamTitle))
        setupAdapter()
    }

    override fun onPostInit() {
        binding.loadingView.show()
        viewModel.refreshSpam()
    }

    override fun onInitViews() {
        viewModel.spamItemsLive.observe(this) { items ->
            if (items.isEmpty()) {
                // The empty view is attached only when an empty list arrives, so a first non-empty
                // page never shows it.
                adapter.emptyView = rootView
            }
            adapter.submitList(items)
        }

        viewModel.spamPageLive.observe(this) { result ->
            result.exceptionOrNull()?.let {
                showToast(it.message ?: "Spam load failed")
            }

            if (result.getOrNull() != null) {
                val hasMore = viewModel.hasMoreSpam()
                // The flag passed to NotLoading marks the end of the list: when hasMoreSpam is
                // false, NotLoading(true) stops further load-more calls.
                quickAdapterHelper.trailingLoadState = LoadState.NotLoading(!hasMore)
                if (hasMore) {
                    // The page counter advances only after a successful page, so the next
                    // loadNextSpamPage asks for the following page.
                    viewModel.spamPageInfo.nextPage()
                }
            } else {
                // A failed or empty result also ends paging, so the footer stops triggering loads
                // after an error.
                quickAdapterHelper.trailingLoadState = LoadState.NotLoading(true)
            }
        }

        viewModel.spamLoadedLive.observe(this) {
            binding.loadingView.gone()
            binding.swipeRefreshSpam.isRefreshing = false
            binding.actionBarView.setTitle(getString(AppStrings.spamTitle))
        }

        // A successful clear empties the list locally and ends paging without fetching again.
        viewModel.spamClearLive.observe(this) { result ->
            result.onSuccess {
                adapter.emptyView = rootView
                adapter.submitList(emptyList())
                quickAdapterHelper.trailingLoadState = LoadState.NotLoading(true)
                showToast(getString(AppStrings.spamCleared))
            }.onFailure {
                showToast(it.message ?: "Clear spam failed")
            }
        }
    }

    override fun onInitObservers() {
        binding.clearImgSpam.setOnClickListener {
            viewModel.clearSpam()
        }

        binding.swipeRefreshSpam.setOnRefreshListener {
            // Resetting to None hides the footer state while the list reloads from the first page.
            quickAdapterHelper.trailingLoadState = LoadState.None
            viewModel.refreshSpam()
        }
    }

    override fun showProgress() {}

    private fun setupAdapter() {
        adapter = EmailListAdapter().apply {
            isEmptyViewEnable = true
        }

        val dispatcher = LoadMoreAdapter()

        dispatcher.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun isAllowLoading(): Boolean {
                // Load-more is blocked while a swipe refresh runs, so a next-page request cannot
                // overlap a refresh.
                return !binding.swipeRefreshSpam.isRefreshing
            }

            override fun onFailRetry() {
                // Retry and normal load both request the next page through the same view model
                // call.
                viewModel.loadNextSpamPage()
            }

            override fun onLoad() {
                viewModel.loadNextSpamPage()
            }
        })


        quickAdapterHelper = QuickAdapterHelper.Builder(adapter)
            .setTrailingLoadStateAdapter(dispatcher)
            .build()


        binding.rvSpam.layoutManager = LinearLayoutManager(this)
        // The helper's combined adapter is set, not the raw one, so the footer row is part of the
        // list.
        binding.rvSpam.adapter = quickAdapterHelper.adapter

        adapter.setItemClickListener { email: EmailListItemData ->
            val intent = Intent(this, EmailDetailActivity::class.java)
            val bundle = Bundle()
            // Only the email id is passed, under the key "email_id"; the detail screen loads
            // everything else itself.
            bundle.putInt("email_id", email.id)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

}
