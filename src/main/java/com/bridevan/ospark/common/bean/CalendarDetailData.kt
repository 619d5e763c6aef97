package com.bridevan.ospark.common.bean

import android.os.Parcel
import android.os.Parcelable
import vf.c_2

data class CalendarDetailData(
    @c_2("id") val id: Long = 0,
    @c_2("event_id") val eventId: String = "",
    @c_2("title") val title: String = "",
    @c_2("description") val description: String? = null,
    @c_2("start") val start: Long = 0,
    @c_2("end") val end: Long = 0,
    @c_2("all_day") val allDay: Boolean = false,
    @c_2("location") val location: String? = null,
    @c_2("rrule") val rrule: String? = null,
    @c_2("reminder_minutes") val reminderMinutes: List<Int> = emptyList(),
    @c_2("calendar_display_name") val calendarDisplayName: String? = null,
    @c_2("account_name") val accountName: String? = null
) : Parcelable {

    /**
     * Write order must match the read order in createFromParcel field for field; changing one
     * without the other shifts every later value.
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
        // Size first, then each value, so the reader knows how many ints follow; an empty list
        // writes just 0.
        dest.writeInt(reminderMinutes.size)
        reminderMinutes.forEach { dest.writeInt(it) }
        dest.writeString(calendarDisplayName)
        dest.writeString(accountName)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CalendarDetailData> {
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
