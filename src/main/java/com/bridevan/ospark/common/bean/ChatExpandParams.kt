/*
 * Describes an expansion target as a width, a height and origin offsets, which Gson serializes and
 * which Android parcels carry by hand. The parcel holds the four ints without names, so
 * writeToParcel and Creator.createFromParcel must keep the same order.
 */
package com.bridevan.ospark.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChatExpandParams(
    @SerializedName("width")
    var targetWidth: Int = 0,
    @SerializedName("height")
    var targetHeight: Int = 0,
    @SerializedName("origin_x")
    var originX: Int = 0,
    @SerializedName("origin_y")
    var originY: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(targetWidth)
        dest.writeInt(targetHeight)
        dest.writeInt(originX)
        dest.writeInt(originY)
    }

    class Creator : Parcelable.Creator<ChatExpandParams> {
        override fun createFromParcel(parcel: Parcel): ChatExpandParams = ChatExpandParams(
            targetWidth = parcel.readInt(),
            targetHeight = parcel.readInt(),
            originX = parcel.readInt(),
            originY = parcel.readInt(),
        )

        override fun newArray(size: Int): Array<ChatExpandParams?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is the name the Android parcel
         * framework looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChatExpandParams> = Creator()
    }
}
