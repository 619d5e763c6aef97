/*
 * Carries one email as parsed from JSON, where each Gson field name maps to a property and absent
 * fields keep their defaults, and lets it be passed between Android components as a Parcelable.
 * The secondary constructor reads fields back in exactly the order writeToParcel writes them, and
 * the nested aiResult is written inline, then read with its own Parcelable creator.
 */
package com.bridevan.ospark.common.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EmailDetailData(
  @SerializedName("id") val id: Int = 0,
  @SerializedName("message_id") val messageId: String = "",
  @SerializedName("thread_id") val threadId: String = "",
  @SerializedName("subject") val subject: String = "",
  @SerializedName("from_addr") var fromAddr: String = "",
  @SerializedName("from_avatar") var fromAvatar: String = "",
  @SerializedName("to_addrs") var toAddrs: String = "",
  @SerializedName("date") val date: String = "",
  @SerializedName("timestamp") val timestamp: Long = 0L,
  @SerializedName("snippet") val snippet: String = "",
  @SerializedName("snippet_html") val snippetHtml: String? = "",
  @SerializedName("is_read") val isRead: Boolean = false,
  @SerializedName("is_important") val isImportant: Boolean = false,
  @SerializedName("is_spam") val isSpam: Boolean = false,
  @SerializedName("labels") val labels: List<String> = emptyList(),
  @SerializedName("provider") val provider: String = "",
  @SerializedName("ai_result") val aiResult: AiResultData = AiResultData(),
) : Parcelable {
  /**
   * Each `!!` throws if the parcel holds a null string there; only snippetHtml is read without it,
   * since it alone may be written as null.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(), // id
    parcel.readString()!!, // messageId
    parcel.readString()!!, // threadId
    parcel.readString()!!, // subject
    parcel.readString()!!, // fromAddr
    parcel.readString()!!, // fromAvatar
    parcel.readString()!!, // toAddrs
    parcel.readString()!!, // date
    parcel.readLong(), // timestamp
    parcel.readString()!!, // snippet
    parcel.readString(), // snippetHtml
    parcel.readInt() != 0, // isRead
    parcel.readInt() != 0, // isImportant
    parcel.readInt() != 0, // isSpam
    parcel.createStringArrayList()!!, // labels
    parcel.readString()!!, // provider
    parcelableCreator<AiResultData>().createFromParcel(parcel) // aiResult
  )

  /**
   * Write order must match the constructor's read order; adding a field means adding it at the
   * same position in both.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
    dest.writeString(messageId)
    dest.writeString(threadId)
    dest.writeString(subject)
    dest.writeString(fromAddr)
    dest.writeString(fromAvatar)
    dest.writeString(toAddrs)
    dest.writeString(date)
    dest.writeLong(timestamp)
    dest.writeString(snippet)
    dest.writeString(snippetHtml)
    // Booleans go out as 1 or 0 and come back through `!= 0`.
    dest.writeInt(if (isRead) 1 else 0)
    dest.writeInt(if (isImportant) 1 else 0)
    dest.writeInt(if (isSpam) 1 else 0)
    // Paired with createStringArrayList, so labels come back as an ArrayList.
    dest.writeStringList(labels)
    dest.writeString(provider)
    // Written inline with the same flags and no length prefix, so its bytes must be read at this
    // position.
    aiResult.writeToParcel(dest, flags)
  }

  override fun describeContents(): Int = 0

  /**
   * Named CREATOR so Android finds the creator it needs to unparcel this class.
   */
  companion object CREATOR : Parcelable.Creator<EmailDetailData> {
    override fun createFromParcel(parcel: Parcel): EmailDetailData = EmailDetailData(parcel)

    override fun newArray(size: Int): Array<EmailDetailData?> = arrayOfNulls(size)
  }
}
