package com.bridevan.ospark.ui.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Observe events coming as Flow<T>.
 */
internal fun CoroutineScope.ObserveChatFlows(fragment: ChatFragment) {
    // Each flow is collected in its own coroutine, because a collect call suspends until its flow
    // ends and would hold back every flow after it. All of them stop when this scope is cancelled.
    launch { fragment.ObserveUiState() }
    launch { fragment.ObserveChatHistory() }
    launch { fragment.viewModel.updateContentFlow().collect(UpdateContentFlowCollector(fragment)) }
    launch { fragment.viewModel.appendMessageFlow().collect(AppendMessageFlowCollector(fragment)) }
    launch { fragment.viewModel.addMessageFlow().collect(AddMessageFlowCollector(fragment)) }
    launch { fragment.viewModel.widgetRootFlow().collect(WidgetRootFlowCollector(fragment)) }
    launch { fragment.viewModel.streamingDeltaFlow().collect(StreamingDeltaFlowCollector(fragment)) }
    launch { fragment.viewModel.streamingStateFlow().collect(StreamingStateFlowCollector(fragment)) }
    launch { fragment.viewModel.sendButtonFlow().collect(SendButtonFlowCollector(fragment)) }
    launch { fragment.ObserveAttachments() }
    launch { fragment.ObserveSuggestions() }
    launch { fragment.ObserveErrors() }
    launch { fragment.ObserveNavigation() }
    launch { fragment.ObserveToasts() }
}
