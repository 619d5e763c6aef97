package com.bridevan.ospark.common.bean

import android.os.Parcel
import android.os.Parcelable
import vf.c_2

data class SaveAttachmentResultData(
    @c_2("attachment_id")
    var attachmentId: String,
    @c_2("file_name")
    var fileName: String,
    @c_2("mime_type")
    var mimeType: String,
    @c_2("preview_url")
    var previewUrl: String,
    @c_2("size")
    var size: Int,
    @c_2("type")
    var type: String,
    @c_2("url")
    var url: String
):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the read order in createFromParcel, with size written as an Int
     * between previewUrl and type.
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
         * Each readString() is non-null asserted, so a null string read back throws instead of
         * building the object.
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
