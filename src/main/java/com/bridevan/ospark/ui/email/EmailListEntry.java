/*
 * Models the rows of an email list as a closed family of immutable value types under an abstract
 * base whose only contract is getViewType, an integer that distinguishes the kinds of row. The
 * card subclasses each wrap one EmailListItemData. The header subclasses wrap a description, a
 * count or a month label. Most subclasses fix their view type in a final field: 1 for an important
 * card, 2 for an updates header, 3 for an updates card and 4 for a month header. Equality, hash
 * and text form depend on the payload alone, so two entries of the same class with the same
 * payload compare equal.
 */
package com.bridevan.ospark.ui.email;

import com.bridevan.ospark.common.bean.EmailListItemData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class EmailListEntry {
    public static final Companion Companion = new Companion(null);

    /**
     * Every subclass uses this marker-taking constructor through super(null). The marker is
     * ignored, and construction goes straight to the no-argument constructor.
     */
    public EmailListEntry(DefaultConstructorMarker marker) {
        this();
    }

    public EmailListEntry() {
    }

    /**
     * Each subclass returns its own viewType field, so the number identifies the entry kind on its
     * own, without a class check.
     */
    public abstract int getViewType();

    /**
     * Has no members here; its single instance lives in the static Companion field.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Row for one email in the updates section, with view type 3.
     */
    public static final class UpdatesCard extends EmailListEntry {
        public final int viewType = 3;
        public final EmailListItemData email;

        public UpdatesCard(EmailListItemData email) {
            super(null);
            // A null email is rejected with an exception before the field is set, so email is
            // never null and hashCode can call it without a check.
            Intrinsics.checkNotNullParameter(email, "email");
            this.email = email;
        }

        @Override
        public int getViewType() {
            return viewType;
        }

        public final EmailListItemData getEmail() {
            return email;
        }

        /**
         * Equal only when the other object is also an UpdatesCard whose email is equal by
         * Intrinsics.areEqual. An ImportantCard holding the same email is not equal, because the
         * instanceof test fails.
         */
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof UpdatesCard)) return false;
            UpdatesCard updatesCard = (UpdatesCard) o;
            if (!Intrinsics.areEqual(email, updatesCard.email)) return false;
            return true;
        }

        public int hashCode() {
            return email.hashCode();
        }

        public String toString() {
            return "UpdatesCard(email=" + email + ")";
        }
    }

    /**
     * Header for the updates section with a text description and view type 2.
     */
    public static final class UpdatesHeader extends EmailListEntry {
        public final String description;
        public final int viewType = 2;

        public UpdatesHeader(String description) {
            super(null);
            // A null description is rejected here, which lets hashCode use it directly.
            Intrinsics.checkNotNullParameter(description, "description");
            this.description = description;
        }

        @Override
        public int getViewType() {
            return viewType;
        }

        public final String getDescription() {
            return description;
        }

        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof UpdatesHeader)) return false;
            UpdatesHeader updatesHeader = (UpdatesHeader) o;
            if (!Intrinsics.areEqual(description, updatesHeader.description)) return false;
            return true;
        }

        public int hashCode() {
            return description.hashCode();
        }

        public String toString() {
            return "UpdatesHeader(description=" + description + ")";
        }
    }

    /**
     * Row for one email in the important section, with view type 1.
     */
    public static final class ImportantCard extends EmailListEntry {
        public final EmailListItemData email;
        public final int viewType = 1;

        public ImportantCard(EmailListItemData email) {
            super(null);
            Intrinsics.checkNotNullParameter(email, "email");
            this.email = email;
        }

        @Override
        public int getViewType() {
            return viewType;
        }

        public final EmailListItemData getEmail() {
            return email;
        }

        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ImportantCard)) return false;
            ImportantCard importantCard = (ImportantCard) o;
            if (!Intrinsics.areEqual(email, importantCard.email)) return false;
            return true;
        }

        public int hashCode() {
            return email.hashCode();
        }

        public String toString() {
            return "ImportantCard(email=" + email + ")";
        }
    }

    /**
     * Header for the important section that carries an int count; the count is a primitive, so no
     * null check is needed.
     */
    public static final class ImportantHeader extends EmailListEntry {
        public final int count;
        public int viewType;

        public ImportantHeader(int count) {
            super(null);
            this.count = count;
        }

        @Override
        public int getViewType() {
            return viewType;
        }

        public final int getCount() {
            return count;
        }

        /**
         * Only the counts are compared, so ImportantHeader(3) equals any other ImportantHeader(3).
         */
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ImportantHeader)) return false;
            ImportantHeader importantHeader = (ImportantHeader) o;
            if (count != importantHeader.count) return false;
            return true;
        }

        /**
         * Integer.hashCode returns the value itself, so a count of 3 hashes to 3.
         */
        public int hashCode() {
            return Integer.hashCode(count);
        }

        public String toString() {
            return "ImportantHeader(count=" + count + ")";
        }
    }

    /**
     * Header that separates months, with a label string and view type 4.
     */
    public static final class MonthHeader extends EmailListEntry {
        public final String monthLabel;
        public final int viewType = 4;

        public MonthHeader(String monthLabel) {
            super(null);
            Intrinsics.checkNotNullParameter(monthLabel, "monthLabel");
            this.monthLabel = monthLabel;
        }

        @Override
        public int getViewType() {
            return viewType;
        }

        public final String getMonthLabel() {
            return monthLabel;
        }

        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MonthHeader)) return false;
            MonthHeader monthHeader = (MonthHeader) o;
            if (!Intrinsics.areEqual(monthLabel, monthHeader.monthLabel)) return false;
            return true;
        }

        /**
         * Hashes the same string that equals compares, so equal headers always share a hash.
         */
        public int hashCode() {
            return monthLabel.hashCode();
        }

        public String toString() {
            return "MonthHeader(monthLabel=" + monthLabel + ")";
        }
    }
}
