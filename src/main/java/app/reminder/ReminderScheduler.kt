/*
 * Keeps system alarms and stored reminder rows for calendar events in step. A single shared
 * instance, built from the application context, owns the reminder database, the event repository
 * and the alarm helper. Scheduling an event saves it, cancels and deletes its old reminders, and
 * works out its future occurrences. It then sets an alarm and stores a row for each occurrence and
 * offset. Cancelling always rebuilds the PendingIntent from request code, event id, offset and
 * title, so those four values must match the ones used when the alarm was set.
 */
package app.reminder

import android.content.Context
import app.reminder.event.EventReminderRepository
import app.schedule.store.CalendarEventMapper
import app.schedule.store.ReminderEntity
import app.common.AppLogger
import com.bridevan.ospark.common.bean.CalendarEventItem
import com.bridevan.ospark.reminder.data.ScheduleReminderDatabase
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Central coordinator for scheduling event reminders
 * Handles scheduling system alarms and persisting reminders to the database
 */
class ReminderScheduler(
    private val context: Context,
    private val database: ScheduleReminderDatabase,
    private val repository: EventReminderRepository,
    private val notifier: ReminderAlarmScheduler
) {

    companion object {

        @Volatile
        private var INSTANCE: ReminderScheduler? = null
        fun getInstance(context: Context): ReminderScheduler {
            // This is the fast path without locking. The null check is repeated inside
            // synchronized, so two threads racing past this point still build only one instance.
            if (INSTANCE != null) return INSTANCE!!

            synchronized(this) {
                return INSTANCE ?: run {
                    // The application context is kept instead of the caller's, so the shared
                    // instance does not hold on to a shorter-lived context.
                    val appContext = context.applicationContext
                    val database = ScheduleReminderDatabase.getDatabase(appContext)
                    val repository = EventReminderRepository(database.getCalendarDao(), database.getReminderDao())
                    val alarmScheduler = ReminderAlarmScheduler(appContext)

                    val instance = ReminderScheduler(appContext, database, repository, alarmScheduler)
                    INSTANCE = instance
                    instance
                }
            }
        }
    }
    /**
     * Schedule reminders for a specific event
     *
     * @param calendarEventItem The event item
     * @param maxOccurrences Maximum number of future occurrences to schedule (default: 30)
     */
    suspend fun scheduleEventReminders(calendarEventItem: CalendarEventItem, maxOccurrences: Int = 30) {
        withContext(Dispatchers.IO) {
            val now = System.currentTimeMillis()
            // Bounds the occurrence count: 0 becomes 1 and 100 becomes 30.
            val limit = maxOccurrences.coerceIn(1, 30)

            // Persist the event first
            val event = CalendarEventMapper.toScheduleEvent(calendarEventItem)
            // The event row is written before any reminders are built, so reminder rows refer to a
            // stored event id.
            repository.saveEvent(event)

            val reminderDao = database.getReminderDao()

            val existingReminders = reminderDao.getRemindersForEvent(event.id)
            // Old alarms are cancelled before their rows are deleted, because the rows hold the
            // values needed to rebuild each PendingIntent; deleting first would leave those alarms
            // set.
            for (existing in existingReminders) {
                val pi = notifier.createPendingIntent(
                    requestCode = existing.requestCode,
                    eventId = existing.eventId,
                    offsetMinutes =  existing.offsetMinutes,
                    title = existing.title
                )
                notifier.cancelAlarm(pi)
            }
            //删除
            reminderDao.deleteByEventId(event.id)
            // 基于master_event_id存在与否来区分重复性日程和单次日常日程
            val winResult = if (calendarEventItem.masterEventId != null && !calendarEventItem.masterEventId.isNullOrBlank()
            ){
                // With a non-blank masterEventId the event gets exactly one occurrence from its
                // own start and end, and its rrule is not expanded.
                val zone = ZoneId.systemDefault()
                OccurrenceWindow(listOf(Instant.ofEpochSecond(event.startEpochSec).atZone(zone)),
                    listOf(Instant.ofEpochSecond(event.endEpochSec).atZone(zone))
                )
            }else{
                // Other events expand their rrule into at most limit occurrences, starting from
                // the stored start and end seconds.
                JsonFields.expandOccurrences(event.rrule, event.startEpochSec, event.endEpochSec, limit)

            }

            // 安排闹钟

            //没有指定提醒时间，默认准点提醒
            val baseOffsets = event.reminderMinutes.ifEmpty {
                // With no explicit offsets, an event flagged hasAlarm gets the -1 marker, which
                // means fire at the start; without the flag no reminders are built.
                if (event.hasAlarm) listOf(-1) else emptyList()
            }
            val title = if (event.title.isNotBlank()) event.title else "Schedule"

            val alarmPlans = mutableListOf<ReminderEntity>()
            winResult.starts.forEachIndexed { index, occurrenceStart ->
                val occurrenceStartMs = occurrenceStart.toInstant().toEpochMilli()
                // Occurrences that have already begun get no reminders at all.
                if (occurrenceStartMs <= now) {
                    return@forEachIndexed
                }
                for (offset in baseOffsets) {
                    // Worked example: a start of 10:00 with offset 15 gives 09:45, and offset -1
                    // gives 10:00. Offsets are minutes, converted here to milliseconds.
                    val triggerMs = if (offset == -1) occurrenceStartMs else occurrenceStartMs - offset * 60L * 1000L  // 毫秒乘分钟
                    // One offset can still land in the past while its occurrence is in the future;
                    // for example, a 60-minute reminder for something starting in 20 minutes is
                    // dropped.
                    if (triggerMs <= now) continue
                    val code = pickUnusedNotificationId()
                    // id 0: the database assigns it
                    alarmPlans += ReminderEntity(0L, event.id, triggerMs, code, offset, occurrenceStartMs, title, event.provider)
                }
            }

            // Holds only the first error among plans that never saved, so a single log line
            // reports it after all plans have been tried.
            var failure: Throwable? = null
            for (plan in alarmPlans) {
                var saved = false
                var lastError: Throwable? = null
                // Up to 3 attempts; retries use a freshly picked request code
                for (attempt in 0 until 3) {
                    // Once the plan is saved, the remaining attempts do nothing.
                    if (saved) continue
                    val finalPlan = if (attempt == 0) plan else plan.copy(
                        plan.id, plan.eventId, plan.triggerTimeMs, pickUnusedNotificationId(),
                        plan.offsetMinutes, plan.occurrenceStartMs, plan.title, plan.provider
                    )
                    // An alarm whose row cannot be stored is cancelled again; a plan that fails
                    // all three attempts is reported once every plan has been tried.
                    var alarmSet = false
                    runCatching {
                        scheduleAlarm(finalPlan)
                        alarmSet = true
                        reminderDao.insertReminder(finalPlan)
                        saved = true
                    }.onFailure { e ->
                        if (e is CancellationException) throw e
                        saved = false
                        lastError = e
                        // alarmSet is true only when scheduleAlarm returned, so an alarm that was
                        // set without a stored row is cancelled again.
                        if (alarmSet) {
                            notifier.cancelAlarm(
                                notifier.createPendingIntent(
                                    requestCode = finalPlan.requestCode,
                                    eventId = finalPlan.eventId,
                                    offsetMinutes = finalPlan.offsetMinutes,
                                    title = finalPlan.title
                                )
                            )
                        }
                    }
                }
                if (!saved) failure = failure ?: lastError
            }
            failure?.let { AppLogger.instance.logErrorTagged("ReminderScheduler", "提醒保存失败: ${it.message}", it) }

        }
    }

    /**
     * 当日程事件有更改时，更新该事件的所有提醒
     * @param eventId 修改事件的 id
     */
    suspend fun rescheduleAlarmsFrom(eventId: Long){
        // Cancels each stored alarm of the event, deletes its rows, then asks the repository to
        // refresh the event; this method builds no new reminders itself.
        withContext(Dispatchers.IO) {
            val reminderDao = database.getReminderDao()
            val existing = reminderDao.getRemindersForEvent(eventId)
            for (old in existing) {
                val pi = notifier.createPendingIntent(
                    requestCode = old.requestCode,
                    eventId = old.eventId,
                    offsetMinutes = old.offsetMinutes,
                    title = old.title
                )
                notifier.cancelAlarm(pi)
            }
            // Deletion comes after cancelling for the same reason as in scheduleEventReminders:
            // the rows are needed to rebuild the PendingIntents.
            reminderDao.deleteByEventId(eventId)
            repository.refreshEvent(eventId)
        }
    }

    /**
     * Pick an unused notification id by checking the DB.
     * Retries up to 5 times then falls back to timestamp-based id.
     */
    suspend fun pickUnusedNotificationId(): Int {
        return withContext(Dispatchers.IO) {
            val maxTries = 5
            for (i in 0 until maxTries) {
                // A candidate is accepted only when findReminder reports 0 for it; after five
                // rejected candidates the time-based id is used.
                val cand = notifier.generateRequestCode()
                val existing = repository.findReminder(cand)
                if (existing == 0) return@withContext cand
            }
            // fallback: time-based id
            val ts = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
            if (ts == 0) 1 else ts
        }
    }

    /**
     * Schedule reminders for all upcoming events
     */
    suspend fun scheduleUpcomingReminders() {
        withContext(Dispatchers.IO) {
            val now = System.currentTimeMillis()

            // Rows come from findReminderById called with the current time, and each one is
            // registered with the system again.
            val upcoming = repository.findReminderById(now)

            // For each, re-register system alarm
            for (reminder in upcoming) {
                // Past triggers are skipped inside scheduleAlarm, so stale rows set no alarm.
                scheduleAlarm(reminder)
            }
        }
    }

    /**
     * Schedule a single alarm
     * @param reminder The ReminderEntity to schedule
     */
    suspend fun scheduleAlarm(reminder: ReminderEntity) {
        // Returns without setting anything when the trigger is not in the future.
        // scheduleEventReminders still treats that plain return as success and stores the row.
        withContext(Dispatchers.IO) {
            val now = System.currentTimeMillis()
            // Only schedule if trigger time is in the future
            if (reminder.triggerTimeMs <= now) return@withContext

            // Create PendingIntent for the alarm
            val pendingIntent = notifier.createPendingIntent(
                requestCode = reminder.requestCode,
                eventId = reminder.eventId,
                offsetMinutes = reminder.offsetMinutes,
                title = reminder.title
            )

            // Schedule the alarm
            notifier.scheduleAlarm(reminder.requestCode, reminder.triggerTimeMs, pendingIntent)
        }
    }

}
