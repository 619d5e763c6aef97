/*
 * Holds a snapshot of one screen: the package shown, the screen width and height, an optional
 * screenshot path, an optional UI tree as JSON and optional results of earlier actions. It
 * implements Parcelable so it can be put into a Parcel. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in exactly the same order. The list is written as a presence flag, then a
 * count, then each element through ScreenActionResult's own parcel code.
 */
package com.bridevan.ospark.ui.screen.assistant

import android.os.Parcel
import android.os.Parcelable

data class ScreenObservation(
    val packageName: String,
    val screenWidth: Int,
    val screenHeight: Int,
    val screenshotPath: String?,
    val uiTreeJson: String?,
    val previousActionResults: List<ScreenActionResult>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the wire format, and createFromParcel reads the fields back in
     * this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(packageName)
        dest.writeInt(screenWidth)
        dest.writeInt(screenHeight)
        dest.writeString(screenshotPath)
        dest.writeString(uiTreeJson)
        val previousActionResults: List<ScreenActionResult>? = previousActionResults
        // A null list writes only the flag 0. A non-null list writes 1 and then its size, even
        // when it is empty, so an empty list comes back empty rather than null. For example, two
        // results write 1, then 2, then two element records.
        if (previousActionResults == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(previousActionResults.size)
            for (screenActionResult in previousActionResults) {
                screenActionResult.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenObservation> = object : Parcelable.Creator<ScreenObservation> {
            override fun createFromParcel(parcel: Parcel): ScreenObservation {
                // The !! throws if this slot holds a null string, which writeToParcel never writes
                // because packageName is non-null.
                val readString = parcel.readString()!!
                val readInt = parcel.readInt()
                val readInt2 = parcel.readInt()
                val readString2 = parcel.readString()
                val readString3 = parcel.readString()
                // This is the presence flag; when it is 0, nothing after it is read for the list.
                val readInt3 = parcel.readInt()
                return ScreenObservation(
                    readString,
                    readInt,
                    readInt2,
                    readString2,
                    readString3,
                    if (readInt3 == 0) {
                        null
                    } else {
                        val readInt4 = parcel.readInt()
                        // The list is sized from the count and filled in order. Each
                        // ScreenActionResult must read exactly what its writeToParcel wrote, or
                        // every later element is read from the wrong position.
                        ArrayList<ScreenActionResult>(readInt4).apply {
                            repeat(readInt4) {
                                add(ScreenActionResult.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<ScreenObservation?> = arrayOfNulls(size)
        }
    }
}
