package com.bridevan.ospark.ui.calendar

import com.bridevan.ospark.common.bean.CalendarDetailData

/** An event as the detail screen shows it; the menu hides while the content is scrollable. */
data class ScheduleUiModel(
    val detail: CalendarDetailData,
    val scrollable: Boolean? = null,
) {
    companion object {
        /** Create type of a plain schedule (the editor's default). */
        const val TYPE_SCHEDULE = 0
    }
}

/** The editor's working copy of an event; ScheduleEditorView writes the user's edits into it. */
class ScheduleDraft(var detail: CalendarDetailData)

/** Loading of one event for the detail screen. */
sealed class UiState {
    object Loading : UiState()
    data class Content(val data: ScheduleUiModel) : UiState()
    data class Error(val message: String) : UiState()
}

/** Loading of the event the editor works on. */
sealed class CalendarEditorUiState {
    object Loading : CalendarEditorUiState()
    data class Draft(val value: ScheduleDraft) : CalendarEditorUiState()
    data class Error(val message: String) : CalendarEditorUiState()
}

/** Progress of a save. */
sealed class SaveState {
    object Idle : SaveState()
    object Saving : SaveState()
    object Success : SaveState()
    data class Error(val message: String) : SaveState()

    val isSaving: Boolean get() = this is Saving
}
