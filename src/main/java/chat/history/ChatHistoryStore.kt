package chat.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.DateFormatHelper
import app.network.api.ApiRepository
import chat.adapter.ChatHistoryAdapter
import com.bridevan.ospark.common.bean.ChatHistoryData
import com.bridevan.ospark.network.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

// Singleton store that shares the paginated chat history data
object ChatHistoryStore {
    private val items = ArrayList<ChatHistoryData>()
    // Track pages whose data has already been loaded
    private val loadedPages = mutableSetOf<Int>()
    // Track which day groups have already been inserted to avoid duplicate headers
    private val seenDays = mutableSetOf<String>()
    private var endReached = false
    // Track in-flight page requests to prevent re-entrancy
    private val pendingPages = mutableSetOf<Int>()
    // Pages that arrived before an earlier page; they stay pending until added in page order
    private val readyPages = mutableMapOf<Int, ArrayList<ChatHistoryData>>()
    // Bumped by reload and reset, so an answer to a request made before them is dropped
    private var generation = 0

    private val chatApi = ApiRepository()

    private val itemsState = MutableLiveData<ArrayList<ChatHistoryData>>()
    val itemsLiveData: LiveData<ArrayList<ChatHistoryData>> get() = itemsState

    private val loadingState = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean> get() = loadingState

    private val errorState = MutableLiveData<String?>()
    val errorLiveData: LiveData<String?> get() = errorState

    /**
     * Main dispatcher keeps every list and set mutation, and every LiveData value write, on one
     * thread. SupervisorJob keeps one failed page from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun reload(pageSize: Int) {
        // Reset all state and reload from page 1
        items.clear()
        readyPages.clear()
        loadedPages.clear()
        seenDays.clear()
        pendingPages.clear()
        generation++
        endReached = false
        loadingState.value = false
        loadPage(1, pageSize)
    }

    fun loadMore(lastPage: Int, pageSize: Int) {
        if (endReached) {
            // Reached the last page, don't load more
            itemsState.value = copyItems(lastPage, pageSize)
            loadingState.value = true
            return
        }
        
        // Determine which intermediate pages need to be loaded (skip already loaded/pending)
        val pagesToLoad = (1..lastPage).filter { !loadedPages.contains(it) && !pendingPages.contains(it) }
        if (pagesToLoad.isEmpty()) {
            // All requested pages are already loaded, just return current data
            val currentData = copyItems(lastPage, pageSize)
            // An empty snapshot is not published, so observers keep their last list.
            if (currentData.isNotEmpty()) {
                itemsState.value = currentData
            }
            return
        }
        
        // Schedule to load the missing pages
        pagesToLoad.forEach { page -> loadPage(page, pageSize) }
    }

    private fun loadPage(page: Int, pageSize: Int) {
        // Track in-flight request
        pendingPages.add(page)
        val asked = generation
        scope.launch {
            try {
                // Fetch history from API
                val result = chatApi.fetchChatHistory(page)
                if (asked != generation) return@launch
                when (result) {
                    is ApiResult.Success -> {
                        val newItems = result.data
                        // An empty page marks the end; later loadMore calls only republish the
                        // cached list.
                        if (newItems.isEmpty()) {
                            // Reached the end of data
                            endReached = true
                            // Once the end is reached, loadingLiveData stays true until reload or
                            // reset.
                            loadingState.value = true
                            val lastLoadedPage = loadedPages.maxOrNull() ?: 0
                            val lastPageData = copyItems(lastLoadedPage, pageSize)
                            itemsState.value = lastPageData
                            pendingPages.remove(page)
                            return@launch
                        }
                        readyPages[page] = newItems
                        var next = loadedPages.size + 1
                        while (readyPages.containsKey(next)) {
                            val itemsWithHeaders = insertDayHeaders(readyPages.remove(next)!!)
                            val insertIndex = countItems(next, pageSize)
                            // Pages are appended in page-number order; a page that arrives early
                            // waits until the pages before it have been added.
                            items.addAll(insertIndex, itemsWithHeaders)

                            // Mark as loaded before publishing state
                            loadedPages.add(next)
                            pendingPages.remove(next)
                            next++
                        }
                        // Publish the current data
                        val lastLoadedPage = loadedPages.maxOrNull() ?: 0
                        val lastPageData = copyItems(lastLoadedPage, pageSize)
                        itemsState.value = lastPageData
                        loadingState.value = false
                    }
                    is ApiResult.Error -> {
                        // Each outcome clears the pending mark, so loadMore can request a failed
                        // page again.
                        pendingPages.remove(page)
                        errorState.value = result.message ?: "获取历史记录失败"
                    }
                }
            } catch (e: Exception) {
                pendingPages.remove(page)
                errorState.value = e.message ?: "获取历史记录异常"
            }
        }
    }
    /**
     * Helper to take a snapshot of the cached items
     * @param uptoPage Not used
     * @param pageSize Not used
     * @return A new ArrayList containing all cached items
     */
    private fun copyItems(uptoPage: Int, pageSize: Int): ArrayList<ChatHistoryData> {
        // Copy all currently cached items into a new list
        val result = ArrayList<ChatHistoryData>()
        // Observers get a fresh list, never the backing one the store keeps mutating.
        result.addAll(items)
        return result
    }

    /**
     * Helper to get the position at which newly loaded items are inserted
     * @param uptoPage Not used
     * @param pageSize Not used
     * @return The number of cached items
     */
    private fun countItems(uptoPage: Int, pageSize: Int): Int {
        return items.size
    }

    /**
     * Transform the flat list of chat items into a list with day headers
     * @param list The flat list of chat history items
     * @return The list with headers inserted at the beginning of each day group
     */
    private fun insertDayHeaders(list: ArrayList<ChatHistoryData>): ArrayList<ChatHistoryData> {
        // Group items by day and track first occurrence index of each day
        val newDays = mutableMapOf<String, Int>()
        list.forEachIndexed { idx, item ->
            // Format timestamp for display
            item.updatedAt = DateFormatHelper.formatWithPattern(item.updatedTimestamp * 1000, "HH:mm")
            item.monthDayStr = DateFormatHelper.formatDateLabel(item.updatedTimestamp)
            // Record the first index where this day appears (only if day doesn't exist in entire list)
            // Check both: 1) not already in newDays (in current list), 2) not in seenDays (in historical list)
            if (!newDays.containsKey(item.monthDayStr) && !seenDays.contains(item.monthDayStr)) {
                newDays[item.monthDayStr] = idx
            }
        }
        
        // Add newly discovered days to seenDays
        seenDays.addAll(newDays.keys)
        
        // Insert headers in reverse order to avoid index shifting
        newDays.values.reversed().forEach { idx ->
            list.add(idx, ChatHistoryData(
                monthDayStr = list[idx].monthDayStr,
                itemType = ChatHistoryAdapter.TYPE_TITLE
            ))
        }
        return list
    }

    /**
     * Remove a chat item from ChatHistoryStore when deleted
     * If the day group becomes empty, also remove the day header
     */
    fun removeChatItem(chatId: String) {
        // Only the first matching chat item is removed; headers never match.
        val itemToRemove = items.find { it.id == chatId && it.itemType == ChatHistoryAdapter.TYPE_CHAT_ITEM }
        if (itemToRemove != null) {
            val monthDayStr = itemToRemove.monthDayStr
            items.remove(itemToRemove)
            
            // Check if there are any other items for this day (excluding headers)
            val hasOtherItemsForDay = items.any { 
                it.monthDayStr == monthDayStr && it.itemType == ChatHistoryAdapter.TYPE_CHAT_ITEM 
            }
            
            // If no other items for this day, remove the day header and remove from seenDays
            if (!hasOtherItemsForDay) {
                // Dropping the day from seenDays lets a later page for that day insert a new
                // header.
                items.removeAll { it.itemType == ChatHistoryAdapter.TYPE_TITLE && it.monthDayStr == monthDayStr }
                seenDays.remove(monthDayStr)
            }
            
            // Publish a copy of the list to observers
            itemsState.value = ArrayList(items)
        }
    }

    /**
     * Unlike reload, nothing is fetched and no LiveData but loading is updated.
     */
    fun reset() {
        items.clear()
        readyPages.clear()
        loadedPages.clear()
        seenDays.clear()
        pendingPages.clear()
        generation++
        endReached = false
        loadingState.value = false
    }

    /**
     * After this, the next loaded page adds headers again for days already shown.
     */
    fun clearSeenDays() {
        seenDays.clear()
    }
}
