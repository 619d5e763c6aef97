/*
 * Serves one-row cursors from an in-memory cache that background network fetches fill. For
 * "/agent_cards", "/weather" and "/discover", query removes any cached text for its key and
 * returns it with id 0; otherwise it returns id 1 with empty content and launches the matching
 * fetch. The fetch stores the response text, or "{}" on an error result, under the same key and
 * then notifies observers of the queried uri, so the caller re-queries to collect the value once.
 * An empty path, "/heart_beat" and any other path get a single row with id 200.
 */
package com.bridevan.ospark.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.util.Log
import app.network.api.ApiRepository
import com.bridevan.ospark.network.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class OPDataProvider : ContentProvider() {

    /**
     * Shared by every provider instance; keys are the fixed paths "/agent_cards" and "/weather",
     * and "/discover" with its page and recommId.
     */
    companion object {
        private val cache = HashMap<String, String>()
        private val columns = arrayOf("id", "content")
        private val api = ApiRepository()

        /**
         * SupervisorJob keeps one failed fetch coroutine from cancelling the others launched in
         * this shared scope.
         */
        private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    }

    private fun cacheAndNotify(path: String, content: String, uri: Uri) {
        // Fetches write from IO threads while query reads through takeCached, so both sides lock
        // the same map.
        synchronized(cache) {
            cache[path] = content
        }
        // The value is stored before notifying, so a re-query triggered by the change finds it;
        // with no context the value is still cached but nobody is told.
        context?.contentResolver?.notifyChange(uri, null)
    }

    /** Hands out and removes a cached value under the same lock cacheAndNotify takes. */
    private fun takeCached(path: String): String? = synchronized(cache) { cache.remove(path) }

    /** Cache key for a discover query, parsed the same way fetchDiscover reads its parameters. */
    private fun discoverKey(uri: Uri): String {
        // A missing or non-numeric page becomes 1, e.g. "?page=abc&recommId=x" gives
        // "/discover?page=1&recommId=x", and "?page=2" gives "/discover?page=2".
        val page = uri.getQueryParameter("page")?.toIntOrNull() ?: 1
        val recommId = uri.getQueryParameter("recommId")
        return "/discover?page=$page" + (recommId?.let { "&recommId=$it" } ?: "")
    }

    override fun onCreate(): Boolean {
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        // Matching uses contains and runs in this order, so the first fragment found in the path
        // picks the branch.
        val path = uri.path ?: ""

        if (path.isEmpty() || path.contains("/heart_beat")) {
            val c = MatrixCursor(arrayOf("id"))
            c.addRow(arrayOf(200))
            return c
        }

        if (path.contains("/agent_cards")) {
            val c = MatrixCursor(columns)
            // Taking removes the entry, so each fetched value is returned once and the following
            // query starts a new fetch; a blank value counts as missing.
            val cached = takeCached("/agent_cards")
            if (!cached.isNullOrBlank()) {
                c.addRow(arrayOf(0, cached))
                return c
            } else {
                c.addRow(arrayOf(1, "")) // 告诉调用方正在加载中
                fetchAgentCards(uri)
                return c
            }
        }

        if (path.contains("/weather")) {
            val c = MatrixCursor(columns)
            val cached = takeCached("/weather")
            if (!cached.isNullOrBlank()) {
                c.addRow(arrayOf(0, cached))
                return c
            } else {
                c.addRow(arrayOf(1, "")) // 告诉调用方正在加载中
                fetchWeather(uri)
                return c
            }
        }

        if (path.contains("/discover")) {
            val c = MatrixCursor(columns)
            // The key carries page and recommId, so each combination is cached and consumed
            // separately.
            val cached = takeCached(discoverKey(uri))
            if (!cached.isNullOrBlank()) {
                c.addRow(arrayOf(0, cached))
                return c
            } else {
                c.addRow(arrayOf(1, "")) // 告诉调用方正在加载中
                fetchDiscover(uri)
                return c
            }
        }

        val c = MatrixCursor(arrayOf("id"))
        c.addRow(arrayOf(200))
        return c
    }

    private fun fetchAgentCards(uri: Uri) {
        scope.launch {
            try {
                val result = api.fetchAgentCardsJson()
                when (result) {
                    is ApiResult.Success -> cacheAndNotify("/agent_cards", result.data.toString().ifEmpty { "{}" }, uri)
                    is ApiResult.Error -> {
                        // After logging, "{}" is stored so the re-query gets a non-blank result
                        // with id 0 instead of starting another fetch.
                        result.message?.let { Log.e("OPDataProvider", it) }
                        cacheAndNotify("/agent_cards", "{}", uri)
                    }
                }

            } catch (e: Exception) {
                // An exception stores nothing and sends no notification, so the caller keeps
                // seeing id 1 until it queries again.
                e.printStackTrace()
            }
        }
    }

    private fun fetchDiscover(uri: Uri) {
        scope.launch {
            try {
                // Parsed exactly as in discoverKey, so the key written after the fetch equals the
                // key query looks up.
                val page = uri.getQueryParameter("page")?.toIntOrNull() ?: 1
                val recommId = uri.getQueryParameter("recommId")
                val result = api.fetchDiscoverList(page, recommId)
                when (result) {
                    is ApiResult.Success -> cacheAndNotify(discoverKey(uri), result.data.toString().ifEmpty { "{}" }, uri)
                    is ApiResult.Error -> {
                        result.message?.let { Log.e("OPDataProvider", it) }
                        cacheAndNotify(discoverKey(uri), "{}", uri)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun fetchWeather(uri: Uri) {
        scope.launch {
            try {
                val result = api.fetchHomeWeatherJson()
                when (result) {
                    is ApiResult.Success -> cacheAndNotify("/weather", result.data.toString().ifEmpty { "{}" }, uri)
                    is ApiResult.Error -> {
                        result.message?.let { Log.e("OPDataProvider", it) }
                        cacheAndNotify("/weather", "{}", uri)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only query does work: no type is reported, insert returns null, and delete and update report
     * zero rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
