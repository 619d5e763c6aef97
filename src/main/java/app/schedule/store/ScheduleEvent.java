/*
 * Holds one stored calendar event in nineteen final fields, set once by the constructor and read
 * through getters. The constructor rejects null for eventId, title and reminderMinutes; every
 * other reference field may be null. equals and hashCode cover the same nineteen fields, so two
 * instances with equal contents act as the same key in a hash set or map.
 */
package app.schedule.store;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleEvent {
    /**
     * Row id; the event insert writes it exactly as given.
     */
    public final long id;
    public final  String eventId;
    public final  String masterEventId;
    public final  String calendarId;
    public final  String accountName;
    public final  String accountType;
    public final  String calendarDisplayName;
    public final  String ownerAccount;
    public final  boolean visible;
    public final  String title;
    public final  String description;
    /**
     * Start and end are epoch seconds; the range query in EventDaoImpl filters on startEpochSec
     * alone.
     */
    public final  long startEpochSec;
    public final  long endEpochSec;
    public final  boolean allDay;
    public final  String location;
    public final  boolean hasAlarm;
    /**
     * Holds the very list passed in, not a copy, so a caller who later changes that list also
     * changes this event's equality and hash.
     */
    public final  List<Integer> reminderMinutes;
    public final  String rrule;
    public final  String provider;

    /**
     * Parameter order matches the column list of the schedule_events insert, which the DAO and the
     * mapper both rely on.
     */
    public ScheduleEvent(
            long id,
            String eventId,
            String masterEventId,
            String calendarId,
            String accountName,
            String accountType,
            String calendarDisplayName,
            String ownerAccount,
            boolean visible,
            String title,
            String description,
            long startEpochSec,
            long endEpochSec,
            boolean allDay,
            String location,
            boolean hasAlarm,
            List<Integer> reminderMinutes,
            String rrule,
            String provider
    ) {
        // hashCode dereferences these three fields without null checks, so the checks here keep it
        // from failing; each check throws at construction when given null.
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(reminderMinutes, "reminderMinutes");
        this.id = id;
        this.eventId = eventId;
        this.masterEventId = masterEventId;
        this.calendarId = calendarId;
        this.accountName = accountName;
        this.accountType = accountType;
        this.calendarDisplayName = calendarDisplayName;
        this.ownerAccount = ownerAccount;
        this.visible = visible;
        this.title = title;
        this.description = description;
        this.startEpochSec = startEpochSec;
        this.endEpochSec = endEpochSec;
        this.allDay = allDay;
        this.location = location;
        this.hasAlarm = hasAlarm;
        this.reminderMinutes = reminderMinutes;
        this.rrule = rrule;
        this.provider = provider;
    }

    /**
     * Getters return the fields as stored; reference getters other than eventId, title and
     * reminderMinutes may return null.
     */
    public final long getId() {
        return this.id;
    }

    public final  String getEventId() {
        return this.eventId;
    }

    public final  String getMasterEventId() {
        return this.masterEventId;
    }

    public final  String getCalendarId() {
        return this.calendarId;
    }

    public final  String getAccountName() {
        return this.accountName;
    }

    public final  String getAccountType() {
        return this.accountType;
    }

    public final  String getCalendarDisplayName() {
        return this.calendarDisplayName;
    }

    public final  String getOwnerAccount() {
        return this.ownerAccount;
    }

    public final  boolean isVisible() {
        return this.visible;
    }

    public final  String getTitle() {
        return this.title;
    }

    public final  String getDescription() {
        return this.description;
    }

    public final  long getStartEpochSec() {
        return this.startEpochSec;
    }

    public final  long getEndEpochSec() {
        return this.endEpochSec;
    }

    public final  boolean isAllDay() {
        return this.allDay;
    }

    public final  String getLocation() {
        return this.location;
    }

    public final  boolean hasAlarm() {
        return this.hasAlarm;
    }

    /**
     * Returns the same list instance the constructor received.
     */
    public final  List<Integer> getReminderMinutes() {
        return this.reminderMinutes;
    }

    public final  String getRrule() {
        return this.rrule;
    }

    public final  String getProvider() {
        return this.provider;
    }

    /**
     * The printed label is EventEntity rather than ScheduleEvent.
     */
    @Override
    public String toString() {
        return "EventEntity(id=" + this.id + ", eventId=" + this.eventId + ", masterEventId=" + this.masterEventId + ", calendarId=" + this.calendarId + ", accountName=" + this.accountName + ", accountType=" + this.accountType + ", calendarDisplayName=" + this.calendarDisplayName + ", ownerAccount=" + this.ownerAccount + ", visible=" + this.visible + ", title=" + this.title + ", description=" + this.description + ", startEpochSec=" + this.startEpochSec + ", endEpochSec=" + this.endEpochSec + ", allDay=" + this.allDay + ", location=" + this.location + ", hasAlarm=" + this.hasAlarm + ", reminderMinutes=" + this.reminderMinutes + ", rrule=" + this.rrule + ", provider=" + this.provider + ")";
    }

    /**
     * Folds all nineteen fields in declaration order with the usual multiply-by-31 step, counting
     * a null field as 0 and letting int overflow wrap. Example: id 1 and eventId "a" give 1 * 31 +
     * 97 = 128, which is multiplied by 31 again before the next field is added.
     */
    @Override
    public int hashCode() {
        int hash = ((((Long.hashCode(this.id) * 31) + this.eventId.hashCode()) * 31) + (this.masterEventId == null ? 0 : this.masterEventId.hashCode())) * 31;
         String calendarId = this.calendarId;
        int hashCode = (hash + (calendarId == null ? 0 : calendarId.hashCode())) * 31;
         String accountName = this.accountName;
        int hashCode2 = (hashCode + (accountName == null ? 0 : accountName.hashCode())) * 31;
         String accountType = this.accountType;
        int hashCode3 = (hashCode2 + (accountType == null ? 0 : accountType.hashCode())) * 31;
         String calendarDisplayName = this.calendarDisplayName;
        int hashCode4 = (hashCode3 + (calendarDisplayName == null ? 0 : calendarDisplayName.hashCode())) * 31;
         String ownerAccount = this.ownerAccount;
        // Booleans go through Boolean.hashCode, which gives 1231 for true and 1237 for false.
        int hashCode5 = (((hashCode4 + (ownerAccount == null ? 0 : ownerAccount.hashCode())) * 31) + Boolean.hashCode(this.visible)) * 31;
        int hashCode6 = (((hashCode5 + this.title.hashCode()) * 31) + (this.description == null ? 0 : this.description.hashCode())) * 31;
        int hashCode7 = ((((((hashCode6 + Long.hashCode(this.startEpochSec)) * 31) + Long.hashCode(this.endEpochSec)) * 31) + Boolean.hashCode(this.allDay)) * 31) + (this.location == null ? 0 : this.location.hashCode());
        return (((((((hashCode7 * 31) + Boolean.hashCode(this.hasAlarm)) * 31) + this.reminderMinutes.hashCode()) * 31) + (this.rrule == null ? 0 : this.rrule.hashCode())) * 31) + (this.provider != null ? this.provider.hashCode() : 0);
    }

    /**
     * Compares the same fields that hashCode uses, so equal objects hash equally. Because the
     * class is final, the instanceof check means only another ScheduleEvent can match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduleEvent)) {
            return false;
        }
        // The cast cannot fail after the instanceof check above.
        ScheduleEvent scheduleEntity =  (ScheduleEvent) obj;
        if (this.id != scheduleEntity.id) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so nullable
        // strings compare without a separate null check.
        if (!Intrinsics.areEqual(this.eventId, scheduleEntity.eventId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.masterEventId, scheduleEntity.masterEventId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.calendarId, scheduleEntity.calendarId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountName, scheduleEntity.accountName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountType, scheduleEntity.accountType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.calendarDisplayName, scheduleEntity.calendarDisplayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ownerAccount, scheduleEntity.ownerAccount)) {
            return false;
        }
        if (this.visible != scheduleEntity.visible) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, scheduleEntity.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, scheduleEntity.description)) {
            return false;
        }
        if (this.startEpochSec != scheduleEntity.startEpochSec) {
            return false;
        }
        if (this.endEpochSec != scheduleEntity.endEpochSec) {
            return false;
        }
        if (this.allDay != scheduleEntity.allDay) {
            return false;
        }
        if (!Intrinsics.areEqual(this.location, scheduleEntity.location)) {
            return false;
        }
        if (this.hasAlarm != scheduleEntity.hasAlarm) {
            return false;
        }
        // List equality goes element by element in order, so [10, 30] and [30, 10] make two events
        // unequal.
        if (!Intrinsics.areEqual(this.reminderMinutes, scheduleEntity.reminderMinutes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rrule, scheduleEntity.rrule)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.provider, scheduleEntity.provider)) {
            return false;
        }
        // Reached only when all nineteen fields matched.
        return true;
    }
}
