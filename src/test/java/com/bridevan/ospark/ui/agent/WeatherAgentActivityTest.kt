/*
 * Holds launchedAgent, which the agent test classes share, and a Robolectric test for the weather
 * sheet. launchedAgent plays the launcher. It asks AppNavigator to open the all_agent sheet from a
 * bare Activity, builds the AgentActivity that was started, waits for the grid to load, clicks the
 * row whose AgentData key matches, and returns the intent that click started. The weather test
 * fakes a granted GPS fix and runs DeviceLocator.locate. It then checks the sheet's title,
 * forecast, tips and suggested questions, and that tapping them opens the chat. forgetLocation
 * clears AppConfig.coordinate afterwards.
 */
package com.bridevan.ospark.ui.agent

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import app.common.AppNavigator
import app.common.DeviceLocator
import app.ui.adapters.AgentFragmentAdapter
import com.bridevan.ospark.R
import com.bridevan.ospark.common.bean.AgentData
import com.bridevan.ospark.ui.chat.logInNewUser
import com.bridevan.ospark.ui.chat.waitUntil
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking

/** The intent the agent grid (AgentFragment, in the sheet AppNavigator.launchAgent opens for all_agent) starts for the agent tapped. */
fun launchedAgent(key: String): Intent {
    val home = Robolectric.buildActivity(Activity::class.java).setup().get()
    AppNavigator.launchAgent(home, AgentData(key = "all_agent"))
    val host = Robolectric.buildActivity(AgentActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    val grid = host.supportFragmentManager.fragments.filterIsInstance<AgentFragment>().single().binding.agentListRlvAgentFrag
    waitUntil { grid.adapter!!.itemCount > 0 }
    // A key missing from the grid gives -1, which no view holder matches.
    val position = (grid.adapter as AgentFragmentAdapter).items.indexOfFirst { (it as AgentData).key == key }
    grid.scrollToPosition(position)
    waitUntil { grid.findViewHolderForAdapterPosition(position) != null }
    grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    // The row click is the only thing started on host here, so the next started intent is the
    // chosen agent's.
    return shadowOf(host).nextStartedActivity
}

@RunWith(RobolectricTestRunner::class)
class WeatherAgentActivityTest {
    @After
    fun forgetLocation() {
        // Reset after the test so the located coordinate does not carry into later tests.
        AppConfig.coordinate = null
    }

    @Test
    fun theSheetStreamsTheWeatherWhereTheDeviceIsAndItsTipsAndQuestionsOpenTheChat() {
        logInNewUser()
        val app = RuntimeEnvironment.getApplication()
        // Both location permissions are granted up front, so locating needs no permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            // A fix at 48.85, 2.35. The sheet's title is expected to show these values as "48.85,
            // 2.35".
            setLastKnownLocation(LocationManager.GPS_PROVIDER,
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.85; longitude = 2.35; time = 1 })
        }
        // As MainActivity does at start; the sheet locates again once its permission request is answered.
        runBlocking { DeviceLocator.locate(app) }
        val sheet = Robolectric.buildActivity(WeatherAgentActivity::class.java, launchedAgent("weather_agent")).setup().get()
        val b = (sheet.supportFragmentManager.fragments.first { it is WeatherAgentFragment } as WeatherAgentFragment).binding
        waitUntil {
            // The coordinate title, four suggested questions and the tips button text together
            // mean the streamed weather has arrived.
            b.actionBarView.title == "48.85, 2.35" && b.recommendLlWeatherAgentAct.childCount == 4 &&
                b.tipsBtnTvWeatherAgentAct.text == "Plan my day"
        }
        // The daily forecast is expected to hold seven rows.
        assertEquals(7, b.dailyTempRlvWeatherAgentAct.adapter!!.itemCount)
        assertTrue(b.tipsContentTvWeatherAgentAct.printerView.text.isNotBlank())

        b.tipsBtnTvWeatherAgentAct.performClick()
        val tips = shadowOf(sheet).nextStartedActivity
        assertEquals("weather_agent", tips.getStringExtra("agent_key"))
        // The tips ask starts with the button text and the place, followed by the tips content.
        assertTrue(tips.getStringExtra("ask_content")!!.startsWith("Plan my day in 48.85, 2.35: "))

        // Question row 1 is tapped, and its own text must become ask_content.
        val question = b.recommendLlWeatherAgentAct.getChildAt(1)
        question.performClick()
        assertEquals(question.requireViewById<TextView>(R.id.question_tv_weather_suggest_questions_item).text.toString(),
            shadowOf(sheet).nextStartedActivity.getStringExtra("ask_content"))
    }
}
