/*
 * For each payload, this replaces the dynamic widget of the item with that id with the new root
 * JSON. It then calls setListBusy(false) only when auto-scroll applies.
 */
package com.bridevan.ospark.ui.chat

import com.bridevan.ospark.common.bean.DynamicWidgetRootUpdatedPayload
import kotlinx.coroutines.flow.FlowCollector

class WidgetRootFlowCollector(private val fragment: ChatFragment) : FlowCollector<DynamicWidgetRootUpdatedPayload> {
    override suspend fun emit(value: DynamicWidgetRootUpdatedPayload) {
        widgetRootFlow(value)
    }

    private fun widgetRootFlow(payload: DynamicWidgetRootUpdatedPayload) {
        fragment.chatMessageAdapter.replaceDynamicWidget(payload.itemId, payload.widgetRootJson)
        if (fragment.shouldAutoScroll()) fragment.setListBusy(false)
    }
}
