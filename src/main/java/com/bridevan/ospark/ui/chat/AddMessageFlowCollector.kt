/*
 * Collects chat messages from a flow and gives each one to the fragment's adapter, which updates a
 * matching item through upsertMessage or adds the message when upsertMessage returns false. After
 * that it scrolls to the bottom if auto-scroll applies.
 */
package com.bridevan.ospark.ui.chat

import com.bridevan.ospark.common.bean.ChatMessage
import kotlinx.coroutines.flow.FlowCollector

class AddMessageFlowCollector(private val fragment: ChatFragment) : FlowCollector<ChatMessage> {
    override suspend fun emit(value: ChatMessage) {
        addMessageFlow(value)
    }

    private fun addMessageFlow(message: ChatMessage) {
        // Insert the message only when no existing item was updated
        if (!fragment.chatMessageAdapter.upsertMessage(message)) {
            fragment.chatMessageAdapter.add(message)
        }
        if (fragment.shouldAutoScroll()) fragment.scrollToBottom()
    }
}
