/*
 * Backs both the event detail screen and the editor with one event fetched from ApiRepository:
 * loadEvent feeds uiState, loadDraft feeds state, submit reports on saveState and deleteEvent
 * reports through ScheduleEvent values. Each call goes through launchApi with a success and a
 * failure callback, and each successful change ends in onChanged so other screens reload.
 */
package com.bridevan.ospark.ui.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.core.UploadLimits
import app.network.api.ApiRepository
import com.bridevan.ospark.common.bean.CalendarDetailData
import com.bridevan.ospark.common.bean.CalendarEventUpdateRequest
import com.bridevan.ospark.common.event.ScheduleCalendarRefreshEvent
import java.time.ZonedDateTime
import org.greenrobot.eventbus.EventBus

/** Loads, saves and deletes one calendar event on the server, for the detail and editor screens. */
class ScheduleEditorViewModel : BaseViewModel() {

    /** One-off outcomes of the screen's actions. */
    sealed class ScheduleEvent {
        object Saved : ScheduleEvent()
        object Deleting : ScheduleEvent()
        object Deleted : ScheduleEvent()
        data class Error(val message: String) : ScheduleEvent()
    }

    private val repository = ApiRepository()
    /**
     * The same ScheduleDraft object published in CalendarEditorUiState.Draft; edits written into
     * it are what submit sends.
     */
    private var draft: ScheduleDraft? = null

    private val uiStateData = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = uiStateData
    private val stateData = MutableLiveData<CalendarEditorUiState>()
    val state: LiveData<CalendarEditorUiState> = stateData
    /**
     * Starts Idle, so the first submit is not blocked by the saving check.
     */
    private val saveStateData = MutableLiveData<SaveState>(SaveState.Idle)
    val saveState: LiveData<SaveState> = saveStateData

    fun loadEvent(id: Long) {
        uiStateData.value = UiState.Loading
        launchApi({ repository.fetchCalendarDetail(id) }, { detail ->
            uiStateData.value = UiState.Content(ScheduleUiModel(detail))
        }, { message -> uiStateData.value = UiState.Error(message) })
    }

    /**
     * Starts the editor: an event id loads that event from the server; otherwise the given item, or
     * a new one-hour event from the next full hour, is the draft.
     */
    fun loadDraft(id: Long, item: CalendarDetailData?) {
        if (id <= 0L) {
            // The new event starts at the next full hour and lasts one hour: at 14:25 it runs
            // 15:00–16:00, and at exactly 14:00 it also runs 15:00–16:00, because minutes are
            // cleared before the hour is added.
            val start = ZonedDateTime.now().withMinute(0).withSecond(0).withNano(0).plusHours(1)
            // A passed-in item replaces the default event entirely, times included.
            publishDraft(item ?: CalendarDetailData(start = start.toEpochSecond(), end = start.plusHours(1).toEpochSecond()))
            return
        }
        stateData.value = CalendarEditorUiState.Loading
        launchApi({ repository.fetchCalendarDetail(id) }, { detail ->
            uiStateData.value = UiState.Content(ScheduleUiModel(detail))
            // The loaded event has already filled uiState at this point, so the detail model is
            // available alongside the draft.
            publishDraft(detail)
        }, { message -> stateData.value = CalendarEditorUiState.Error(message) })
    }

    private fun publishDraft(detail: CalendarDetailData) {
        val value = ScheduleDraft(detail)
        draft = value
        stateData.value = CalendarEditorUiState.Draft(value)
    }

    /** Creates the drafted event, or updates it when it has a server id. */
    fun submit() {
        val detail = draft?.detail ?: return
        // A second submit while one is in flight is dropped; after Success or Error a new submit
        // goes ahead.
        if (saveStateData.value?.isSaving == true) return
        saveStateData.value = SaveState.Saving
        // A positive id marks an event already on the server and is sent; 0 or below sends no id
        // and the event is created. hasAlarm is true exactly when there is at least one reminder.
        val request = CalendarEventUpdateRequest(
            id = detail.id.takeIf { it > 0L },
            title = detail.title,
            description = detail.description,
            beginTime = detail.start,
            endTime = detail.end,
            location = detail.location,
            isAllDay = detail.allDay,
            rrule = detail.rrule,
            hasAlarm = detail.reminderMinutes.isNotEmpty(),
            reminderMinutes = detail.reminderMinutes,
        )
        launchApi({
            if (detail.id > 0L) repository.updateCalendarEvent(request) else repository.createCalendarEvent(request)
        }, {
            // onChanged runs before Success is posted, so the refresh signals are out by the time
            // the screen reacts.
            onChanged()
            saveStateData.value = SaveState.Success
        }, { message -> saveStateData.value = SaveState.Error(message) })
    }

    fun deleteEvent(id: Long) {
        // Deleting is posted before the request so the screen can show progress; a failure posts
        // Error with the message.
        _events.value = ScheduleEvent.Deleting
        launchApi({ repository.deleteCalendarEvent(id, false) }, {
            onChanged()
            _events.value = ScheduleEvent.Deleted
        }, { message -> _events.value = ScheduleEvent.Error(message) })
    }

    /** The calendar reloads its month, and the home feed its schedule card. */
    private fun onChanged() {
        UploadLimits.needHomeRefresh = true
        EventBus.getDefault().post(ScheduleCalendarRefreshEvent())
    }
}
