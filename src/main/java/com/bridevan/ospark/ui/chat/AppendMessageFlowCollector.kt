/*
 * Collects chat messages and passes each one to upsertMessage only, ignoring its result, so this
 * collector adds nothing itself when no item matches. After that it scrolls to the bottom if
 * auto-scroll applies.
 */
package com.bridevan.ospark.ui.chat

import com.bridevan.ospark.common.bean.ChatMessage
import kotlinx.coroutines.flow.FlowCollector

class AppendMessageFlowCollector(private val fragment: ChatFragment) : FlowCollector<ChatMessage> {
    override suspend fun emit(value: ChatMessage) {
        appendMessageFlow(value)
    }

    private fun appendMessageFlow(message: ChatMessage) {
        fragment.chatMessageAdapter.upsertMessage(message)
        if (fragment.shouldAutoScroll()) fragment.scrollToBottom()
    }
}
