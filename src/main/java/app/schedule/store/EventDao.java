/*
 * Declares suspend-style access to stored schedule events: each method takes a Continuation and
 * returns either its result or the coroutine suspension marker.
 */
package app.schedule.store;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EventDao {
    Object getEventsBetween(long startEpochSec, long endEpochSec, Continuation<? super List<ScheduleEvent>> continuation);

    Object deleteEvent(long id, Continuation<? super Unit> continuation);

    Object insertEvent(ScheduleEvent scheduleEvent, Continuation<? super Unit> continuation);
}
