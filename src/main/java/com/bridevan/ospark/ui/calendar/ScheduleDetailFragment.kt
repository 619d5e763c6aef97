/*
 * Loads one schedule event through ScheduleEditorViewModel, shows it in the first child of
 * detailContent, and lets the user delete it from a menu. onViewCreated wires insets, buttons and
 * three observers, then calls loadEvent last. uiState drives the content and the menu's
 * visibility, while saveState and events toggle the loading indicator. On the Deleted event it
 * stores the event id in deletedEventId before finishing the activity, and the host's finish
 * override then reads that id.
 */
package com.bridevan.ospark.ui.calendar

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bridevan.ospark.R
import com.bridevan.ospark.databinding.FragmentScheduleDetailBinding

/**
 * 日程详情内容区。
 *
 * <p>这里只负责读取、展示和删除单条日程。
 */
class ScheduleDetailFragment : Fragment(R.layout.fragment_schedule_detail) {

    private val viewModel by viewModels<ScheduleEditorViewModel>()
    /**
     * Calls bind on the current view at every access, so it works only while a view exists,
     * because requireView throws otherwise.
     */
    private val ui: FragmentScheduleDetailBinding
        get() = FragmentScheduleDetailBinding.bind(requireView())
    /**
     * Anchor for the detail popup menu. It is null while the menu is hidden, and taps on menuHost
     * then do nothing.
     */
    private var menuView: View? = null
    private var deletedEventId = 0L

    /**
     * The key is the editor fragment's constant, and a missing argument gives 0.
     */
    fun getEventId(): Long = requireArguments().getLong(ScheduleEditorBottomSheetFragment.ARG_EVENT_ID, 0L)

    /** 已删除日程的 id，未删除时为 0。 */
    fun getDeletedEventId(): Long = deletedEventId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
            val inset = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.displayCutout()
            )
            // Only the bottom inset of the system bars and display cutout is applied, as padding
            // on detailContent, and the same insets are returned rather than consumed.
            ui.detailContent.updatePadding(bottom = inset.bottom)
            windowInsets
        }
        ui.toolbarText.text = getString(UiResourceIds.calendarDetailTitle)
        ui.backButton.setOnClickListener {
            requireActivity().finish()
        }
        ui.menuHost.setOnClickListener {
            menuView?.let { anchor ->
                CalendarDetailMenuInflate.showDetailMenu(
                    anchor = anchor,
                    onDelete = ::confirmDelete
                )
            }
        }
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            bindState(state)
        }
        viewModel.saveState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SaveState.Saving -> ui.detailContent[0].setShowLoading(true)
                is SaveState.Success -> ui.detailContent[0].setShowLoading(false)
                is SaveState.Error -> {
                    ui.detailContent[0].setShowLoading(false)
                    // The toast appears only for a non-blank message and only when
                    // AccessibilityManager reports accessibility as disabled.
                    if (state.message.isNotBlank() && view.isTalkBackDisabled()) {
                        Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
                    }
                }
                else -> ui.detailContent[0].setShowLoading(false)
            }
        }
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ScheduleEditorViewModel.ScheduleEvent.Saved -> Toast.makeText(
                    requireContext(),
                    R.string.calendar_save_success,
                    Toast.LENGTH_SHORT
                ).show()
                is ScheduleEditorViewModel.ScheduleEvent.Deleted -> {
                    Toast.makeText(
                        requireContext(),
                        R.string.calendar_delete_success,
                        Toast.LENGTH_SHORT
                    ).show()
                    // Must be set before finish runs, because the activity's finish override reads
                    // it through getDeletedEventId to build its result.
                    deletedEventId = getEventId()
                    requireActivity().finish()
                }
                is ScheduleEditorViewModel.ScheduleEvent.Deleting -> ui.detailContent[0].setShowLoading(true)
                is ScheduleEditorViewModel.ScheduleEvent.Error -> ui.detailContent[0].setShowLoading(false)
                else -> Unit
            }
        }
        // Runs on every view creation, including after recreation, with the id taken from the
        // arguments.
        viewModel.loadEvent(getEventId())
    }

    private fun bindState(state: UiState) {
        when (state) {
            is UiState.Loading -> ui.detailContent[0].setShowLoading(true)
            is UiState.Content -> {
                ui.detailContent[0].setData(state.data)
                ui.detailContent[0].setShowLoading(false)
                // A scrollable flag of false or null shows the menu, and only true hides it.
                syncMenuVisibility(scrollable = state.data.scrollable)
            }
            is UiState.Error -> ui.detailContent[0].setShowLoading(false)
        }
    }

    /**
     * 按数据是否可滚动切换右上角菜单的显示。
     */
    private fun syncMenuVisibility(scrollable: Boolean?) {
        // Example: scrollable = null takes the else branch, so menuHost becomes visible and
        // menuView becomes the view returned by addRightMenuAction. With scrollable = true the
        // anchor is cleared.
        menuView = if (scrollable == true) {
            ui.menuHost.isVisible = false
            null
        } else {
            ui.menuHost.isVisible = true
            CalendarDetailContentInflate.addRightMenuAction(ui.menuHost)
        }
    }

    private fun confirmDelete() {
        CalendarDeleteAlertDialogBuilder.show(
            requireContext(),
            R.string.calendar_delete
        ) {
            // Deletion starts only after the dialog is confirmed, and its outcome comes back
            // through the events observer.
            viewModel.deleteEvent(getEventId())
        }
    }

    private fun View.isTalkBackDisabled() =
        !(context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled

    companion object {
        fun newInstance(eventId: Long) = ScheduleDetailFragment().apply {
            arguments = Bundle().apply {
                putLong(ScheduleEditorBottomSheetFragment.ARG_EVENT_ID, eventId)
            }
        }
    }

}
