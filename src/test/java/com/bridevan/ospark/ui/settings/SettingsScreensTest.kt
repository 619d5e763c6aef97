/*
 * Tests two settings screens through their lists. tapRow scrolls a row into place, advances the
 * clock, clicks the row's view holder and drains the looper so the click's follow-up work runs.
 * The language tests check that a choice reaches the app locale, AppConfig and AppPreferences and
 * restarts the main screen. The temperature test reads the weather header once per unit through
 * weatherHeader. That helper fetches fresh data with a new AgentHomeViewModel and binds it as the
 * home screen does.
 */
package com.bridevan.ospark.ui.settings

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.core.AppPreferences
import app.reminder.waitUntil
import app.selronia.WeatherHeaderBinder
import com.bridevan.ospark.R
import com.bridevan.ospark.databinding.ItemSelroNiaWeatherHeaderBinding
import config.AppConfig
import connector.AgentHomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private fun tapRow(screen: Activity, list: Int, position: Int) {
        val recycler = screen.requireViewById<RecyclerView>(list)
        recycler.scrollToPosition(position)
        // past the list's tap debounce (the test clock starts near zero)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // findViewHolderForAdapterPosition is null until the scrolled-to row is laid out; the !!
        // turns that into a failure at this line.
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun aLanguageChangeAppliesAtOnceAndReopensTheMainScreen() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val row = settings.requireViewById<ViewGroup>(R.id.language)
        // The row names what it sets beside its value.
        assertEquals(listOf("Language", "English"), row.children.mapNotNull { (it as? TextView)?.text?.toString() }.toList())
        row.performClick()
        val screen = Robolectric.buildActivity(LanguageActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // Looked up by code so the test does not depend on list order; German is stored as de_DE
        // but applied as the locale tag de-DE.
        val german = LanguageActivity.getLanguages().indexOfFirst { it.languageCode == "de_DE" }
        tapRow(screen, R.id.language_rlv_language_act, german)

        assertEquals("de-DE", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals("de_DE", AppConfig.languageCode)
        assertEquals("de_DE", AppPreferences.getInstance(screen).getSelectedLanguage()!!.languageCode)
        assertEquals("com.bridevan.ospark.ui.main.MainActivity", shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withNoLanguageSavedEnglishCanBeChosen() {
        val prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication())
        // commit writes synchronously, so the screen built next finds no stored language.
        prefs.editor.remove(prefs.selectedLanguageKey).commit()
        val screen = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        tapRow(screen, R.id.language_rlv_language_act, 0)

        assertEquals("en_US", prefs.getSelectedLanguage()?.languageCode)
        assertEquals("com.bridevan.ospark.ui.main.MainActivity", shadowOf(screen).nextStartedActivity?.component?.className)
        assertTrue(screen.isFinishing)
    }

    /** The home feed's weather header after a fresh fetch, as the home screen binds it. */
    private fun weatherHeader(screen: Activity): Int {
        val model = AgentHomeViewModel()
        model.runTools()
        waitUntil { model.tools.value != null }
        val header = ItemSelroNiaWeatherHeaderBinding.inflate(LayoutInflater.from(screen))
        WeatherHeaderBinder.bindWeather(header, model.tools.value!!.getOrThrow())
        // Takes the first whole number before a ℃ sign, e.g. "-3℃" gives -3.
        return Regex("(-?\\d+)℃").find(header.weatherInfoTvSelroNiaWeather.text)!!.groupValues[1].toInt()
    }

    @Test
    fun theTemperatureUnitChangesTheWeatherHeader() {
        val controller = Robolectric.buildActivity(TemperatureActivity::class.java).setup()
        val screen = controller.get()
        tapRow(screen, R.id.rlv_temperature_act, 0)
        val celsius = weatherHeader(screen)

        tapRow(screen, R.id.rlv_temperature_act, 1)
        val fahrenheit = weatherHeader(screen)
        // Pausing runs the screen's onPause before the stored unit is read.
        controller.pause()

        // For the tolerance check below: 20 shown with 68 gives a difference of 0 and passes,
        // while 70 would be 2 apart and fail.
        assertEquals(AppConfig.fahrenheitUnit, AppPreferences.getInstance(screen).getTemperatureUnit())
        // Both readings are rounded whole degrees: up to 0.5 °C (0.9 °F) plus 0.5 °F apart from the exact conversion.
        assertTrue("$celsius°C shown as $fahrenheit°F", Math.abs(fahrenheit - (celsius * 9.0 / 5 + 32)) <= 1.4)
    }
}
