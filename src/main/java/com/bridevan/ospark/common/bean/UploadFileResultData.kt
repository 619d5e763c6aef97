package com.bridevan.ospark.common.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One attachment: the reply of `api/upload`, an entry of a message's `attachments`, and the local
 * state of a file being picked and uploaded (localId, localPath, isUploading: 0 while uploading,
 * so a result from the server reads as done).
 */
@Parcelize
data class UploadFileResultData(
    @SerializedName("id") var id: String = "",
    @SerializedName("attachment_id") var attachmentId: String = "",
    @SerializedName("success") var success: Boolean = false,
    @SerializedName("name") var name: String = "",
    @SerializedName("size") var size: Int = 0,
    @SerializedName("mime_type") var mimeType: String = "",
    @SerializedName("url") var url: String = "",
    @SerializedName("preview_url") var previewUrl: String = "",
    @SerializedName("upload_url") var uploadUrl: String = "",
    var fileResultData: String = "",
    var displayId: Long = 0,
    var uploadStatus: Int = 0,
    var cardType: Int = 0,
    @set:JvmName("setUploadingFlag") var uploading: Int = 0,
    var isUploading: Int = 1,
    var localId: String = "",
    var localPath: String = "",
    var actualFileName: String = "",
    var index: Int = 0,
) : Parcelable
