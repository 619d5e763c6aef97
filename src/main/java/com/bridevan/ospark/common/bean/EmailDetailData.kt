package com.bridevan.ospark.common.bean

import android.os.Parcel
import android.os.Parcelable
import vf.c_2

data class EmailDetailData(
  @c_2("id") val id: Int = 0,
  @c_2("message_id") val messageId: String = "",
  @c_2("thread_id") val threadId: String = "",
  @c_2("subject") val subject: String = "",
  @c_2("from_addr") var fromAddr: String = "",
  @c_2("from_avatar") var fromAvatar: String = "",
  @c_2("to_addrs") var toAddrs: String = "",
  @c_2("date") val date: String = "",
  @c_2("timestamp") val timestamp: Long = 0L,
  @c_2("snippet") val snippet: String = "",
  @c_2("snippet_html") val snippetHtml: String? = "",
  @c_2("is_read") val isRead: Boolean = false,
  @c_2("is_important") val isImportant: Boolean = false,
  @c_2("is_spam") val isSpam: Boolean = false,
  @c_2("labels") val labels: List<String> = emptyList(),
  @c_2("provider") val provider: String = "",
  @c_2("ai_result") val aiResult: AiResultData = AiResultData(),
) : Parcelable {
  /**
   * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering a
   * field on one side alone shifts every later value.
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
    AiResultData.CREATOR.createFromParcel(parcel)!! // aiResult
  )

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
    // snippetHtml is the only nullable string, so its read is the only string read without a
    // non-null assertion.
    dest.writeString(snippetHtml)
    // Booleans are written as ints, 1 or 0. The reader treats any non-zero value as true.
    dest.writeInt(if (isRead) 1 else 0)
    dest.writeInt(if (isImportant) 1 else 0)
    dest.writeInt(if (isSpam) 1 else 0)
    dest.writeStringList(labels)
    dest.writeString(provider)
    // Written inline with no type header, so the reader calls AiResultData.CREATOR directly.
    aiResult.writeToParcel(dest, flags)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<EmailDetailData> {
    override fun createFromParcel(parcel: Parcel): EmailDetailData = EmailDetailData(parcel)

    override fun newArray(size: Int): Array<EmailDetailData?> = arrayOfNulls(size)
  }
}
