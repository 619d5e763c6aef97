/*
 * Shows the schedule editor in a bottom sheet, loads a draft and submits it through
 * ScheduleEditorViewModel. initView first reads the arguments into item and createType. It then
 * wires editor callbacks that ask bottomSheetCallback to resize, registers observers for the draft
 * state, the save state and the events, and finally calls loadDraft. A successful save, seen as
 * either SaveState.Success or ScheduleEvent.Saved, shows a toast and finishes the host activity.
 * As a CalendarServiceBridge it answers with fixed flags and a draft built from item or from the
 * loaded content.
 */
package com.bridevan.ospark.ui.calendar

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.bridevan.ospark.R
import com.bridevan.ospark.common.base.BottomSheetFragment
import com.bridevan.ospark.common.bean.CalendarDetailData
import com.bridevan.ospark.databinding.FragmentScheduleEditorBinding

/**
 * 日程编辑器：承载新建和编辑流程。
 */
class ScheduleEditorBottomSheetFragment :
    BottomSheetFragment<FragmentScheduleEditorBinding>(FragmentScheduleEditorBinding::inflate),
    CalendarServiceBridge {

    private val viewModel by viewModels<ScheduleEditorViewModel>()
    
    /**
     * Re-read from the arguments on each access, and it is 0 when the fragment was not opened by
     * id.
     */
    private val eventId: Long
        get() = arguments?.getLong(ARG_EVENT_ID, 0L) ?: 0L
    private var item: CalendarDetailData? = null
    /**
     * Holds this default until initView reads ARG_CREATE_TYPE.
     */
    private var createType: Int = ScheduleUiModel.TYPE_SCHEDULE

    /** 初始化页面状态：保存按钮、底部浮层回调与数据观察。 */
    override fun initView(view: View) {
        item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARG_CALENDAR_DETAIL, CalendarDetailData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(ARG_CALENDAR_DETAIL)
        }
        createType = arguments?.getInt(ARG_CREATE_TYPE, ScheduleUiModel.TYPE_SCHEDULE)
            ?: ScheduleUiModel.TYPE_SCHEDULE
        // The create type is applied to the editor before the draft starts loading.
        binding.scheduleEditor.setInitialCreateTypeForPreview(createType)

        binding.toolbarText.text = getString(UiResourceIds.calendarEditTitle)
        binding.scheduleEditor.onDetailsDrafted = {
            bottomSheetCallback?.onBottomSheetSizeChange()
        }
        // Resizing waits 300 ms after the editor is attached, through view.postDelayed. If
        // bottomSheetCallback is null by then, nothing happens.
        binding.scheduleEditor.onAttachedToWindow = {
            view.postDelayed({
                bottomSheetCallback?.onBottomSheetSizeChange()
            }, 300L)
        }
        binding.saveButton.setOnClickListener {
            saveSchedule()
        }

        // Loading shows at once, before any state arrives, and only a Draft or Error state clears
        // it.
        binding.scheduleEditor.setLoading(true)
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CalendarEditorUiState.Loading -> binding.scheduleEditor.setLoading(true)
                is CalendarEditorUiState.Draft -> {
                    binding.scheduleEditor.setDraft(state.value)
                    binding.scheduleEditor.setLoading(false)
                }
                is CalendarEditorUiState.Error -> binding.scheduleEditor.setLoading(false)
            }
        }
        viewModel.saveState.observe(viewLifecycleOwner) { state ->
            binding.saveButton.isEnabled = state.isSaving.not()
            when (state) {
                is SaveState.Saving -> binding.saveButton.text = getString(UiResourceIds.calendarSaving)
                is SaveState.Success -> {
                    binding.saveButton.text = getString(UiResourceIds.calendarDetailTitle)
                    Toast.makeText(requireContext(), R.string.calendar_save_success, Toast.LENGTH_SHORT).show()
                    finishEditing()
                }
                is SaveState.Error -> binding.saveButton.text = getString(UiResourceIds.calendarSave)
                else -> binding.saveButton.text = getString(UiResourceIds.calendarSave)
            }
        }
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ScheduleEditorViewModel.ScheduleEvent.Saved -> {
                    Toast.makeText(requireContext(), R.string.calendar_save_success, Toast.LENGTH_SHORT).show()
                    finishEditing()
                }
                is ScheduleEditorViewModel.ScheduleEvent.Deleted -> return@observe
                is ScheduleEditorViewModel.ScheduleEvent.Error -> return@observe
                is ScheduleEditorViewModel.ScheduleEvent.Deleting -> return@observe
            }
        }
        // Receives eventId 0 when opened through newInstance, and item null when opened through
        // newEventInstance.
        viewModel.loadDraft(eventId, item)
    }

    /** 保存按钮回调：交由 ViewModel 校验并提交。 */
    private fun saveSchedule() {
        viewModel.submit()
    }

    /**
     * 编辑完成后关闭宿主页面。
     */
    private fun finishEditing() {
        requireActivity().finish()
    }

    override fun providesCalendarControls(): Boolean = false

    override fun usesCalendarDatePicker(): Boolean = false

    override fun allowsBottomSheetDragClose(): Boolean = false

    override fun usesNavBarInset(): Boolean = true

    override fun supportsKeyboardOffset(): Boolean = true

    /**
     * Falls back in order: first the item from the arguments, then the detail of a Content state
     * in uiState, and finally an empty CalendarDetailData.
     */
    override fun getScheduleDraft(): CalendarDetailData =
        item ?: (viewModel.uiState.value as? UiState.Content)?.data?.detail ?: CalendarDetailData()

    companion object {
        const val ARG_EVENT_ID = "event_id"
        const val ARG_CALENDAR_DETAIL = "calendar_detail"
        const val ARG_CREATE_TYPE = "create_type"

        /** 从现有日程对象打开编辑器。 */
        fun newInstance(item: CalendarDetailData?, createType: Int): ScheduleEditorBottomSheetFragment {
            return ScheduleEditorBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    // A null item is stored as null, so initView then reads item as null.
                    putParcelable(ARG_CALENDAR_DETAIL, item)
                    putInt(ARG_CREATE_TYPE, createType)
                }
            }
        }

        /** 按 eventId 打开已有日程。 */
        fun newEventInstance(eventId: Long, createType: Int): ScheduleEditorBottomSheetFragment {
            return ScheduleEditorBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_EVENT_ID, eventId)
                    putInt(ARG_CREATE_TYPE, createType)
                }
            }
        }
    }
}
