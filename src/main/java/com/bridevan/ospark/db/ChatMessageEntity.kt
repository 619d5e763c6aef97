/*
 * Maps one chat message between the ChatMessage bean and a Room row: toChatMessage builds the bean
 * from a stored row and fromChatMessage builds a row from a bean. The list fields are held as
 * read-only lists here and turned back into mutable lists on the way out.
 */
package com.bridevan.ospark.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bridevan.ospark.common.bean.ChatMessage
import com.bridevan.ospark.common.bean.MessageContent
import com.bridevan.ospark.common.bean.ToolsArguments
import com.bridevan.ospark.common.bean.UploadFileResultData

/**
 * A stored chat message: one row of chat_messages. rid is the message id (column id).
 */
@Entity(tableName = "chat_messages")
data class ChatMessageEntity(
    @PrimaryKey @ColumnInfo(name = "id") val rid: String,
    val threadId: String,
    val createdAt: String,
    val createdAtTimestamp: Long,
    val messageType: String,
    val status: String,
    val callId: String,
    val name: String,
    val messageContent: List<MessageContent>,
    val toolsArguments: ToolsArguments,
    val toolsOutputArguments: ToolsArguments,
    val suggestedQuestions: List<String>,
    val attachmentList: List<UploadFileResultData>?,
    val cardType: Int,
    val statusCode: Int,
    val isVisibility: Boolean,
) {
    /**
     * Each list is copied with toMutableList, so edits to the returned message's lists do not
     * reach this entity. A null attachmentList stays null, and suggestedQuestions widens to
     * String? elements.
     */
    fun toChatMessage(): ChatMessage = ChatMessage(
        id = rid,
        threadId = threadId,
        createdAt = createdAt,
        createdAtTimestamp = createdAtTimestamp,
        messageType = messageType,
        status = status,
        callId = callId,
        name = name,
        messageContent = messageContent.toMutableList(),
        toolsArguments = toolsArguments,
        toolsOutputArguments = toolsOutputArguments,
        suggestedQuestions = suggestedQuestions.toMutableList<String?>(),
        attachmentList = attachmentList?.toMutableList(),
        cardType = cardType,
        statusCode = statusCode,
        isVisibility = isVisibility,
    )

    companion object {
        // filterNotNull drops null questions, so a bean with questions ["a", null, "b"] stores
        // ["a", "b"] and comes back without the null. The other fields are passed across
        // unchanged.
        fun fromChatMessage(message: ChatMessage): ChatMessageEntity = ChatMessageEntity(
            rid = message.id,
            threadId = message.threadId,
            createdAt = message.createdAt,
            createdAtTimestamp = message.createdAtTimestamp,
            messageType = message.messageType,
            status = message.status,
            callId = message.callId,
            name = message.name,
            messageContent = message.messageContent,
            toolsArguments = message.toolsArguments,
            toolsOutputArguments = message.toolsOutputArguments,
            suggestedQuestions = message.suggestedQuestions.filterNotNull(),
            attachmentList = message.attachmentList,
            cardType = message.cardType,
            statusCode = message.statusCode,
            isVisibility = message.isVisibility,
        )
    }
}
