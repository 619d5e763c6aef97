/*
 * Declares suspend-style operations on stored reminders: insert returning the new row id, lookup
 * and delete by event id, count and delete by request code, and listing reminders from a cutoff
 * time on.
 */
package app.schedule.store;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ReminderDao {
    Object insertReminder(ReminderEntity reminderEntity, Continuation<? super Long> continuation);

    Object getRemindersForEvent(long eventId, Continuation<? super List<ReminderEntity>> continuation);

    Object countByRequestCode(int requestCode, Continuation<? super Integer> continuation);

    Object deleteByEventId(long eventId, Continuation<? super Unit> continuation);

    Object deleteByRequestCode(int requestCode, Continuation<? super Unit> continuation);

    Object getRemindersAfter(long cutoffMs, Continuation<? super List<ReminderEntity>> continuation);
}
