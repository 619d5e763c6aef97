/*
 * Drives a search screen by exposing three LiveData values: a local list of launcher items
 * filtered by the typed text, up to five remote search suggestions, and a loading flag. Local
 * items come from ProviderRegistry once and are cached in cachedTags (all items) and
 * cachedKeywords (pinned items sorted by label), each guarded by its own mutex. Suggestions are
 * read first from AppPreferences; when nothing is stored, cancelSearch requests them with an empty
 * keyword and saves the result. Each request records its keyword and drops its result if a newer
 * keyword was set in the meantime.
 */
package search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.api.ApiRepository
import app.base.BaseViewModel
import app.common.GlobalContext
import app.core.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.launcher2.LauncherAppItem
import app.launcher2.ProviderRegistry
import com.bridevan.ospark.common.bean.SearchSuggestionItem

class SearchViewModel : BaseViewModel() {

    /**
     * Created on first use; every read and write of stored suggestions goes through it on
     * Dispatchers.IO.
     */
    private val scope: AppPreferences by lazy {
        AppPreferences.getInstance(GlobalContext.instance.appContext)
    }

    private val repository = ApiRepository()

    private val mutableState = MutableLiveData<List<LauncherAppItem>>()
    private val state: LiveData<List<LauncherAppItem>> = mutableState

    private val mutableSuggestions = MutableLiveData<List<SearchSuggestionItem>>(emptyList())
    val suggestions: LiveData<List<SearchSuggestionItem>> = mutableSuggestions

    private val mutableLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = mutableLoading

    private val mutableResults = MutableLiveData<List<LauncherAppItem>>(emptyList())
    val results: LiveData<List<LauncherAppItem>> = mutableResults

    /**
     * The last local list pushed to results; setRecent republishes it by default.
     */
    private var recentSuggestions: List<LauncherAppItem> = emptyList()
    /**
     * Every assignment keeps this at five items or fewer.
     */
    private var visibleSuggestions: List<SearchSuggestionItem> = emptyList()

    /**
     * Keyword of the newest remote request, where the empty string marks the default-suggestion
     * request; callbacks compare against it to drop stale responses.
     */
    @Volatile
    private var currentKeyword: String? = null
    /**
     * Set when search starts and cleared when its response or error arrives, so suggestionsFor
     * hides old suggestions while a request is pending.
     */
    @Volatile
    private var lastSearchedKeyword: String? = null

    /**
     * Both caches stay null until loaded and are never reloaded afterwards, so a missing provider
     * leaves them empty for good.
     */
    private var cachedTags: List<LauncherAppItem>? = null
    private var cachedKeywords: List<LauncherAppItem>? = null

    // Guard the one-time loading of the cached lists
    private val fetchMutex = Mutex()
    private val keywordMutex = Mutex()

    private var tagsJob: Job? = null
    private var suggestionsJob: Job? = null

    private var keywordJob: Job? = null
    private var pendingKeyword: Job? = null
    /**
     * Latest local filter input; searchWithDelay only publishes a result that still matches it.
     */
    @Volatile
    private var keyword: String? = null

    /**
     * The default argument is read at call time. The LiveData value setter requires the main
     * thread.
     */
    fun setRecent(list: List<LauncherAppItem> = recentSuggestions) {
        mutableResults.value = list
    }

    fun setSuggestions(list: List<SearchSuggestionItem> = visibleSuggestions) {
        mutableSuggestions.value = list
    }

    /**
     * Seven stored suggestions, for example, show only the first five.
     */
    private fun applySuggestions(list: List<SearchSuggestionItem>) {
        visibleSuggestions = list.take(5)
        setSuggestions()
    }

    /**
     * A null result clears the suggestions and the loading flag; unlike collectSuggestions, it
     * does not fall back to the network.
     */
    private suspend fun refreshSuggestions() {
        val result = fetchSuggestionsOnce()
        if (result != null) {
            applySuggestions(result)
        } else {
            visibleSuggestions = emptyList()
            setLoading(false)
            setSuggestions()
        }
    }

    /**
     * Blank input is ignored and the previous results stay. The join makes filtering wait for any
     * cache load in progress, since filtering before the load finishes would search an empty list.
     */
    fun searchWithDelay(keyword: String) {
        val keywordPreview = keyword.trim()

        if (keywordPreview.isEmpty()) return

        this.keyword = keywordPreview

        keywordJob?.cancel()

        keywordJob = viewModelScope.launch {
            suggestionsJob?.join()

            val result = withContext(Dispatchers.Default) {
                searchSuggestions(keywordPreview)
            }

            // A newer keyword may have been entered meanwhile
            if (keywordPreview != this@SearchViewModel.keyword) return@launch

            recentSuggestions = result

            setRecent()
        }
    }

    /**
     * The check outside the lock skips locking once the list is cached. The check inside the lock
     * stops a second provider call when two coroutines race.
     */
    private suspend fun fetchTagList(): List<LauncherAppItem> {
        cachedTags?.let { return it }

        return fetchMutex.withLock {
            cachedTags?.let { return it }

            val provider = ProviderRegistry.getProvider()
            val items = provider?.allItems() as List<LauncherAppItem>? ?: emptyList()
            cachedTags = items
            items
        }
    }

    /**
     * This load has its own mutex, so it never waits on the tag load. Sorting once here keeps
     * every filtered result in label order.
     */
    private suspend fun fetchKeywordList(): List<LauncherAppItem> {
        cachedKeywords?.let { return it }

        return keywordMutex.withLock {
            cachedKeywords?.let { return it }

            val provider = ProviderRegistry.getProvider()
            val pinned = provider?.pinnedItems() as List<LauncherAppItem>? ?: emptyList()
            val sorted = pinned.sortedWith(SuggestionComparator())
            cachedKeywords = sorted
            sorted
        }
    }

    /**
     * Compares labels without case, so "apple" sorts before "Banana", although the plain
     * comparison puts "Banana" first.
     */
    private class SuggestionComparator : Comparator<LauncherAppItem> {
        override fun compare(o1: LauncherAppItem, o2: LauncherAppItem): Int {
            val s1 = o1.label.lowercase()
            val s2 = o2.label.lowercase()
            return compareValues(s1, s2)
        }
    }

    /**
     * Despite the name, this requests default suggestions with an empty keyword and shows loading
     * meanwhile. On success it stores the first five in preferences before showing them. Both
     * callbacks return early once search has replaced currentKeyword.
     */
    private fun cancelSearch() {
        currentKeyword = ""

        pendingKeyword?.cancel()
        setLoading(true)

        pendingKeyword = launchRequest(
            block = { repository.searchSuggestions(mapOf("keyword" to "")) },
            onSuccess = { response ->
                if (currentKeyword != "") return@launchRequest

                val result = response.suggestions.take(5)

                viewModelScope.launch {
                    saveRecentKeywordsAsync(result)
                    setLoading(false)
                    applySuggestions(result)
                }
            },
            onError = {
                if (currentKeyword != "") return@launchRequest

                visibleSuggestions = emptyList()

                setLoading(false)
                setSuggestions()
            }
        )
    }

    /**
     * For example, after search("cat"), calling suggestionsFor(" cat ") returns empty until the
     * response arrives; afterwards it returns the stored five.
     */
    fun suggestionsFor(keyword: String): List<SearchSuggestionItem> {
        val preview = keyword.trim()

        if (preview.isBlank()) return emptyList()
        if (preview != currentKeyword?.trim()) return emptyList()
        if (lastSearchedKeyword == preview) return emptyList()

        return visibleSuggestions
    }

    /**
     * Cancelling the previous request first means only the newest keyword's response can apply.
     */
    fun search(keyword: String) {
        val preview = keyword.trim()
        if (preview.isEmpty()) return

        currentKeyword = preview
        lastSearchedKeyword = preview

        pendingKeyword?.cancel()

        pendingKeyword = launchRequest(
            block = { repository.searchSuggestions(mapOf("keyword" to preview)) },
            onSuccess = { response ->
                if (preview != currentKeyword) return@launchRequest

                lastSearchedKeyword = null

                visibleSuggestions = response.suggestions.take(5)

                setSuggestions()
            },
            onError = {
                if (preview != currentKeyword) return@launchRequest
                lastSearchedKeyword = null
                applySuggestions(emptyList())
            }
        )
    }

    /**
     * An empty keyword returns all cached tags and ignores list. Otherwise it matches substrings
     * without case, so "map" matches "Road Maps".
     */
    fun filterSuggestions(list: List<LauncherAppItem>, keyword: String): List<LauncherAppItem> {
        val text = keyword.trim().lowercase()

        if (text.isEmpty()) {
            return cachedTags ?: emptyList()
        }

        return list.filter {
            it.label.lowercase().contains(text)
        }
    }

    /**
     * Null means nothing is stored yet.
     */
    private suspend fun fetchSuggestionsOnce(): List<SearchSuggestionItem>? {
        return withContext(Dispatchers.IO) {
            scope.getGlobalSearchSuggestions()
        }
    }

    /**
     * Cancels any earlier run, then prefers stored suggestions and falls back to the network.
     */
    fun collectSuggestions() {
        tagsJob?.cancel()

        tagsJob = viewModelScope.launch {
            val suggestions = fetchSuggestionsOnce()

            if (suggestions != null) {
                applySuggestions(suggestions)
            } else {
                cancelSearch()
            }
        }
    }

    /**
     * Jobs are cancelled before the keywords are cleared, so no late result can overwrite the
     * reset state.
     */
    fun reset() {
        keywordJob?.cancel()
        pendingKeyword?.cancel()
        tagsJob?.cancel()

        keyword = null
        currentKeyword = ""

        collectSuggestions()
        refreshRecentSearches()
    }

    /**
     * A blank keyword returns all tags; any other keyword filters only the pinned, sorted list.
     */
    private fun searchSuggestions(keyword: String): List<LauncherAppItem> {
        if (keyword.isBlank()) {
            return cachedTags ?: emptyList()
        }

        return filterSuggestions(cachedKeywords ?: emptyList(), keyword)
    }

    /**
     * Uses stored suggestions only, then waits for any cache load before republishing all tags.
     */
    fun reloadSuggestions() {
        keywordJob?.cancel()
        pendingKeyword?.cancel()

        lastSearchedKeyword = null
        keyword = null
        currentKeyword = ""

        viewModelScope.launch {
            refreshSuggestions()
            suggestionsJob?.join()
            recentSuggestions = cachedTags ?: emptyList()
            setRecent()
        }
    }

    private suspend fun saveRecentKeywordsAsync(keywords: List<SearchSuggestionItem>) {
        withContext(Dispatchers.IO) {
            scope.setGlobalSearchSuggestions(keywords)
        }
    }

    private fun setLoading(value: Boolean) {
        mutableLoading.value = value
    }

    /**
     * Loads both caches off the main thread and then publishes the tags; searchWithDelay joins
     * this job.
     */
    fun refreshRecentSearches() {
        suggestionsJob?.cancel()

        suggestionsJob = viewModelScope.launch {
            withContext(Dispatchers.Default) {
                fetchTagList()
                fetchKeywordList()
            }

            recentSuggestions = cachedTags ?: emptyList()
            setRecent()
        }
    }

    companion object
}
