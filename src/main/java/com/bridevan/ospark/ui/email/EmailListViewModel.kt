/*
 * Drives an email screen with two sections: an inbox built from the "important" and "normal" email
 * lists, and a spam list, each fetched through ApiRepository.fetchEmails and held in memory as
 * EmailListPageData. Each fetch result is posted unchanged on its own LiveData, while the held
 * pages, which are appended to when reset is false, are regrouped into EmailListEntry lists for
 * drawing. Two flags record when the important and normal first pages have finished, on success or
 * failure, and only when both are set is loadCompleteLive fired and the first pages saved to
 * AppPreferences, which loadCachedFirstPage reads back. Calls on a single email (detail, flag,
 * delete, mark, local read state) post their outcomes as Result values.
 */
package com.bridevan.ospark.ui.email

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.common.DateFormatHelper
import app.common.GlobalContext
import app.core.AppPreferences
import app.network.api.ApiRepository
import com.google.gson.JsonElement
import com.bridevan.ospark.common.bean.EmailDetailData
import com.bridevan.ospark.common.bean.EmailInboxFirstPageCache
import com.bridevan.ospark.common.bean.EmailListItemData
import com.bridevan.ospark.common.bean.EmailListPageData
import com.bridevan.ospark.common.bean.MarkEmailResultData
import com.bridevan.ospark.common.bean.PageInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EmailListViewModel : BaseViewModel() {

    private val repository = ApiRepository()

    private val _importantPage = MutableLiveData<Result<EmailListPageData>>()
    val importantPageLive: LiveData<Result<EmailListPageData>> get() = _importantPage
    private val _normalPage = MutableLiveData<Result<EmailListPageData>>()
    val normalPageLive: LiveData<Result<EmailListPageData>> get() = _normalPage
    private val _markResult = MutableLiveData<Result<MarkEmailResultData>>()

    val markResultLive: LiveData<Result<MarkEmailResultData>> get() = _markResult
    private val _flagResult = MutableLiveData<Result<MarkEmailResultData>>()
    val flagResultLive: LiveData<Result<MarkEmailResultData>> get() = _flagResult
    private val _deleteResult = MutableLiveData<Result<MarkEmailResultData>>()
    val deleteResultLive: LiveData<Result<MarkEmailResultData>> get() = _deleteResult
    /** 邮件详情：成功 / 失败 */
    private val _emailDetail = MutableLiveData<Result<EmailDetailData>>()
    val emailDetailLive: LiveData<Result<EmailDetailData>> get() = _emailDetail

    /** 已合并 + 分组处理好的列表项（绘制数据） */
    private val _displayItems = MutableLiveData<List<EmailListEntry>>()
    val displayItemsLive: LiveData<List<EmailListEntry>> get() = _displayItems

    /** Unit 事件：两个子源第一页都加载完成 */
    private val _loadComplete = MutableLiveData<Unit>()
    val loadCompleteLive: LiveData<Unit> get() = _loadComplete

    /** 标记是否已加载 */
    private var importantLoaded = false
    private var normalLoaded = false

    // ===== 内存缓存 =====
    private var importantPage: EmailListPageData? = null
    private var normalPage: EmailListPageData? = null
    // ===== 自身分页状态 =====
    val importantPageInfo = PageInfoBean(1, 20)
    // ===== Spam Section =====
    private val _spamPage = MutableLiveData<Result<EmailListPageData>>()
    val spamPageLive: LiveData<Result<EmailListPageData>> get() = _spamPage

    private var spamPage: EmailListPageData? = null

    /** 已分组处理好的 Spam 列表项 */
    private val _spamItems = MutableLiveData<List<EmailListEntry>>()
    val spamItemsLive: LiveData<List<EmailListEntry>> get() = _spamItems

    /** Unit 事件：Spam 第一页加载完成 */
    private val _spamLoaded = MutableLiveData<Unit>()
    val spamLoadedLive: LiveData<Unit> get() = _spamLoaded

    private var spamLoaded = false

    /** Spam 分页状态 */
    val spamPageInfo = PageInfoBean(1, 20)
    private val _spamClear = MutableLiveData<Result<Unit>>()
    val spamClearLive: LiveData<Result<Unit>> get() = _spamClear

    /**
     * 拉取 Important 第一页，回调中写入 MutableLiveData。
     */
    fun loadImportantPage() {
        // Cleared first so notifyIfBothLoaded cannot treat Important as done until this request
        // returns.
        importantLoaded = false
        safeLaunch(
            call = { repository.fetchEmails("important", 1) },
            onSuccess = { data -> onImportantPageLoaded(data) },
            onError = { msg -> onImportantPageError(msg) }
        )
    }

    /**
     * 加载 Normal Tab 列表。
     */
    fun loadNormalPage(pageInfo: PageInfoBean, reset: Boolean) {
        // Only a reset load takes part in the load-complete handshake; a next-page load leaves
        // normalLoaded alone. The page number comes from the PageInfoBean passed in, which every
        // caller here takes from importantPageInfo.
        if (reset) normalLoaded = false
        safeLaunch(
            call = { repository.fetchEmails("normal", pageInfo.page) },
            onSuccess = { data -> onNormalPageLoaded(reset, data) },
            onError = { msg -> onNormalPageError(reset, msg) }
        )
    }

    private fun onImportantPageLoaded(data: EmailListPageData) {
        importantPage = data
        _importantPage.postValue(Result.success(data))
        rebuildDisplayItems()
        // The flag is set after the rebuild, so when notifyIfBothLoaded runs the display list has
        // already been rebuilt from this page.
        importantLoaded = true
        notifyIfBothLoaded()
    }

    private fun onImportantPageError(message: String) {
        _importantPage.postValue(Result.failure(Exception(message)))
        importantLoaded = true
        notifyIfBothLoaded()
    }

    private fun onNormalPageLoaded(reset: Boolean, data: EmailListPageData) {
        if (reset) {
            normalPage = data
        } else {
            // Appending: with 20 items held and 20 fetched, normalPage keeps the new page's other
            // fields, such as total, but carries all 40 items.
            val merged = (normalPage?.items ?: emptyList()) + data.items
            normalPage = data.copy(items = merged)
        }
        // Observers get only the page just fetched; the merged list reaches the UI through
        // displayItemsLive.
        _normalPage.postValue(Result.success(data))
        rebuildDisplayItems()
        if (reset) {
            normalLoaded = true
            notifyIfBothLoaded()
        }
    }

    /**
     * The held items stay as they were when a request fails.
     */
    private fun onNormalPageError(reset: Boolean, message: String) {
        _normalPage.postValue(Result.failure(Exception(message)))
        if (reset) {
            normalLoaded = true
            notifyIfBothLoaded()
        }
    }

    /**
     * 当 Important + Normal 的数据都已加载完成时，发出一次"加载完成"事件。
     * 同时把首页 Important + Normal 一起存本地缓存。
     */
    private fun notifyIfBothLoaded() {
        // Both flags are also set on the error paths, so this fires even when one or both requests
        // failed.
        if (importantLoaded && normalLoaded) {
            val imp = importantPage
            val norm = normalPage
            // The cache is written only when both pages are held in memory; the completion event
            // below is posted either way.
            if (imp != null && norm != null) {
                val cache = EmailInboxFirstPageCache(imp, norm)
                launchWithLoading {
                    withContext(Dispatchers.IO) {
                        AppPreferences.getInstance(GlobalContext.appContext).emailInboxFirstPage = cache
                    }
                }
            }
            _loadComplete.postValue(Unit)
        }
    }

    /**
     * 重新构建显示列表。
     * 规则：
     *  - Important 非空 → 分组头（含数量）+ 每项卡片
     *  - Normal 非空 → 按日期分组，"updates" 组排在最前，其余按组内最新日期倒序
     */
    fun rebuildDisplayItems() {
        // A null page counts as empty, so with neither page held the posted list is empty.
        val impItems = importantPage?.items ?: emptyList()
        val norItems = normalPage?.items ?: emptyList()

        val result = mutableListOf<EmailListEntry>()

        if (impItems.isNotEmpty()) {
            // The header carries the count, e.g. 5 important emails give ImportantHeader(5)
            // followed by 5 cards.
            result.add(EmailListEntry.ImportantHeader(impItems.size))
            impItems.forEach { result.add(EmailListEntry.ImportantCard(it)) }
        }
        if (norItems.isNotEmpty()) {
            addGroupedEntries(norItems, result)
        }
        _displayItems.postValue(result)
    }

    private fun addGroupedEntries(items: List<EmailListItemData>, out: MutableList<EmailListEntry>) {
        // The first item's date is the reference handed to DateFormatHelper.dateGroupLabel; how
        // labels are derived is decided in that helper.
        val todayDate = items.firstOrNull()?.date
        val groups = items.groupBy { DateFormatHelper.dateGroupLabel(it.date, todayDate) }
        // "updates" 组以 "~" 作为排序键，始终排在最前
        val ordered = groups.toList().sortedByDescending { (label, groupItems) ->
            if (label == "updates") "~" else groupItems.maxOfOrNull { it.date ?: "" } ?: ""
        }

        // "~" sorts after digits and letters, which is why descending order puts "updates" first.
        // Dates are compared as plain strings, so groups and items come out newest first only when
        // the date format sorts lexically; null dates count as "" and sink to the end.
        for ((label, groupItems) in ordered) {
            val sorted = groupItems.sortedByDescending { it.date ?: "" }

            if (label == "updates") {
                val count = sorted.size
                // E.g. 3 items in the group give "Today 3 Received - 0 Filtered"; the filtered
                // count is fixed at 0.
                out.add(EmailListEntry.UpdatesHeader("Today ${count} Received - 0 Filtered"))
            } else {
                out.add(EmailListEntry.MonthHeader(label))
            }

            // Every Normal item is drawn as UpdatesCard, whichever group it falls in.
            sorted.forEach { out.add(EmailListEntry.UpdatesCard(it)) }
        }
    }

    /**
     * 从本地缓存快速加载 Important + Normal，并立即重建显示列表。
     */
    fun loadCachedFirstPage() {
        // The preference is read on Dispatchers.IO and the held pages are changed only after
        // withContext returns, so a network result that arrived during the read is seen by the
        // checks below.
        launchWithLoading {
            val cached = withContext(Dispatchers.IO) {
                AppPreferences.getInstance(GlobalContext.appContext).emailInboxFirstPage
            }
            if (cached != null) {
                // Pages already returned by the network are kept over the cached ones; a failed load
                // keeps the cached page.
                if (!importantLoaded || importantPage == null) importantPage = cached.important
                if (!normalLoaded || normalPage == null) normalPage = cached.normal
                rebuildDisplayItems()
            }
        }
    }

    fun reloadWithCache() {
        // Flags are cleared before loadCachedFirstPage so its checks apply the cached pages; the
        // cache read and both fetches are launched without waiting on one another.
        importantLoaded = false
        normalLoaded = false
        importantPageInfo.reset()
        loadCachedFirstPage()
        loadImportantPage()
        // Normal restarts from importantPageInfo's reset page, the same object the Normal list
        // pages with.
        loadNormalPage(importantPageInfo, reset = true)
    }

    // ============== Spam Section ===============

    /**
     * 加载 Spam Tab 列表。
     */
    fun loadSpamPage(page: Int, reset: Boolean) {
        // Like the Normal path, only a reset load clears and later sets spamLoaded.
        if (reset) spamLoaded = false
        safeLaunch(
            call = { repository.fetchEmails("spam", page) },
            onSuccess = { data ->
                onSpamPageLoaded(reset, data)
            },
            onError = { msg ->
                onSpamPageError(reset, msg)
            }
        )
    }

    private fun onSpamPageLoaded(reset: Boolean, data: EmailListPageData) {
        if (reset) {
            spamPage = data
        } else {
            val merged = (spamPage?.items ?: emptyList()) + data.items
            spamPage = data.copy(items = merged)
        }
        // Only the fetched page is posted here; the merged list is on spamItemsLive.
        _spamPage.postValue(Result.success(data))
        rebuildSpamItems()
        if (reset) {
            spamLoaded = true
            // spamLoadedLive fires only for reset loads, on success or failure.
            _spamLoaded.postValue(Unit)
        }
    }

    private fun onSpamPageError(reset: Boolean, message: String) {
        _spamPage.postValue(Result.failure(Exception(message)))
        if (reset) {
            spamLoaded = true
            _spamLoaded.postValue(Unit)
        }
    }

    /** 清空所有垃圾邮件 */
    fun clearSpam() {
        safeLaunch(
            call = { repository.clearSpam() },
            onSuccess = { onSpamClearSuccess(it) },
            onError = { onSpamClearError(it) }
        )
    }

    /**
     * The response body is not used; success drops the held page and resets the paging, so
     * hasMoreSpam returns false until the next load.
     */
    private fun onSpamClearSuccess(data: JsonElement) {
        spamPage = null
        spamPageInfo.reset()
        _spamItems.postValue(emptyList())
        _spamClear.postValue(Result.success(Unit))
    }

    private fun onSpamClearError(message: String) {
        _spamClear.postValue(Result.failure(Exception(message)))
    }

    /** 重新构建 Spam 显示列表：按月份分组，组与组内均按日期倒序 */
    private fun rebuildSpamItems() {
        val items = spamPage?.items ?: emptyList()
        // Items whose month label comes back blank are grouped under "Other".
        val groups = items.groupBy { DateFormatHelper.formatMonthYear(it.date).ifBlank { "Other" } }
        // maxOf needs no fallback because groupBy never yields an empty group; groups are ordered
        // by their newest date string, descending.
        val ordered = groups.entries.toList().sortedWith { a, b ->
            compareValues(b.value.maxOf { it.date ?: "" }, a.value.maxOf { it.date ?: "" })
        }
        val result = mutableListOf<EmailListEntry>()
        for ((label, spamGroupItems) in ordered) {
            result.add(EmailListEntry.MonthHeader(label))
            spamGroupItems.sortedByDescending { it.date ?: "" }
                .forEach { result.add(EmailListEntry.UpdatesCard(it)) }
        }
        _spamItems.postValue(result)
    }

    /** 是否还有更多 Spam 可加载 */
    fun hasMoreSpam(): Boolean {
        val page = spamPage ?: return false
        val loaded = page.items.size
        // With total 45 and 40 loaded this returns true; when total is 0 or less it guesses from
        // the last fill, e.g. with a page size of 20, 20 loaded gives true and 12 gives false.
        return if (page.total > 0) loaded < page.total else loaded >= spamPageInfo.pageSize
    }

    /** 是否还有更多 Normal 可加载 */
    fun hasMoreNormal(): Boolean {
        val page = normalPage ?: return false
        val loaded = page.items.size
        // Same rule as hasMoreSpam, with the page size taken from importantPageInfo.
        return if (page.total > 0) loaded < page.total else loaded >= importantPageInfo.pageSize
    }

    /** 重新加载 Spam */
    fun reloadSpamOnly() {
        // Reset load, so spamLoadedLive fires again when the first page returns.
        spamLoaded = false
        spamPageInfo.reset()
        loadSpamPage(spamPageInfo.page, reset = true)
    }

    // ============== 公开控制 ===============

    /** 下拉刷新：重置加载标记与分页、重新请求 */
    fun reloadInbox() {
        // Same reset as reloadWithCache but without reading the cache, so the held pages stay on
        // screen until replaced.
        importantLoaded = false
        normalLoaded = false
        importantPageInfo.reset()
        loadImportantPage()
        loadNormalPage(importantPageInfo, reset = true)
    }

    /** Spam 刷新 */
    fun refreshSpam() {
        spamLoaded = false
        spamPageInfo.reset()
        loadSpamPage(spamPageInfo.page, reset = true)
    }

    /**
     * 加载更多 Normal。
     */
    fun loadNextNormalPage() {
        // Requests whatever page importantPageInfo currently holds; with reset false the result is
        // appended to the held Normal items and the load-complete handshake is untouched.
        loadNormalPage(importantPageInfo, reset = false)
    }

    /**  加载更多 Spam */
    fun loadNextSpamPage() {
        // Requests the page spamPageInfo currently holds and appends it to the held spam items.
        loadSpamPage(spamPageInfo.page, reset = false)
    }

    /** 加载邮件详情 */
    fun loadEmailDetail(id: Int) {
        safeLaunch(
            call = { repository.fetchEmailDetail(id) },
            onSuccess = { onEmailDetailSuccess(it) },
            onError = { onEmailDetailError(it) }
        )
    }

    private fun onEmailDetailSuccess(data: EmailDetailData) {
        _emailDetail.postValue(Result.success(data))
    }

    private fun onEmailDetailError(message: String) {
        _emailDetail.postValue(Result.failure(Exception(message)))
    }

    private fun onFlagResult(data: MarkEmailResultData) {
        _flagResult.postValue(Result.success(data))
    }

    private fun onFlagError(message: String) {
        _flagResult.postValue(Result.failure(Exception(message)))
    }
    /**
     * Sends repository.markImportant; the outcome goes to flagResultLive only, and the held lists
     * are not changed here.
     */
    fun flagEmail(id: Int) {
        safeLaunch(
            call = { repository.markImportant(id) },
            onSuccess = { onFlagResult(it) },
            onError = { onFlagError(it) }
        )
    }

    private fun onDeleteResult(data: MarkEmailResultData) {
        _deleteResult.postValue(Result.success(data))
    }

    private fun onDeleteError(message: String) {
        _deleteResult.postValue(Result.failure(Exception(message)))
    }
    /**
     * Sends repository.markRead; the outcome goes to deleteResultLive, and no item is removed from
     * the held pages here.
     */
    fun deleteEmail(id: Int) {
        safeLaunch(
            call = { repository.markRead(id) },
            onSuccess = { onDeleteResult(it) },
            onError = { onDeleteError(it) }
        )
    }

    /** 成功结果带上列表位置，便于界面定位条目 */
    private fun onMarkResult(position: Int, data: MarkEmailResultData) {
        // The position is written onto the response object before posting, so observers can find
        // the row.
        data.position = position
        _markResult.postValue(Result.success(data))
    }

    private fun onMarkError(message: String) {
        _markResult.postValue(Result.failure(Exception(message)))
    }

    /**
     * Sends repository.markNotImportant; position is only carried back through the result.
     */
    fun markEmailAt(id: Int, position: Int) {
        safeLaunch(
            call = { repository.markNotImportant(id) },
            onSuccess = { onMarkResult(position, it) },
            onError = { onMarkError(it) }
        )
    }

    /**
     * 标记邮件为已读：从 Important / Normal 中找出对应项，
     * 若未读则更新为已读，刷新内存缓存并重建显示列表。
     */
    fun markItemRead(id: Int) {
        // Purely local: no request is sent and only displayItemsLive is refreshed;
        // importantPageLive and normalPageLive are not posted again.
        var changed = false
        val imp = importantPage
        if (imp != null) {
            val updated = imp.items.map { item ->
                if (item.id == id && !item.isRead) {
                    changed = true
                    item.copy(isRead = true)
                } else item
            }.toMutableList()

            if (changed) {
                importantPage = imp.copy(items = updated)
            }
        }

        val nor = normalPage
        if (nor != null) {
            // Kept separate so the Normal page is copied only when one of its own items changed,
            // even if the Important pass already set changed.
            var changed2 = false
            val updated2 = nor.items.map { item ->
                if (item.id == id && !item.isRead) {
                    changed2 = true
                    item.copy(isRead = true)
                } else item
            }.toMutableList()

            if (changed2) {
                normalPage = nor.copy(items = updated2)
                changed = true  // 也需要整体调用 rebuildDisplayItems
            }
        }

        if (changed) {
            rebuildDisplayItems()
        }
    }
}
