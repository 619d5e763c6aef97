package app.reminder.event

import app.schedule.store.EventDao
import app.schedule.store.ReminderDao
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
    suspend fun countReminderByCode(requestCode: Int): Int =
        reminderDao.countByRequestCode(requestCode)

    /**
     * Delete all reminder rows belonging to [eventId], then the event row itself.
     */
    suspend fun deleteEventById(eventId: Long) {
        // Reminder rows go first so that none is left referring to an event row that no longer
        // exists.
        reminderDao.deleteByEventId(eventId)
        eventDao.deleteEvent(eventId)
    }

    suspend fun getRemindersForEvent(eventId: Long) =
        reminderDao.getRemindersAfter(eventId)

    suspend fun updateEvent(event: ScheduleEvent) {
        eventDao.insertEvent(event)
    }
}
