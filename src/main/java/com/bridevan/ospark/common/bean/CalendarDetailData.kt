/*
 * Holds one calendar event's details, with Gson mapping each property to a snake_case JSON key,
 * and lets the object travel between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and the nested Creator reads them back in that same order, so the two
 * must always change together. The reminder list is stored as a count followed by its values.
 */
package com.bridevan.ospark.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CalendarDetailData(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("event_id") val eventId: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String? = null,
    @SerializedName("start") val start: Long = 0,
    @SerializedName("end") val end: Long = 0,
    @SerializedName("all_day") val allDay: Boolean = false,
    @SerializedName("location") val location: String? = null,
    @SerializedName("rrule") val rrule: String? = null,
    @SerializedName("reminder_minutes") val reminderMinutes: List<Int> = emptyList(),
    @SerializedName("calendar_display_name") val calendarDisplayName: String? = null,
    @SerializedName("account_name") val accountName: String? = null
) : Parcelable {

    /**
     * The order here must match createFromParcel exactly, because a Parcel carries no field names
     * and one extra or missing write shifts every later read; allDay is written as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(eventId)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeLong(start)
        dest.writeLong(end)
        dest.writeInt(if (allDay) 1 else 0)
        dest.writeString(location)
        dest.writeString(rrule)
        // The count goes first so the reader knows how many ints to take; for example, [10, 30] is
        // written as 2, 10, 30.
        dest.writeInt(reminderMinutes.size)
        reminderMinutes.forEach { dest.writeInt(it) }
        dest.writeString(calendarDisplayName)
        dest.writeString(accountName)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CalendarDetailData> {
        /**
         * The !! on eventId and title holds because both are non-null String properties, so
         * writeToParcel never writes null for them; readInt() != 0 turns the stored flag back into
         * allDay.
         */
        override fun createFromParcel(parcel: Parcel): CalendarDetailData = CalendarDetailData(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            List(parcel.readInt()) { parcel.readInt() },
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<CalendarDetailData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarDetailData> = Creator()
    }
}
