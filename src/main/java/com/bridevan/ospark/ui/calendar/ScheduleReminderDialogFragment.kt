/*
 * Shows a full-height bottom sheet in which the user toggles reminder options, each stored as a
 * minute value, from nine fixed rows. The selection starts from the list passed to newInstance,
 * which onCreate reads before any view exists. Each tap goes through toggleMinute, which redraws
 * every row's check mark. Save sends an ordered copy of the selection to the save listener and
 * then dismisses, and any dismissal, including close, then calls the dismiss listener.
 */
package com.bridevan.ospark.ui.calendar

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bridevan.ospark.databinding.LayoutDialogScheduleReminderPickerBinding
import app.ids.AppStrings
import app.ids.ColorRes
import app.ids.DimenRes
import app.ids.StyleRes
import id.ViewIds

class ScheduleReminderDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so reading binding before that point throws on the non-null
     * assertion.
     */
    private var _binding: LayoutDialogScheduleReminderPickerBinding? = null
    val binding get() = _binding!!

    /**
     * The set is ordered by insertion and holds no duplicates. Tapping 60 then 5 saves [60, 5],
     * not a sorted list, and an argument list [5, 5, 10] becomes {5, 10}.
     */
    private val selectedMinutes = linkedSetOf<Int>()
    /**
     * Both listeners live only in fields, not in the arguments bundle, so a fragment recreated by
     * the system has none until the caller sets them again.
     */
    private var saveListener: ((ArrayList<Int>) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        _binding = LayoutDialogScheduleReminderPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if called before the dialog is built, and onCreate runs
        // before onCreateDialog.
        setStyle(STYLE_NORMAL, StyleRes.bottomSheetDialog)
        isCancelable = false
        // requireArguments throws when the fragment was made without arguments. A missing key
        // yields null, which orEmpty turns into an empty selection.
        selectedMinutes.addAll(requireArguments().getIntegerArrayList(ARG_SELECTED_MINUTES).orEmpty())
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.findViewById<View>(ViewIds.bottomSheet)?.apply {
            // The sheet view exists only once the dialog is started, so the height is set here.
            // For a 2000 px tall display this gives 1980 px.
            val baseHeight = (resources.displayMetrics.heightPixels * 0.99f).toInt()
            layoutParams.height = baseHeight
            elevation = resources.getDimension(DimenRes.bottomSheetElevation)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            window?.apply {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                // The window draws behind system bars and shows no background or dimming, so only
                // the sheet's own layout is visible.
                WindowCompat.setDecorFitsSystemWindows(this, false)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setDimAmount(0f)
            }
            setCanceledOnTouchOutside(false)
            setCancelable(false)

            // The sheet opens expanded and cannot be dragged or hidden, so the close and save
            // buttons are the only ways out.
            behavior.apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = false
                isHideable = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerTitleTvScheduleReminderPicker.text = ""
        binding.closeIvScheduleReminderPicker.setOnClickListener { dismiss() }
        binding.saveTvScheduleReminderPicker.setOnClickListener { submitSelection() }

        binding.reminderOptAtTimeTvScheduleReminderPicker.text = getString(AppStrings.reminderAtTime)
        binding.reminderOpt5minTvScheduleReminderPicker.text = getString(AppStrings.reminderMinutes, 5)
        binding.reminderOpt10minTvScheduleReminderPicker.text = getString(AppStrings.reminderMinutes, 10)
        binding.reminderOpt15minTvScheduleReminderPicker.text = getString(AppStrings.reminderMinutes, 15)
        binding.reminderOpt30minTvScheduleReminderPicker.text = getString(AppStrings.reminderMinutes, 30)
        // The hour and day helpers pick a singular string for a count of 1 and a plural string
        // otherwise.
        binding.reminderOpt1hourTvScheduleReminderPicker.text = getHourLabel(1)
        binding.reminderOpt2hoursTvScheduleReminderPicker.text = getHourLabel(2)
        binding.reminderOpt1dayTvScheduleReminderPicker.text = getDayLabel(1)
        binding.reminderOpt2daysTvScheduleReminderPicker.text = getDayLabel(2)

        // Each row toggles a fixed minute value: 60 for one hour, 24 * 60 = 1440 for one day, 2880
        // for two days. These must match the values in refreshOptionStyles, or a selected row
        // shows no check mark.
        binding.reminderOptAtTimeLlScheduleReminderPicker.setOnClickListener { toggleMinute(0) }
        binding.reminderOpt5minLlScheduleReminderPicker.setOnClickListener { toggleMinute(5) }
        binding.reminderOpt10minLlScheduleReminderPicker.setOnClickListener { toggleMinute(10) }
        binding.reminderOpt15minLlScheduleReminderPicker.setOnClickListener { toggleMinute(15) }
        binding.reminderOpt30minLlScheduleReminderPicker.setOnClickListener { toggleMinute(30) }
        binding.reminderOpt1hourLlScheduleReminderPicker.setOnClickListener { toggleMinute(60) }
        binding.reminderOpt2hoursLlScheduleReminderPicker.setOnClickListener { toggleMinute(120) }
        binding.reminderOpt1dayLlScheduleReminderPicker.setOnClickListener { toggleMinute(24 * 60) }
        binding.reminderOpt2daysLlScheduleReminderPicker.setOnClickListener { toggleMinute(2 * 24 * 60) }

        // Draws the initial check marks for the minutes loaded from the arguments.
        refreshOptionStyles()
    }

    /**
     * Runs after both close and save. On save, the save listener has already been called before
     * this dismiss listener fires.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    fun submitSelection() {
        // A new ArrayList copy means later changes to the set do not reach the receiver.
        saveListener?.invoke(ArrayList(selectedMinutes.toList()))
        dismiss()
    }

    /**
     * Toggling removes a present value or appends a missing one. With {5}, tapping 5 gives {}, and
     * tapping 10 gives {5, 10}. Removing and re-adding a value moves it to the end of the saved
     * order.
     */
    private fun toggleMinute(minute: Int) {
        if (selectedMinutes.contains(minute)) {
            selectedMinutes.remove(minute)
        } else {
            selectedMinutes.add(minute)
        }
        refreshOptionStyles()
    }

    /**
     * Text color and size are the same for every row whether selected or not. Only the check view
     * differs, and all nine rows are redrawn on each toggle.
     */
    fun refreshOptionStyles() {
        val selectedTextColor = requireContext().getColor(ColorRes.optionText)
        val selectedTextSize = resources.getDimension(DimenRes.optionTextSize)

        applyOptionStyle(
            selectedTextColor,
            selectedTextSize,
            0,
            binding.reminderOptAtTimeTvScheduleReminderPicker,
            binding.reminderOptAtTimeCheckIvScheduleReminderPicker,
        )
        applyOptionStyle(
            selectedTextColor,
            selectedTextSize,
            5,
            binding.reminderOpt5minTvScheduleReminderPicker,
            binding.reminderOpt5minCheckIvScheduleReminderPicker,
        )
        applyOptionStyle(
            selectedTextColor,
            selectedTextSize,
            10,
            binding.reminderOpt10minTvScheduleReminderPicker,
            binding.reminderOpt10minCheckIvScheduleReminderPicker,
        )
        applyOptionStyle(
            selectedTextColor,
            selectedTextSize,
            15,
            binding.reminderOpt15minTvScheduleReminderPicker,
            binding.reminderOpt15minCheckIvScheduleReminderPicker,
        )
        applyOptionStyle(
            selectedTextColor,
            selectedTextSize,
            30,
            binding.reminderOpt30minTvScheduleReminderPicker,
            binding.reminderOpt30minCheckIvScheduleReminderPicker,
        )
        applyOptionStyle(
            selectedTextColor,
            selectedTextSize,
            60,
            binding.reminderOpt1hourTvScheduleReminderPicker,
            binding.reminderOpt1hourCheckIvScheduleReminderPicker,
        )
        applyOptionStyle(
            selectedTextColor,
            selectedTextSize,
            120,
            binding.reminderOpt2hoursTvScheduleReminderPicker,
            binding.reminderOpt2hoursCheckIvScheduleReminderPicker,
        )
        applyOptionStyle(
            selectedTextColor,
            selectedTextSize,
            24 * 60,
            binding.reminderOpt1dayTvScheduleReminderPicker,
            binding.reminderOpt1dayCheckIvScheduleReminderPicker,
        )
        applyOptionStyle(
            selectedTextColor,
            selectedTextSize,
            2 * 24 * 60,
            binding.reminderOpt2daysTvScheduleReminderPicker,
            binding.reminderOpt2daysCheckIvScheduleReminderPicker,
        )
    }

    private fun applyOptionStyle(
        selectedTextColor: Int,
        selectedTextSize: Float,
        minute: Int,
        textView: TextView,
        checkView: View,
    ) {
        // GONE rather than INVISIBLE, so an unchecked mark takes no layout space.
        checkView.visibility = if (selectedMinutes.contains(minute)) View.VISIBLE else View.GONE
        textView.setTextColor(selectedTextColor)
        // getDimension already returns pixels, so the size is applied in px to avoid scaling it a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize)
    }

    /**
     * Passes the count into whichever format string is chosen, so both resources receive the
     * number.
     */
    fun getHourLabel(hours: Int): String {
        return if (hours == 1) {
            getString(AppStrings.reminderOneHour, hours)
        } else {
            getString(AppStrings.reminderHours, hours)
        }
    }

    fun getDayLabel(days: Int): String {
        return if (days == 1) {
            getString(AppStrings.reminderOneDay, days)
        } else {
            getString(AppStrings.reminderDays, days)
        }
    }

    /**
     * Replaces any earlier listener, and null clears it. It should be set before save is tapped
     * for the selection to be delivered.
     */
    fun setSaveListener(listener: ((ArrayList<Int>) -> Unit)?) {
        saveListener = listener
    }

    fun setDismissListener(listener: (() -> Unit)?) {
        dismissListener = listener
    }

    companion object {

        private const val ARG_SELECTED_MINUTES = "arg_selected_minutes"

        /**
         * The list goes into the arguments bundle, so it survives recreation. An empty list opens
         * the picker with nothing checked.
         */
        fun newInstance(initialSelectedMinutes: ArrayList<Int>): ScheduleReminderDialogFragment {
            return ScheduleReminderDialogFragment().apply {
                arguments = bundleOf(ARG_SELECTED_MINUTES to initialSelectedMinutes)
            }
        }
    }
}
