/*
 * Sets the send button to STREAMING on each connection-opened event and ignores the emitted Int
 * value.
 */
package com.bridevan.ospark.ui.chat

import com.bridevan.ospark.common.bean.SendButtonState
import kotlinx.coroutines.flow.FlowCollector

class StreamingStateFlowCollector(private val fragment: ChatFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        streamingStateFlow(value)
    }

    private fun streamingStateFlow(state: Int) {
        fragment.onSendButtonStateChanged(SendButtonState.STREAMING)
    }
}
