/*
 * On each connection-closed event, this stops the adapter's loading state and sets the send button
 * to DISABLED. The emitted Int is ignored.
 */
package com.bridevan.ospark.ui.chat

import com.bridevan.ospark.common.bean.SendButtonState
import kotlinx.coroutines.flow.FlowCollector

class SendButtonFlowCollector(private val fragment: ChatFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        sendButtonFlow(value)
    }

    private fun sendButtonFlow(state: Int) {
        fragment.chatMessageAdapter.disableLoading()
        fragment.onSendButtonStateChanged(SendButtonState.DISABLED)
    }
}
