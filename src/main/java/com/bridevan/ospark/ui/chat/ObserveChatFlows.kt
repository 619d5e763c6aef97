/*
 * Starts one coroutine per chat event source in the receiving scope, each one collecting a
 * view-model flow or running a fragment observer. They all run at the same time and are cancelled
 * together with the scope.
 */
package com.bridevan.ospark.ui.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * Observe events coming as Flow<T>.
 */
internal fun CoroutineScope.ObserveChatFlows(fragment: ChatFragment) {
    launch { fragment.ObserveUiState() }
    launch { fragment.ObserveChatHistory() }
    launch { fragment.viewModel.contentDeltaFlow.collect(ChatFragment.ContentCollector(fragment)) }
    // First-item and widget-finish events share one collector because both only update items that
    // already exist.
    launch { merge(fragment.viewModel.firstItemFlow, fragment.viewModel.widgetFinishFlow).collect(AppendMessageFlowCollector(fragment)) }
    launch { fragment.viewModel.messageFlow.collect(AddMessageFlowCollector(fragment)) }
    launch { fragment.viewModel.widgetRootUpdatedFlow.collect(WidgetRootFlowCollector(fragment)) }
    launch { fragment.viewModel.streamingTextDeltaFlow.collect(StreamingDeltaFlowCollector(fragment)) }
    // Opening a connection switches the send button to streaming, and closing it stops loading and
    // disables the button.
    launch { fragment.viewModel.connectionOpenedFlow.collect(StreamingStateFlowCollector(fragment)) }
    launch { fragment.viewModel.connectionClosedFlow.collect(SendButtonFlowCollector(fragment)) }
    launch { fragment.ObserveSuggestions() }
    launch { fragment.ObserveErrors() }
}
