/*
 * Copies schedule data between the stored ScheduleEvent and the CalendarEventItem bean, field by
 * field, in both directions. The two static methods act as Kotlin extension functions on their
 * argument.
 */
package app.schedule.store;

import com.bridevan.ospark.common.bean.CalendarEventItem;

import kotlin.jvm.internal.Intrinsics;

public abstract class CalendarEventMapper {
    public static final CalendarEventItem toCalendarEventItem( ScheduleEvent scheduleEvent) {
        // Throws if the receiver is null. The argument order must match CalendarEventItem's
        // constructor, with the start and end epoch seconds passed in the start and end slots.
        Intrinsics.checkNotNullParameter(scheduleEvent, "<this>");
        // The fourteenth constructor argument (duration) is null, its default.
        return new CalendarEventItem(scheduleEvent.getId(), scheduleEvent.getEventId(), scheduleEvent.getMasterEventId(), scheduleEvent.getCalendarId(), scheduleEvent.getAccountName(), scheduleEvent.getAccountType(), scheduleEvent.getCalendarDisplayName(), scheduleEvent.getOwnerAccount(), scheduleEvent.isVisible(), scheduleEvent.getTitle(), scheduleEvent.getDescription(), scheduleEvent.getStartEpochSec(), scheduleEvent.getEndEpochSec(), null, scheduleEvent.isAllDay(), scheduleEvent.getLocation(), scheduleEvent.hasAlarm(), scheduleEvent.getReminderMinutes(), scheduleEvent.getRrule(), scheduleEvent.getProvider());
    }

    /**
     * The reverse copy has no slot for the item's extra value, so that value is dropped.
     * ScheduleEvent's constructor also throws if the item's eventId, title or reminderMinutes is
     * null.
     */
    public static final ScheduleEvent toScheduleEvent( CalendarEventItem calendarEventItem) {
        Intrinsics.checkNotNullParameter(calendarEventItem, "<this>");
        return new ScheduleEvent(calendarEventItem.getId(), calendarEventItem.getEventId(), calendarEventItem.getMasterEventId(), calendarEventItem.getCalendarId(), calendarEventItem.getAccountName(), calendarEventItem.getAccountType(), calendarEventItem.getCalendarDisplayName(), calendarEventItem.getOwnerAccount(), calendarEventItem.getVisible(), calendarEventItem.getTitle(), calendarEventItem.getDescription(), calendarEventItem.getStart(), calendarEventItem.getEnd(), calendarEventItem.getAllDay(), calendarEventItem.getLocation(), calendarEventItem.getHasAlarm(), calendarEventItem.getReminderMinutes(), calendarEventItem.getRrule(), calendarEventItem.getProvider());
    }
}
