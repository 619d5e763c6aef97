/*
 * Parcelable outcome of one screen action. The writer and the reader walk the six fields in the
 * same order, since a Parcel is read back by position.
 */
package com.bridevan.ospark.ui.screen.assistant

import android.os.Parcel
import android.os.Parcelable
import app.minolio.ActionType

/**
 * Result of an attempted screen action
 */
data class ScreenActionResult(
    val actionId: String,
    val type: ActionType,
    val success: Boolean,
    val errorCode: String? = null,
    val message: String? = null,
    val reportType: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionId)
        dest.writeString(type.name)
        // success is sent as 1 or 0, and on reading any non-zero value counts as true.
        dest.writeInt(if (success) 1 else 0)
        // Optional strings are written directly, because writeString stores null and readString
        // returns it.
        dest.writeString(errorCode)
        dest.writeString(message)
        dest.writeString(reportType)
    }

    companion object CREATOR : Parcelable.Creator<ScreenActionResult> {
        override fun createFromParcel(parcel: Parcel): ScreenActionResult = ScreenActionResult(
            actionId = parcel.readString()!!,
            type = ActionType.valueOf(parcel.readString()!!),
            success = parcel.readInt() != 0,
            errorCode = parcel.readString(),
            message = parcel.readString(),
            reportType = parcel.readString()
        )

        override fun newArray(size: Int): Array<ScreenActionResult?> = arrayOfNulls(size)
    }

}
