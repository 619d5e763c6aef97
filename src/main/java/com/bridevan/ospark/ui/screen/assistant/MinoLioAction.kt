/*
 * Carries one screen assistant action across a Parcel, with every field except actionId and type
 * optional. writeToParcel and createFromParcel must visit the fields in the same order, because a
 * Parcel is read back purely by position.
 */
package com.bridevan.ospark.ui.screen.assistant

import android.os.Parcel
import android.os.Parcelable
import app.minolio.ActionType

/**
 * Parcelable description of a screen assistant action
 */
data class MinoLioAction(
    val actionId: String,
    val type: ActionType,
    val x: Float? = null,
    val y: Float? = null,
    val fromX: Float? = null,
    val fromY: Float? = null,
    val toX: Float? = null,
    val toY: Float? = null,
    val durationMs: Long? = null,
    val text: String? = null,
    val reason: String? = null,
    val delayMs: Long? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionId)
        // The enum travels by its name, so valueOf in createFromParcel throws if the receiving
        // side has no constant of that name.
        dest.writeString(type.name)
        // Each nullable number is written as a presence flag and then the value. x = 3.5f writes 1
        // and 3.5f, x = null writes only 0, and the reader takes the value only after a non-zero
        // flag.
        x?.let { dest.writeInt(1); dest.writeFloat(it) } ?: dest.writeInt(0)
        y?.let { dest.writeInt(1); dest.writeFloat(it) } ?: dest.writeInt(0)
        fromX?.let { dest.writeInt(1); dest.writeFloat(it) } ?: dest.writeInt(0)
        fromY?.let { dest.writeInt(1); dest.writeFloat(it) } ?: dest.writeInt(0)
        toX?.let { dest.writeInt(1); dest.writeFloat(it) } ?: dest.writeInt(0)
        toY?.let { dest.writeInt(1); dest.writeFloat(it) } ?: dest.writeInt(0)
        durationMs?.let { dest.writeInt(1); dest.writeLong(it) } ?: dest.writeInt(0)
        // Strings need no flag because writeString and readString carry null themselves.
        dest.writeString(text)
        dest.writeString(reason)
        delayMs?.let { dest.writeInt(1); dest.writeLong(it) } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<MinoLioAction> {
        /**
         * Reads in the same order writeToParcel wrote. actionId and type are asserted non-null,
         * since the writer only ever gets them from non-null values.
         */
        override fun createFromParcel(parcel: Parcel): MinoLioAction = MinoLioAction(
            actionId = parcel.readString()!!,
            type = ActionType.valueOf(parcel.readString()!!),
            x = if (parcel.readInt() != 0) parcel.readFloat() else null,
            y = if (parcel.readInt() != 0) parcel.readFloat() else null,
            fromX = if (parcel.readInt() != 0) parcel.readFloat() else null,
            fromY = if (parcel.readInt() != 0) parcel.readFloat() else null,
            toX = if (parcel.readInt() != 0) parcel.readFloat() else null,
            toY = if (parcel.readInt() != 0) parcel.readFloat() else null,
            durationMs = if (parcel.readInt() != 0) parcel.readLong() else null,
            text = parcel.readString(),
            reason = parcel.readString(),
            delayMs = if (parcel.readInt() != 0) parcel.readLong() else null
        )

        override fun newArray(size: Int): Array<MinoLioAction?> = arrayOfNulls(size)
    }

}
