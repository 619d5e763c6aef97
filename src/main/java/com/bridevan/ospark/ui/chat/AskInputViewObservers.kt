/*
 * Connects the recorder's and view model's streams to the input view's update methods.
 */
package com.bridevan.ospark.ui.chat

import androidx.lifecycle.LifecycleOwner
import ai.askinput.AskInputViewModel
import app.common.AudioRecorderManager
import app.util2.toast

/**
 * Collect suspends until the flow completes or the caller's coroutine is cancelled.
 */
internal suspend fun AskInputView.observeRecording(recorder: AudioRecorderManager) {
  recorder.isLoudFlow.collect { isLoud ->
    updateRecordingState(isLoud)
  }
}

internal suspend fun AskInputView.observeUiState(viewModel: AskInputViewModel) {
  viewModel.uiStateFlow.collect { state ->
    updateUiState(state)
  }
}

internal fun AskInputView.observeUploadResult(
  owner: LifecycleOwner,
  viewModel: AskInputViewModel,
) {
  // On success exceptionOrNull is null, so a toast appears only for a failure that has a message.
  viewModel.uploadResult.observe(owner) { result ->
    result
      .onSuccess { onUploadSucceeded(it) }
      .exceptionOrNull()
      ?.message
      ?.toast()
  }
}
