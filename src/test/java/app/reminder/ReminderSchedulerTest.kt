/*
 * Exercises ReminderScheduler under Robolectric. It stores reminders for recurring and single
 * events and checks the alarms set. It drives an alarm broadcast to a notification and a boot
 * broadcast to rescheduling, checks that a database file at version 2 keeps its rows, and checks
 * recurrence-rule expansion. The scheduler and database singletons are cleared before each test,
 * because each test runs on its own application.
 */
package app.reminder

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import com.bridevan.ospark.common.bean.CalendarEventItem
import com.bridevan.ospark.reminder.data.ScheduleReminderDatabase
import com.bridevan.ospark.ui.calendar.ScheduleDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

/** Idles the main looper until [done] holds (background work such as Room and receivers runs meanwhile). */
fun waitUntil(done: () -> Boolean) {
    // The loop gives up after 15 s. check throws IllegalStateException with "timed out", which
    // fails the test.
    val deadline = System.currentTimeMillis() + 15_000
    while (!done()) {
        shadowOf(Looper.getMainLooper()).idle()
        check(System.currentTimeMillis() < deadline) { "timed out" }
        // The short sleep lets background threads make progress between idles of the main looper.
        Thread.sleep(20)
    }
}

/** Each test has its own application; the reminder scheduler and database keep the one they met first. */
fun freshReminderSingletons() {
    // Sets each static field to null by reflection, so the next getInstance or getDatabase builds
    // a new object on the current test's application.
    for ((type, field) in listOf(ReminderScheduler::class.java to "INSTANCE", ScheduleReminderDatabase::class.java to "instance")) {
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }
}

@RunWith(RobolectricTestRunner::class)
class ReminderSchedulerTest {
    /**
     * These are getters, so each use reads the current application and its shadows.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val reminders get() = ScheduleReminderDatabase.getDatabase(app).getReminderDao()
    /**
     * An hour ahead in epoch seconds, so a 10-minute reminder before the start still lies in the
     * future.
     */
    private val hour = System.currentTimeMillis() / 1000 + 3600

    @Before
    fun fresh() = freshReminderSingletons()

    /**
     * By default a weekly 30-minute event with one reminder 10 minutes before the start.
     */
    private fun event(id: Long, rrule: String? = "FREQ=WEEKLY", master: String? = null) = CalendarEventItem(
        id = id, eventId = "evt$id", masterEventId = master, title = "Standup", start = hour, end = hour + 1800,
        hasAlarm = true, reminderMinutes = listOf(10), rrule = rrule,
    )

    @Test
    fun weeklyEventRemindersAreExpandedAndAlarmsSet() = runBlocking {
        val scheduler = ReminderScheduler.getInstance(app)
        scheduler.scheduleEventReminders(event(7), maxOccurrences = 4)
        val triggers = reminders.getRemindersForEvent(7).map { it.triggerTimeMs }.sorted()
        // Each trigger is (start + k weeks) in ms minus 10 minutes, for k from 0 to 3. For
        // example, with hour = 1,000,000 the first is 1,000,000,000 − 600,000 = 999,400,000 ms.
        assertEquals((0 until 4).map { (hour + it * 7 * 86400L) * 1000 - 10 * 60_000 }, triggers)
        // One alarm is set per stored reminder, at the same times.
        assertEquals(triggers, alarms.scheduledAlarms.map { it.triggerAtTime }.sorted())

        // An occurrence of a series (it names its master) gets reminders for itself only.
        scheduler.scheduleEventReminders(event(8, master = "evt1"), maxOccurrences = 4)
        // It gets 1 reminder despite the weekly rule and maxOccurrences = 4.
        assertEquals(1, reminders.getRemindersForEvent(8).size)
    }

    @Test
    fun alarmBroadcastShowsTheNotificationAndDropsTheReminder() = runBlocking {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // No rule, so exactly one reminder and one alarm.
        ReminderScheduler.getInstance(app).scheduleEventReminders(event(9, rrule = null))
        // Broadcasts the intent held by the alarm's PendingIntent, as the alarm would deliver it
        // on firing.
        app.sendBroadcast(shadowOf(alarms.scheduledAlarms.single().operation).savedIntent)

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Waits until the notification is shown and the reminder row has been deleted. The DAO is
        // queried in its own runBlocking inside the predicate.
        waitUntil { notifications.allNotifications.isNotEmpty() && runBlocking { reminders.getRemindersForEvent(9).isEmpty() } }
        val shown = notifications.allNotifications.single()
        assertEquals("Standup", shown.extras.getString(Notification.EXTRA_TITLE))
        // A tap opens ScheduleDetailActivity with the event id under "extra_schedule_event_id".
        // The default of 0 makes the check fail if the extra is missing.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(ScheduleDetailActivity::class.java.name, tap.component!!.className)
        assertEquals(9L, tap.getLongExtra("extra_schedule_event_id", 0))
    }

    @Test
    fun bootSetsTheStoredRemindersAgain() = runBlocking {
        ReminderScheduler.getInstance(app).scheduleEventReminders(event(10), maxOccurrences = 3)
        val manager = app.getSystemService(AlarmManager::class.java)!!
        // Removes every alarm, so the three expected after boot can only come from the stored
        // reminders.
        alarms.scheduledAlarms.forEach { manager.cancel(it.operation!!) }
        assertTrue(alarms.scheduledAlarms.isEmpty())

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitUntil { alarms.scheduledAlarms.size == 3 }
    }

    @Test
    fun remindersInADatabaseFileAtTheDeclaredVersionSurviveTheNextStart() = runBlocking {
        ReminderScheduler.getInstance(app).scheduleEventReminders(event(11, rrule = null))
        // Closed first so the file can be opened directly and its version rewritten.
        ScheduleReminderDatabase.getDatabase(app).close()
        // The file as a build of the declared schema (version 2) leaves it.
        val path = app.getDatabasePath("schedule_reminder_database").path
        // Writes SQLite user_version 2 into the file.
        SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE).use { it.version = 2 }
        // Clearing the singletons forces the database to be opened again from that file, and the
        // stored reminder must still be there.
        freshReminderSingletons()
        assertEquals(1, reminders.getRemindersForEvent(11).size)
    }

    @Test
    fun repeatRules() {
        // Expands the rule for an event from first to 600 s later, up to limit occurrences, and
        // keeps each start's local date.
        fun starts(rule: String?, first: ZonedDateTime, limit: Int = 3) =
            JsonFields.expandOccurrences(rule, first.toEpochSecond(), first.toEpochSecond() + 600, limit).starts.map { it.toLocalDate().toString() }
        val zone = ZoneId.systemDefault()
        val next = Instant.ofEpochSecond(hour).atZone(zone)
        // January 31st of next year at 9:00, so the monthly case has to cross February.
        val jan31 = ZonedDateTime.of(next.year + 1, 1, 31, 9, 0, 0, 0, zone)

        // No rule, or one that is not understood: the event itself.
        assertEquals(listOf(next.toLocalDate().toString()), starts(null, next))
        // An unrecognised frequency still yields one occurrence.
        assertEquals(1, starts("FREQ=HOURLY", next).size)
        // INTERVAL spaces the occurrences; the limit caps them.
        assertEquals((0L..4L step 2).map { next.plusDays(it).toLocalDate().toString() }, starts("FREQ=DAILY;INTERVAL=2", next))
        // A month without the 31st takes its last day, and the 31st comes back after.
        assertEquals(listOf("${jan31.year}-01-31", jan31.withMonth(2).withDayOfMonth(jan31.withMonth(2).toLocalDate().lengthOfMonth()).toLocalDate().toString(), "${jan31.year}-03-31"),
            starts("FREQ=MONTHLY", jan31))
        // Occurrences that are over are skipped: a yearly event from two years ago comes next on its third date.
        assertEquals(listOf(next.toLocalDate().toString()), starts("FREQ=YEARLY", next.minusYears(2), 1))
        // COUNT and UNTIL end the series.
        assertEquals(2, starts("FREQ=WEEKLY;COUNT=2", next).size)
        // UNTIL is the day after next in yyyyMMdd form, so next and the following day are the only
        // 2 occurrences.
        assertEquals(2, starts("FREQ=DAILY;UNTIL=" + next.plusDays(1).toLocalDate().toString().replace("-", ""), next).size)
    }
}
