/*
 * Immutable record of eight values describing a reminder row, with value-based equality, hashing,
 * a readable string form and copy helpers for deriving changed instances. Every field is public
 * and final, so an instance never changes after construction; to change a value, build a new
 * instance through copy or copy$default. The title must not be null, while provider may be null,
 * and hashCode and equals both handle that null.
 */
package app.schedule.store;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderEntity {
    public final long eventId;
    public final long id;
    public final int offsetMinutes;
    public final long occurrenceStartMs;
    public final int requestCode;
    public final String title;
    public final long triggerTimeMs;
    /**
     * The only field allowed to be null; hashCode counts a null provider as 0, and equals compares
     * it with a null-tolerant check.
     */
    public final String provider;

    /**
     * Parameter order differs from the field declaration order (id comes before eventId here), so
     * positional callers must follow this signature, not the field list.
     */
    public ReminderEntity(long id, long eventId, long triggerTimeMs, int requestCode, int offsetMinutes, long occurrenceStartMs, String title, String provider) {
        // Throws at once when title is null, before any field is assigned.
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.eventId = eventId;
        this.triggerTimeMs = triggerTimeMs;
        this.requestCode = requestCode;
        this.offsetMinutes = offsetMinutes;
        this.occurrenceStartMs = occurrenceStartMs;
        this.title = title;
        this.provider = provider;
    }

    public final long getId() {
        return this.id;
    }

    public final long getEventId() {
        return this.eventId;
    }

    public final long getTriggerTimeMs() {
        return this.triggerTimeMs;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    public final int getOffsetMinutes() {
        return this.offsetMinutes;
    }

    public final long getOccurrenceStartMs() {
        return this.occurrenceStartMs;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getProvider() {
        return this.provider;
    }

    /**
     * Runs the same null check as the constructor, so a copy can never carry a null title either.
     */
    public final ReminderEntity copy(long id, long eventId, long triggerTimeMs, int requestCode, int offsetMinutes, long occurrenceStartMs, String title, String provider) {
        Intrinsics.checkNotNullParameter(title, "title");
        return new ReminderEntity(id, eventId, triggerTimeMs, requestCode, offsetMinutes, occurrenceStartMs, title, provider);
    }

    // Each set bit in mask keeps the current value of the matching field instead of the given one.
    public static ReminderEntity copy$default(ReminderEntity reminderEntity, long id, long eventId, long triggerTimeMs, int requestCode, int offsetMinutes, long occurrenceStartMs, String title,
                                              String provider, int mask, Object marker) {
        // Bit values follow the parameter order: 1 id, 2 eventId, 4 triggerTimeMs, 8 requestCode,
        // 16 offsetMinutes, 32 occurrenceStartMs, 64 title, 128 provider. For example, mask 253
        // (every bit except 2) keeps everything but eventId, which is taken from the argument.
        return reminderEntity.copy((mask & 1) != 0 ? reminderEntity.id : id, (mask & 2) != 0 ? reminderEntity.eventId : eventId, (mask & 4) != 0 ? reminderEntity.triggerTimeMs : triggerTimeMs,
                (mask & 8) != 0 ? reminderEntity.requestCode : requestCode, (mask & 16) != 0 ? reminderEntity.offsetMinutes : offsetMinutes, (mask & 32) != 0 ? reminderEntity.occurrenceStartMs : occurrenceStartMs,
                (mask & 64) != 0 ? reminderEntity.title : title, (mask & 128) != 0 ? reminderEntity.provider : provider);
    }

    @Override
    public String toString() {
        return "ReminderEntity(id=" + this.id + ", eventId=" + this.eventId + ", triggerTimeMs=" + this.triggerTimeMs + ", requestCode=" + this.requestCode + ", offsetMinutes=" + this.offsetMinutes + ", occurrenceStartMs=" + this.occurrenceStartMs + ", title=" + this.title + ", provider=" + this.provider + ")";
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this.id);
        // Folds the fields in constructor order with multiplier 31, using the same eight fields
        // that equals compares, so equal entities always hash alike.
        return (((((((((((((result * 31) + Long.hashCode(this.eventId)) * 31) + Long.hashCode(this.triggerTimeMs)) * 31) + Integer.hashCode(this.requestCode)) * 31) + Integer.hashCode(this.offsetMinutes)) * 31) + Long.hashCode(this.occurrenceStartMs)) * 31) + this.title.hashCode()) * 31) + (this.provider == null ? 0 : this.provider.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReminderEntity)) {
            return false;
        }
        ReminderEntity other2 = (ReminderEntity) other;
        // Primitive fields are compared first; title and provider go through null-tolerant
        // equality.
        if (this.id != other2.id || this.eventId != other2.eventId || this.triggerTimeMs != other2.triggerTimeMs || this.requestCode != other2.requestCode || this.offsetMinutes != other2.offsetMinutes || this.occurrenceStartMs != other2.occurrenceStartMs || !Intrinsics.areEqual(this.title, other2.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.provider, other2.provider)) {
            return false;
        }
        return true;
    }
}
