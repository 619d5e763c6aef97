/*
 * Carries the result of saving an attachment. Gson reads it from JSON under the annotated
 * snake_case names, and Android components pass it between each other as a Parcelable.
 * writeToParcel writes the seven fields in a fixed order, and the nested Creator reads them back
 * in that same order, so the two must always change together.
 */
package com.bridevan.ospark.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SaveAttachmentResultData(
    @SerializedName("attachment_id")
    var attachmentId: String,
    @SerializedName("file_name")
    var fileName: String,
    @SerializedName("mime_type")
    var mimeType: String,
    @SerializedName("preview_url")
    var previewUrl: String,
    @SerializedName("size")
    var size: Int,
    @SerializedName("type")
    var type: String,
    @SerializedName("url")
    var url: String
):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel format: six strings, with size as the only int, written
     * fifth.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(attachmentId)
        dest.writeString(fileName)
        dest.writeString(mimeType)
        dest.writeString(previewUrl)
        dest.writeInt(size)
        dest.writeString(type)
        dest.writeString(url)
    }

    class Creator : Parcelable.Creator<SaveAttachmentResultData> {
        /**
         * Each `!!` throws a NullPointerException if a string field was written to the parcel as
         * null.
         */
        override fun createFromParcel(parcel: Parcel): SaveAttachmentResultData {
            return SaveAttachmentResultData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SaveAttachmentResultData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaveAttachmentResultData> = Creator()
    }

}
