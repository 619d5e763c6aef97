/*
 * Checks that the global search screen filters the launcher's app list by the typed text, offers
 * an "Ask" suggestion and routes a click on each to the right place. installedApps registers a
 * provider whose bindItem records the clicked label in launched, so an app launch is observed
 * without starting anything. rows keys the laid-out children of a list by one of their TextViews.
 * The screen is started by class name with the extra its search bar passes, fed text, and the
 * clock is advanced before the lists are read.
 */
package com.bridevan.ospark.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.launcher2.LauncherAppItem
import app.launcher2.LauncherItemProvider
import app.launcher2.ProviderRegistry
import com.bridevan.ospark.R
import com.bridevan.ospark.ui.chat.ChatActivity
import com.bridevan.ospark.ui.chat.logInNewUser
import com.bridevan.ospark.ui.chat.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GlobalSearchActivityTest {
    private val launched = mutableListOf<String>()

    /** The home screen's app list, as the launcher registers it. */
    private fun installedApps(vararg labels: String) = ProviderRegistry.setProvider(object : LauncherItemProvider {
        // Each app gets a 4×4 icon and a package built from its label's length, e.g. "Zeta
        // Weather" gives com.example.12.
        val apps = labels.map { LauncherAppItem(it, "com.example.${it.length}", "Main", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 0) }
        override fun allItems() = apps
        override fun pinnedItems() = apps
        override fun bindItem(context: Context, item: LauncherAppItem) {
            launched += item.label
        }
    })

    /**
     * Only attached children are seen, so a row scrolled out of view is missing; rows with equal
     * texts collapse to the last one.
     */
    private fun RecyclerView.rows(textId: Int) = (0 until childCount).map { getChildAt(it) }
        .filter { it.findViewById<TextView>(textId) != null }.associateBy { it.requireViewById<TextView>(textId).text.toString() }

    @Test
    fun aSearchFindsAnInstalledAppAndASuggestion() {
        logInNewUser()
        installedApps("Zeta Notes", "Alpha Maps", "Zeta Weather")
        // As the App Library's search bar starts it: GlobalSearchActivity.createIntent(context, false)
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), "com.bridevan.ospark.ui.search.GlobalSearchActivity")
            .putExtra("extra_auto_start_voice", false)
        @Suppress("UNCHECKED_CAST")
        val search = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

        search.requireViewById<EditText>(R.id.question_edt_ask_frag).setText("zeta")
        // Moves the paused main looper 300 ms ahead, so work the text change posted with a delay
        // runs before the lists are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val apps = search.requireViewById<RecyclerView>(R.id.open_rlv_global_search)
        val suggestions = search.requireViewById<RecyclerView>(R.id.suggest_rlv_global_search)
        waitUntil { "Ask: zeta" in suggestions.rows(R.id.title_tv_global_search_suggest) }
        // Matching ignores case: "zeta" keeps both Zeta apps and drops "Alpha Maps".
        assertEquals(setOf("Zeta Notes", "Zeta Weather"), apps.rows(R.id.name_tv_selro_nia_all_agents_recent).keys)
        assertEquals("Suggestions", search.requireViewById<TextView>(R.id.title_tv_global_search_suggestions).text.toString())

        apps.rows(R.id.name_tv_selro_nia_all_agents_recent).getValue("Zeta Notes").performClick()
        assertEquals(listOf("Zeta Notes"), launched)
        suggestions.rows(R.id.title_tv_global_search_suggest).getValue("Ask: zeta").performClick()
        val chat = shadowOf(search).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // The chat screen receives the typed query, not the suggestion's "Ask:" label.
        assertEquals("zeta", chat.getStringExtra("ask_content"))
    }
}
