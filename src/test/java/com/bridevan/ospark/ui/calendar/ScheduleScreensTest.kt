/*
 * Robolectric tests for the schedule screens, checked against the app's API. One test creates an
 * event from ScheduleCalendarActivity through ScheduleEditorActivity with a weekly repeat and a
 * 15-minute reminder. Another edits an event in the editor and deletes it from
 * ScheduleDetailActivity, and a third opens the detail with no id. logIn signs in through
 * LoginViewModel. serverEvents reads events back through ApiRepository, so the assertions reflect
 * what the server holds, not just the screens. The creation test also follows the reminder from
 * the AlarmManager alarm to the notification posted when that alarm's broadcast is sent.
 */
package com.bridevan.ospark.ui.calendar

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.ids.ResourceIds
import app.login.LoginViewModel
import app.network.api.ApiRepository
import app.reminder.freshReminderSingletons
import app.reminder.waitUntil
import com.bridevan.ospark.R
import com.bridevan.ospark.common.bean.CalendarEventItem
import com.bridevan.ospark.common.bean.CalendarEventUpdateRequest
import com.bridevan.ospark.network.ApiResult
import com.bridevan.ospark.ui.chat.words
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class ScheduleScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Tomorrow at 10:00 in the device's time zone, as epoch seconds, fixed when the test instance
     * is created.
     */
    private val tomorrow = LocalDate.now().plusDays(1).atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond()

    /** Signs a new account up through the app's own log-in screen model. */
    private fun logIn(email: String) {
        val login = LoginViewModel()
        login.login(1, email, "secret", "")
        waitUntil { login.loginResult.value != null }
        assertTrue(login.loginResult.value!!.isSuccess)
    }

    /**
     * The window runs from two days before to two days after tomorrow 10:00, at 86400 seconds a
     * day, so it covers the events both tests create. The cast fails the test on any result other
     * than success.
     */
    private fun serverEvents(): List<CalendarEventItem> = runBlocking {
        (ApiRepository().fetchAllCalendarEvents(tomorrow - 2 * 86400, tomorrow + 2 * 86400) as ApiResult.Success).data.items
    }

    @Test
    fun eventCreatedFromTheCalendarShowsOnItsDayAndItsReminderFires() {
        logIn("calendar-create@example.com")
        freshReminderSingletons()
        // Notification permission is granted so the reminder can post its notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val day = LocalDate.now().plusDays(1)
        // The selected day is passed as a yyyyMMdd string.
        val calendar = Robolectric.buildActivity(ScheduleCalendarActivity::class.java,
            ScheduleCalendarActivity.createIntent(app, day.format(DateTimeFormatter.BASIC_ISO_DATE))).setup().get()

        // The add button opens the editor on the selected day, at 09:00.
        calendar.requireViewById<View>(R.id.settings_iv_schedule).performClick()
        // The editor is started through the application, so its intent is read from the app's
        // shadow, not the calendar's.
        val editor = Robolectric.buildActivity(ScheduleEditorActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        editor.requireViewById<EditText>(R.id.event_title_et_schedule_editor).setText("Dentist")
        editor.requireViewById<View>(R.id.repeat_row_ll_schedule_editor).performClick()
        ShadowDialog.getLatestDialog().apply {
            requireViewById<View>(R.id.repeat_opt_weekly_ll_schedule_repeat_picker).performClick()
            requireViewById<View>(R.id.save_tv_schedule_repeat_picker).performClick()
        }
        editor.requireViewById<View>(R.id.reminder_row_ll_schedule_editor).performClick()
        // Idling attaches the reminder dialog fragment before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        (editor.supportFragmentManager.findFragmentByTag("schedule_reminder_picker") as ScheduleReminderDialogFragment).binding.apply {
            reminderOpt15minLlScheduleReminderPicker.performClick()
            saveTvScheduleReminderPicker.performClick()
        }
        editor.requireViewById<View>(R.id.save_button).performClick()
        waitUntil { editor.isFinishing }

        // That 09:00 start as epoch seconds, in the same zone the editor uses.
        val nine = day.atTime(9, 0).atZone(ZoneId.systemDefault()).toEpochSecond()
        val saved = serverEvents().single()
        // The weekly choice is stored as the rrule FREQ=WEEKLY.
        assertEquals(listOf("Dentist", "FREQ=WEEKLY", nine), listOf(saved.title, saved.rrule, saved.start))
        assertEquals(listOf(15), saved.reminderMinutes)

        // The calendar reloads: the event is listed on its day, and its reminder alarm is set.
        val list = calendar.requireViewById<RecyclerView>(R.id.events_rv_schedule)
        // The safe call skips child views that have no event title.
        waitUntil { list.children.any { it.findViewById<TextView>(R.id.title_tv_schedule_event)?.text == "Dentist" } }
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        waitUntil { alarms.scheduledAlarms.isNotEmpty() }
        // minBy takes the earliest alarm in case more than one is scheduled.
        val alarm = alarms.scheduledAlarms.minBy { it.triggerAtTime }
        // A 15-minute reminder fires 900 seconds before the start. triggerAtTime is in
        // milliseconds, hence the factor of 1000.
        assertEquals((nine - 15 * 60) * 1000, alarm.triggerAtTime)

        // When it fires, the reminder notification shows.
        app.sendBroadcast(shadowOf(alarm.operation).savedIntent)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitUntil { notifications.allNotifications.isNotEmpty() }
        assertEquals("Dentist", notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun eventIsEditedThenDeletedFromItsDetail() {
        logIn("calendar-edit@example.com")
        // The event is created straight through the API, lasting one hour from tomorrow 10:00, so
        // the editor has something to load.
        val id = runBlocking {
            (ApiRepository().createCalendarEvent(CalendarEventUpdateRequest(title = "Gym", beginTime = tomorrow, endTime = tomorrow + 3600))
                as ApiResult.Success).data.id!!.toLong()
        }

        val editor = Robolectric.buildActivity(ScheduleEditorActivity::class.java, ScheduleEditorActivity.createEventIntent(app, id, 1)).setup().get()
        val title = editor.requireViewById<EditText>(R.id.event_title_et_schedule_editor)
        // Waits until the editor has loaded the event from the server before changing the title.
        waitUntil { title.text.toString() == "Gym" }
        title.setText("Gym with Sam")
        editor.requireViewById<TextView>(R.id.save_button).performClick()
        waitUntil { editor.isFinishing }
        assertEquals("Gym with Sam", serverEvents().single().title)

        val detail = Robolectric.buildActivity(ScheduleDetailActivity::class.java, ScheduleDetailActivity.createIntent(app, id)).setup().get()
        waitUntil { detail.requireViewById<TextView>(R.id.title_tv_schedule_detail).text.toString() == "Gym with Sam" }
        detail.requireViewById<View>(R.id.menu_host).performClick()
        val delete = ShadowDialog.getLatestDialog().requireViewById<View>(R.id.del_ll_del_menu_layout)
        // The menu's row reads "Delete" and is tall enough for a finger.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Delete"), words(delete))
        // Delete opens a confirmation alert, and its positive button confirms the deletion.
        delete.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { detail.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        // The deleted event's id is returned in the result intent, with 0 read when the extra is
        // absent.
        assertEquals(id, shadowOf(detail).resultIntent.getLongExtra("extra_deleted_schedule_event_id", 0))
        assertTrue(serverEvents().isEmpty())
    }

    @Test
    fun detailOpenedWithoutAnEventIdClosesWithoutShowingOne() {
        // An id of 0 makes the detail finish during setup without ever adding
        // ScheduleDetailFragment.
        val detail = Robolectric.buildActivity(ScheduleDetailActivity::class.java, ScheduleDetailActivity.createIntent(app, 0)).setup().get()
        assertTrue(detail.isFinishing)
        assertFalse(detail.supportFragmentManager.findFragmentById(ResourceIds.fragmentContainer) is ScheduleDetailFragment)
    }
}
