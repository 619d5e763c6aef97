/*
 * Shows a two-column staggered gallery of templates fetched page by page through
 * TemplatePageViewModel, and turns a tap into a chat request. Every request starts in loadPage:
 * the first page on open and on pull-to-refresh, the next one when the list reaches its bottom.
 * Each result arrives on resultLive, where the first page replaces the list, later pages are
 * appended, and pageInfo then moves on. loadingPage and lastPageLoaded stop scrolling from asking
 * for a page while one is pending or after the server has run out.
 */
package com.bridevan.ospark.ui.agent

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.template.TemplatePageViewModel
import app.ui.adapters.ImageTemplateAdapter
import com.bridevan.ospark.R
import com.bridevan.ospark.common.base.BaseActivity
import com.bridevan.ospark.common.bean.ImageTemplates
import com.bridevan.ospark.common.bean.PageInfoBean
import com.bridevan.ospark.databinding.ActivityImageTemplatesBinding
import com.bridevan.ospark.ui.chat.ChatActivity

/**
 * Template gallery, page by page from the server: photo templates (`image_templates_type` 0) or
 * podcast templates (1). A tap hands the template's prompt back as `ask_content` when
 * `image_templates_return_prompt_to_chat` is set, else opens the agent's chat with it.
 */
class ImageTemplatesActivity : BaseActivity<ActivityImageTemplatesBinding>() {
    override val viewModel: TemplatePageViewModel by viewModels()
    private val templateAdapter = ImageTemplateAdapter()
    private val pageInfo = PageInfoBean()
    private var templatesType = 0
    private var returnPromptToChat = false
    /**
     * Set in loadPage and cleared by every result, success or failure, so a failed page can be
     * asked for again.
     */
    private var loadingPage = false
    private var lastPageLoaded = false

    override fun getInsetsTarget(): View = binding.mainClImageTemplatesAct

    override fun onPreInit() {
        templatesType = intent.getIntExtra("image_templates_type", 0)
        returnPromptToChat = intent.getBooleanExtra("image_templates_return_prompt_to_chat", false)
        binding.actionBarView.setTitle(
            getString(if (templatesType == 1) R.string.podcast_templates_title else R.string.image_templates_title)
        )
        progressBar = binding.loadingImageTemplatesAct
        binding.templateRlvImageTemplatesAct.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.templateRlvImageTemplatesAct.adapter = templateAdapter
    }

    override fun onPostInit() {
        loadPage(true)
    }

    override fun onInitObservers() {
        viewModel.resultLive.observe(this) { result ->
            loadingPage = false
            binding.swipeRefreshImageTemplatesAct.isRefreshing = false
            // pageInfo still names the page just loaded here, because nextPage is called only
            // after the list is filled; swapping the two would append the first page instead of
            // replacing the list.
            result.onSuccess { page ->
                if (pageInfo.isFirstPage()) templateAdapter.submitList(page.pageList)
                else templateAdapter.addAll(page.pageList)
                // An empty page ends paging until a reset; a short but non-empty page does not.
                lastPageLoaded = page.pageList.isEmpty()
                pageInfo.nextPage()
            }
            // On failure pageInfo does not advance, so the next scroll to the bottom asks for the
            // same page again.
            result.exceptionOrNull()?.let { showToast(it.message) }
        }
    }

    override fun onInitViews() {
        binding.swipeRefreshImageTemplatesAct.setOnRefreshListener { loadPage(true) }
        binding.templateRlvImageTemplatesAct.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list cannot move further down; loadPage
                // drops the call while a page is pending.
                if (!recyclerView.canScrollVertically(1)) loadPage(false)
            }
        })
        templateAdapter.setOnItemClickListener { _, _, position ->
            (templateAdapter.getItem(position) as? ImageTemplates)?.let { onTemplateClick(it) }
        }
    }

    /** Loads the first page again when [reset], else the next page unless one is loading or the last was empty. */
    private fun loadPage(reset: Boolean) {
        // A reset goes ahead even while a page is loading, and also clears the end-of-list mark.
        if (reset) {
            pageInfo.reset()
            lastPageLoaded = false
        } else if (loadingPage || lastPageLoaded) {
            return
        }
        // Marked before the request so that scroll callbacks arriving meanwhile return early; a
        // 1080-pixel-wide screen asks for 540-pixel covers.
        loadingPage = true
        // Two columns: each cover is sized to half the screen width.
        viewModel.loadPage(pageInfo.isFirstPage(), pageInfo, resources.displayMetrics.widthPixels / 2, templatesType)
    }

    private fun onTemplateClick(item: ImageTemplates) {
        if (returnPromptToChat) {
            setResult(RESULT_OK, Intent().putExtra("ask_content", item.prompt))
        } else {
            startActivity(
                Intent(this, ChatActivity::class.java)
                    .putExtra("agent_key", if (templatesType == 1) "podcast_agent" else "image_agent")
                    .putExtra("ask_content", item.prompt)
            )
        }
        // Both branches close the gallery: with returnPromptToChat the caller receives the prompt
        // as its result, otherwise the new chat takes the gallery's place.
        finish()
    }
}
