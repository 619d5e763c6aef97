package com.bridevan.ospark.db.dao

import com.bridevan.ospark.db.ChatMessageEntity

/**
 * Stored messages of one thread, newest first where a list is returned.
 */
interface ChatMessageDao {
    suspend fun insertAll(messages: List<ChatMessageEntity>)

    /** The limit newest messages of the thread. */
    suspend fun getLatestMessages(threadId: String, limit: Int): List<ChatMessageEntity>

    suspend fun getEarliestMessage(threadId: String): ChatMessageEntity?

    /** Up to limit messages older than message after (all the newest when after is not stored). */
    suspend fun getMessagesAfter(threadId: String, after: String, limit: Int): List<ChatMessageEntity>
}
