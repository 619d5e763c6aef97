/*
 * Applies each streaming text delta for a dynamic widget to the adapter, passing along the chat
 * RecyclerView.
 */
package com.bridevan.ospark.ui.chat

import com.bridevan.ospark.common.bean.DynamicWidgetStreamingTextDeltaPayload
import kotlinx.coroutines.flow.FlowCollector

class StreamingDeltaFlowCollector(private val fragment: ChatFragment) : FlowCollector<DynamicWidgetStreamingTextDeltaPayload> {

    override suspend fun emit(value: DynamicWidgetStreamingTextDeltaPayload) {
        streamingDeltaFlow(value)
    }

    private fun streamingDeltaFlow(payload: DynamicWidgetStreamingTextDeltaPayload) {
        fragment.chatMessageAdapter.applyWidgetStreamingDelta(payload, fragment.binding.chatRecyclerView)
        // setListBusy(false) runs only when auto-scroll applies, and otherwise the busy state is
        // left unchanged.
        if (fragment.shouldAutoScroll()) fragment.setListBusy(false)
    }
}
