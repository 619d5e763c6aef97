/*
 * Shows two agent lists backed by the activity-scoped TemplateListViewModel: a horizontal strip
 * fed by listLive, and a two-column grid fed by both cachedList and pageStateLive. onPreInit must
 * run before the other hooks because it creates the lateinit adapters they use. Tapping an item in
 * either list opens that agent through AppNavigator.
 */
package com.bridevan.ospark.ui.home.selronia

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AppNavigator
import app.selronia.SelroNiaAllAgentsGridAdapter
import app.selronia.SelroNiaAllAgentsRecentAdapter
import app.template.TemplateListViewModel
import app.util2.ViewUtils
import com.bridevan.ospark.common.base.BaseFragment
import com.bridevan.ospark.common.bean.AgentData
import com.bridevan.ospark.databinding.FragmentSelroNiaAllAgentsBinding

class SelroNiaAllAgentsFragment : BaseFragment<FragmentSelroNiaAllAgentsBinding>() {

    /**
     * activityViewModels shares one instance with the hosting activity, so list state lives beyond
     * this fragment's view.
     */
    override val viewModel: TemplateListViewModel by activityViewModels()

    private lateinit var recentAdapter: SelroNiaAllAgentsRecentAdapter
    private lateinit var allAgentsAdapter: SelroNiaAllAgentsGridAdapter

    override fun onPreInit() {
        recentAdapter = SelroNiaAllAgentsRecentAdapter()
        allAgentsAdapter = SelroNiaAllAgentsGridAdapter()

        binding.recentRlvSelroNiaAllAgentsFrag.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = recentAdapter
            // Without an item animator, resubmitted lists redraw without change animations.
            itemAnimator = null
        }

        binding.allRlvSelroNiaAllAgentsFrag.apply {
            // Two grid columns, so five agents fill three rows, with the last row holding one
            // item.
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = allAgentsAdapter
            itemAnimator = null
        }
    }

    /** 初始化 Views */
    override fun onInitViews() {
        recentAdapter.setOnItemClickListener { _, view, position ->
            onRecentAgentClick(view, position)
        }

        allAgentsAdapter.setOnItemClickListener { _, view, position ->
            onAllAgentClick(view, position)
        }
    }

    private fun onRecentAgentClick(view: View, position: Int) {
        // getItem can return null here, and the let then skips navigation, so a stale position
        // does nothing.
        val agent = recentAdapter.getItem(position)
        agent?.let {
            AppNavigator.launchAgent(requireContext(), it)
        }
    }

    /** 初始化 Observers */
    override fun onInitObservers() {
        viewModel.listLive.observe(viewLifecycleOwner) {
            updateRecentAgents(it)
        }

        // Both cachedList and pageStateLive submit to the same grid adapter, so whichever emits
        // last decides what the grid shows.
        viewModel.cachedList.observe(viewLifecycleOwner) {
            updateAllAgents(it)
        }

        viewModel.pageStateLive.observe(viewLifecycleOwner) {
            refreshAllAgents(it)
        }
    }

    private fun updateRecentAgents(result: Result<List<AgentData>>) {
        result.onSuccess {
            recentAdapter.submitList(it)
            val isEmpty = it.isEmpty()
            // On success the label and strip are shown or hidden together: an empty list hides
            // both, and one agent shows both.
            binding.recentLabelTvSelroNiaAllAgentsFrag.setVisibility(if (isEmpty) View.GONE else View.VISIBLE)
            binding.recentRlvSelroNiaAllAgentsFrag.setVisibility(if (isEmpty) View.GONE else View.VISIBLE)
        }
        result.onFailure {
            // A failure hides the section only when nothing is shown yet, so an earlier successful
            // list stays visible.
            if (recentAdapter.items.isEmpty()) {
                ViewUtils.gone(binding.recentLabelTvSelroNiaAllAgentsFrag)
                ViewUtils.gone(binding.recentRlvSelroNiaAllAgentsFrag)
            }
        }
    }

    private fun updateAllAgents(result: Result<List<AgentData>>) {
        result.onSuccess {
            // Failures are ignored, leaving the grid's current items in place.
            allAgentsAdapter.submitList(it)
        }
    }

    private fun refreshAllAgents(result: Result<List<AgentData>>) {
        result.onSuccess {
            allAgentsAdapter.submitList(it)
        }
    }

    private fun onAllAgentClick(view: View, position: Int) {
        val agent = allAgentsAdapter.getItem(position)
        agent?.let {
            AppNavigator.launchAgent(requireContext(), it)
        }
    }

    /** 加载数据 */
    override fun onInitData() {
        // Results from these calls are not used here; they reach the screen only through the
        // observers registered in onInitObservers.
        viewModel.postCachedList()
        viewModel.syncPages()
        viewModel.loadList()
        viewModel.loadPages()
    }

    companion object {
        fun newInstance() = SelroNiaAllAgentsFragment()
    }
}
