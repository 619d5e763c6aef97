/*
 * Holds a piece of text, its translation and layout data; Gson fills every annotated field, but a
 * Parcel carries only the two constructor strings.
 */
package com.bridevan.ospark.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TextBlock(
    @SerializedName("text")
    var text: String = "",

    @SerializedName("translated_text")
    var translatedText: String = "",
) : Parcelable {

    /**
     * Has no annotation, so Gson uses the property name; declared in the body, it is left out of
     * equals, hashCode, copy and toString.
     */
    var directionInfo: TextDirectionInfo? = null

    @SerializedName("direction")
    var direction: String = ""

    @SerializedName("boundingBox")
    var boundingBox: BoundingBox = BoundingBox()

    /**
     * The write order must match the two reads in createFromParcel; direction, directionInfo and
     * boundingBox are not written, so an unparcelled block keeps their defaults.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(translatedText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextBlock> = object : Parcelable.Creator<TextBlock> {
            override fun createFromParcel(parcel: Parcel): TextBlock {
                // Both reads are asserted non-null; writeToParcel only writes the two non-null
                // String properties.
                return TextBlock(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TextBlock?> {
                return arrayOfNulls(size)
            }
        }
    }
}
