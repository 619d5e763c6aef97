package app.reminder.event

import app.schedule.store.EventDao
import app.schedule.store.ReminderDao
import app.schedule.store.ReminderEntity
import app.schedule.store.ScheduleEvent

/**
 * Repository over the event and reminder DAOs.
 */
class EventReminderRepository(
    private val eventDao:    EventDao,
    private val reminderDao: ReminderDao,
) {
    /**
     * Count how many reminders currently use [requestCode].
     */
    suspend fun findReminder(requestCode: Int): Int =
        reminderDao.countByRequestCode(requestCode)

    /**
     * Delete all reminder rows belonging to [eventId], then the event row itself.
     */
    suspend fun refreshEvent(eventId: Long) {
        // Reminder rows go first so that none is left referring to an event row that no longer
        // exists.
        reminderDao.deleteByEventId(eventId)
        eventDao.deleteEvent(eventId)
    }

    /** The stored reminders that trigger at [cutoffMs] or later. */
    suspend fun findReminderById(cutoffMs: Long): List<ReminderEntity> =
        reminderDao.getRemindersAfter(cutoffMs)

    suspend fun saveEvent(event: ScheduleEvent) {
        eventDao.insertEvent(event)
    }
}
