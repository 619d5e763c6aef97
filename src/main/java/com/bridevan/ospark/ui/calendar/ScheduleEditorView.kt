/*
 * Edits one calendar event in place. setDraft fills the fields from a ScheduleDraft, and every
 * later change, typed or picked, goes through edit, which replaces draft.detail with a changed
 * copy, redraws the summary through showDetail and calls onDetailsDrafted. The time and repeat
 * pickers are bottom sheets that work on local copies and write back only on their save button, so
 * closing them discards the change. Because the draft object itself is changed, whoever holds the
 * same object sees the edits. Until setDraft is called no edit is recorded.
 */
package com.bridevan.ospark.ui.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentActivity
import app.common.DateFormatHelper
import com.bridevan.ospark.common.bean.CalendarDetailData
import com.bridevan.ospark.databinding.LayoutDialogScheduleRepeatPickerBinding
import com.bridevan.ospark.databinding.LayoutDialogScheduleTimePickerBinding
import com.bridevan.ospark.databinding.LayoutPopupScheduleEditorBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * The event form of the editor screen: title, start and end (time picker), all day, repeat rule
 * (repeat picker), reminders (ScheduleReminderDialogFragment), place and notes. Every edit is
 * written into the draft the view model handed over, then reported through onDetailsDrafted.
 */
class ScheduleEditorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = LayoutPopupScheduleEditorBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until setDraft; edit and all three pickers do nothing while it is null.
     */
    private var draft: ScheduleDraft? = null
    private var createType = ScheduleUiModel.TYPE_SCHEDULE
    /** True while the fields are filled from a draft, so that filling is not taken for an edit. */
    private var filling = false

    /**
     * Called after each recorded edit, never while setDraft fills the fields.
     */
    var onDetailsDrafted: (() -> Unit)? = null
    /**
     * Hook run from onAttachedToWindow after the super call; it shares that method's name but is a
     * property.
     */
    var onAttachedToWindow: (() -> Unit)? = null

    init {
        // The screen around the form has its own toolbar and save button.
        binding.headerLlScheduleEditor.isVisible = false
        binding.eventTitleEtScheduleEditor.doAfterTextChanged { edit { copy(title = it?.toString().orEmpty()) } }
        binding.locationEtScheduleEditor.doAfterTextChanged { edit { copy(location = it?.toString()) } }
        binding.descriptionEtScheduleEditor.doAfterTextChanged { edit { copy(description = it?.toString()) } }
        binding.allDaySwitchScheduleEditor.setOnCheckedChangeListener { _, checked -> edit { copy(allDay = checked) } }
        binding.startColumnLlScheduleEditor.setOnClickListener { showTimePicker(true) }
        binding.endColumnLlScheduleEditor.setOnClickListener { showTimePicker(false) }
        binding.repeatRowLlScheduleEditor.setOnClickListener { showRepeatPicker() }
        binding.reminderRowLlScheduleEditor.setOnClickListener { showReminderPicker() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onAttachedToWindow?.invoke()
    }

    /** The kind of event the form starts as; ScheduleUiModel.TYPE_SCHEDULE is a plain event. */
    fun setInitialCreateTypeForPreview(type: Int) {
        createType = type
    }

    /**
     * Shows either the spinner or the form, never both.
     */
    fun setLoading(loading: Boolean) {
        binding.loadingScheduleEditor.isVisible = loading
        binding.scrollScheduleEditor.isVisible = !loading
    }

    fun setDraft(value: ScheduleDraft) {
        draft = value
        val detail = value.detail
        // The listeners set up in init also fire on these setText and isChecked calls; with
        // filling true, edit drops them, so loading a draft neither rewrites it nor reports an
        // edit.
        filling = true
        binding.eventTitleEtScheduleEditor.setText(detail.title)
        binding.locationEtScheduleEditor.setText(detail.location)
        binding.descriptionEtScheduleEditor.setText(detail.description)
        binding.allDaySwitchScheduleEditor.isChecked = detail.allDay
        filling = false
        // Dates, times, repeat and reminders have no editable field of their own, so they are
        // drawn from the detail here.
        showDetail(detail)
    }

    private fun edit(change: CalendarDetailData.() -> CalendarDetailData) {
        val current = draft ?: return
        // Checked after the null check, so a change made during filling is lost, not queued.
        if (filling) return
        // detail is replaced, not mutated: the copy returned by change becomes the draft's value.
        current.detail = current.detail.change()
        showDetail(current.detail)
        onDetailsDrafted?.invoke()
    }

    private fun showDetail(detail: CalendarDetailData) {
        val locale = DateFormatHelper.currentLocale()
        // Start and end are epoch seconds, shown in the device's time zone; the MMM d and EEE
        // patterns follow the current locale.
        val start = zoned(detail.start)
        val end = zoned(detail.end)
        binding.startDateTvScheduleEditor.text = start.format(DateTimeFormatter.ofPattern("MMM d", locale))
        binding.startTimeTvScheduleEditor.text = start.format(DateTimeFormatter.ofPattern("HH:mm", locale))
        binding.startWeekdayTvScheduleEditor.text = start.format(DateTimeFormatter.ofPattern("EEE", locale))
        binding.endDateTvScheduleEditor.text = end.format(DateTimeFormatter.ofPattern("MMM d", locale))
        binding.endTimeTvScheduleEditor.text = end.format(DateTimeFormatter.ofPattern("HH:mm", locale))
        binding.endWeekdayTvScheduleEditor.text = end.format(DateTimeFormatter.ofPattern("EEE", locale))
        // All-day hides both times but keeps the dates and weekdays.
        binding.startTimeTvScheduleEditor.isVisible = !detail.allDay
        binding.endTimeTvScheduleEditor.isVisible = !detail.allDay
        binding.repeatTvScheduleEditor.text = DateFormatHelper.formatRecurrenceRule(detail.rrule.orEmpty())
        binding.reminderTvScheduleEditor.text = DateFormatHelper.formatReminders(detail.reminderMinutes)
    }

    private fun zoned(epochSec: Long): ZonedDateTime = Instant.ofEpochSecond(epochSec).atZone(ZoneId.systemDefault())

    /**
     * Date (a year either side of the event), hour and minute of the start or the end; a start moved
     * past the end takes the end along, keeping the event's length.
     */
    private fun showTimePicker(editStart: Boolean) {
        val detail = draft?.detail ?: return
        val picker = LayoutDialogScheduleTimePickerBinding.inflate(LayoutInflater.from(context))
        val dialog = BottomSheetDialog(context).apply { setContentView(picker.root) }
        val locale = DateFormatHelper.currentLocale()
        var start = zoned(detail.start)
        var end = zoned(detail.end)
        // Kept for moving the end along with the start; an end stored before the start counts as
        // zero length. For 10:00–11:30 it is 90 minutes, so a start moved to 12:00 puts the end at
        // 13:30.
        val length = Duration.between(start, end).coerceAtLeast(Duration.ZERO)
        val firstDay = start.toLocalDate().minusYears(1)
        // One entry per day from firstDay through firstDay plus two years, both ends included: two
        // years without a leap day are 730 days apart, giving 731 entries, indices 0 to 730.
        val days = (0..ChronoUnit.DAYS.between(firstDay, firstDay.plusYears(2)).toInt()).map { firstDay.plusDays(it.toLong()) }
        var editingStart = editStart

        picker.dateNpScheduleTimePicker.apply {
            minValue = 0
            maxValue = days.lastIndex
            displayedValues = days.map { it.format(DateTimeFormatter.ofPattern("EEE, MMM d", locale)) }.toTypedArray()
        }
        picker.hourNpScheduleTimePicker.apply { minValue = 0; maxValue = 23 }
        picker.minuteNpScheduleTimePicker.apply { minValue = 0; maxValue = 59 }
        picker.allDaySwitchScheduleTimePicker.isChecked = detail.allDay

        fun showValues() {
            val value = if (editingStart) start else end
            // A value outside the two-year window is shown at the nearest end of the date wheel,
            // index 0 or the last index.
            picker.dateNpScheduleTimePicker.value = ChronoUnit.DAYS.between(firstDay, value.toLocalDate()).toInt().coerceIn(0, days.lastIndex)
            picker.hourNpScheduleTimePicker.value = value.hour
            picker.minuteNpScheduleTimePicker.value = value.minute
            picker.startDateTvScheduleTimePicker.text = start.format(DateTimeFormatter.ofPattern("MMM d", locale))
            picker.startTimeTvScheduleTimePicker.text = start.format(DateTimeFormatter.ofPattern("HH:mm", locale))
            picker.startWeekdayTvScheduleTimePicker.text = start.format(DateTimeFormatter.ofPattern("EEE", locale))
            picker.endDateTvScheduleTimePicker.text = end.format(DateTimeFormatter.ofPattern("MMM d", locale))
            picker.endTimeTvScheduleTimePicker.text = end.format(DateTimeFormatter.ofPattern("HH:mm", locale))
            picker.endWeekdayTvScheduleTimePicker.text = end.format(DateTimeFormatter.ofPattern("EEE", locale))
        }

        fun readValue() {
            // All three wheels are read on every change, so turning the hour alone keeps the
            // picked date and minute.
            val picked = days[picker.dateNpScheduleTimePicker.value]
                .atTime(picker.hourNpScheduleTimePicker.value, picker.minuteNpScheduleTimePicker.value)
                .atZone(ZoneId.systemDefault())
            if (editingStart) {
                start = picked
                // Only a start moved past the end drags the end; moving the start earlier leaves
                // the end where it was and lengthens the event.
                if (end.isBefore(start)) end = start.plus(length)
            } else {
                // An end picked before the start is held at the start, giving a zero-length event
                // rather than a negative one.
                end = if (picked.isBefore(start)) start else picked
            }
            showValues()
        }

        picker.dateNpScheduleTimePicker.setOnValueChangedListener { _, _, _ -> readValue() }
        picker.hourNpScheduleTimePicker.setOnValueChangedListener { _, _, _ -> readValue() }
        picker.minuteNpScheduleTimePicker.setOnValueChangedListener { _, _, _ -> readValue() }
        // Switching between start and end only changes which value the wheels show; both keep
        // their edits.
        picker.startColumnLlScheduleTimePicker.setOnClickListener { editingStart = true; showValues() }
        picker.endColumnLlScheduleTimePicker.setOnClickListener { editingStart = false; showValues() }
        picker.closeIvScheduleTimePicker.setOnClickListener { dialog.dismiss() }
        picker.saveTvScheduleTimePicker.setOnClickListener {
            val allDay = picker.allDaySwitchScheduleTimePicker.isChecked
            // Start, end and all-day go in one edit, so onDetailsDrafted fires once for the whole
            // pick.
            edit { copy(start = start.toEpochSecond(), end = end.toEpochSecond(), allDay = allDay) }
            // The form's own switch is then synced under filling, since its listener would
            // otherwise issue a second edit.
            filling = true
            binding.allDaySwitchScheduleEditor.isChecked = allDay
            filling = false
            dialog.dismiss()
        }
        // The wheels open on the side that was tapped in the form.
        showValues()
        dialog.show()
    }

    /** No repeat, daily, weekly, monthly, yearly, or every n days/weeks/months/years (custom). */
    private fun showRepeatPicker() {
        val detail = draft?.detail ?: return
        val picker = LayoutDialogScheduleRepeatPickerBinding.inflate(LayoutInflater.from(context))
        val dialog = BottomSheetDialog(context).apply { setContentView(picker.root) }
        val units = listOf("DAILY", "WEEKLY", "MONTHLY", "YEARLY")
        val current = RepeatRule.parse(detail.rrule)
        // choice is -1 (NONE), 0 to 3 as an index into units, or 4 (CUSTOM). Any interval above 1
        // opens as custom; a FREQ outside units, such as HOURLY, gets -1 from indexOf and so opens
        // as no repeat.
        var choice = when {
            current == null -> NONE
            current.interval > 1 -> CUSTOM
            else -> units.indexOf(current.freq)
        }
        picker.everyNpScheduleRepeatPicker.visibility = View.GONE
        picker.intervalNpScheduleRepeatPicker.apply {
            minValue = 1
            maxValue = 99
            value = current?.interval ?: 1
        }
        picker.unitNpScheduleRepeatPicker.apply {
            minValue = 0
            maxValue = units.lastIndex
            displayedValues = arrayOf("day", "week", "month", "year")
            // Without a rule, or with a FREQ not in units, the custom unit wheel starts on day.
            value = units.indexOf(current?.freq).coerceAtLeast(0)
        }
        val checks = listOf(
            picker.repeatOptDailyCheckIvScheduleRepeatPicker, picker.repeatOptWeeklyCheckIvScheduleRepeatPicker,
            picker.repeatOptMonthlyCheckIvScheduleRepeatPicker, picker.repeatOptYearlyCheckIvScheduleRepeatPicker,
        )
        fun showChoice() {
            picker.repeatOptDoesNotCheckIvScheduleRepeatPicker.isVisible = choice == NONE
            checks.forEachIndexed { index, check -> check.isVisible = choice == index }
            picker.repeatOptCustomCheckIvScheduleRepeatPicker.isVisible = choice == CUSTOM
            picker.customPickerLlScheduleRepeatPicker.isVisible = choice == CUSTOM
        }
        picker.repeatOptDoesNotLlScheduleRepeatPicker.setOnClickListener { choice = NONE; showChoice() }
        picker.repeatOptDailyLlScheduleRepeatPicker.setOnClickListener { choice = 0; showChoice() }
        picker.repeatOptWeeklyLlScheduleRepeatPicker.setOnClickListener { choice = 1; showChoice() }
        picker.repeatOptMonthlyLlScheduleRepeatPicker.setOnClickListener { choice = 2; showChoice() }
        picker.repeatOptYearlyLlScheduleRepeatPicker.setOnClickListener { choice = 3; showChoice() }
        picker.repeatOptCustomLlScheduleRepeatPicker.setOnClickListener { choice = CUSTOM; showChoice() }
        picker.closeIvScheduleRepeatPicker.setOnClickListener { dialog.dismiss() }
        picker.saveTvScheduleRepeatPicker.setOnClickListener {
            val rule = when (choice) {
                NONE -> null
                // A custom rule with interval 1 comes out as plain FREQ=..., so reopening shows it
                // as the single matching option, not as custom.
                CUSTOM -> RepeatRule(units[picker.unitNpScheduleRepeatPicker.value], picker.intervalNpScheduleRepeatPicker.value).toString()
                else -> RepeatRule(units[choice], 1).toString()
            }
            // When the new rule parses equal to the stored one, the stored string is kept so parts
            // this picker does not edit survive: a stored FREQ=WEEKLY;BYDAY=MO with Weekly picked
            // again stays as it was. The edit runs even then, so onDetailsDrafted fires.
            edit { copy(rrule = if (rule != null && RepeatRule.parse(rule) == current) detail.rrule else rule) }
            dialog.dismiss()
        }
        showChoice()
        dialog.show()
    }

    private fun showReminderPicker() {
        val detail = draft?.detail ?: return
        // Reminders need a FragmentActivity to host the dialog; in any other context the row does
        // nothing.
        val activity = context as? FragmentActivity ?: return
        ScheduleReminderDialogFragment.newInstance(ArrayList(detail.reminderMinutes)).apply {
            // The chosen minutes are stored in ascending order, whatever order the dialog returns
            // them in.
            setSaveListener { minutes -> edit { copy(reminderMinutes = minutes.sorted()) } }
        }.show(activity.supportFragmentManager, "schedule_reminder_picker")
    }

    /** The FREQ and INTERVAL of an RRULE; other parts are not edited here. */
    data class RepeatRule(val freq: String, val interval: Int) {
        /**
         * Interval 1 is written without INTERVAL: RepeatRule("DAILY", 1) becomes FREQ=DAILY and
         * RepeatRule("DAILY", 3) becomes FREQ=DAILY;INTERVAL=3.
         */
        override fun toString() = if (interval > 1) "FREQ=$freq;INTERVAL=$interval" else "FREQ=$freq"

        companion object {
            fun parse(rrule: String?): RepeatRule? {
                if (rrule.isNullOrBlank()) return null
                // Keys and values are upper-cased and an optional RRULE: prefix is dropped; a part
                // without '=' maps the whole part to itself, and a repeated key keeps its last
                // value.
                val parts = rrule.removePrefix("RRULE:").split(';').associate {
                    it.substringBefore('=').uppercase() to it.substringAfter('=').uppercase()
                }
                val freq = parts["FREQ"] ?: return null
                // A missing, unreadable or non-positive INTERVAL counts as 1: INTERVAL=0 and
                // INTERVAL=x both parse to interval 1.
                return RepeatRule(freq, parts["INTERVAL"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1)
            }
        }
    }

    private companion object {
        /**
         * NONE equals indexOf's not-found result, and CUSTOM sits right after the four unit
         * indices 0 to 3, so choice can hold a unit index directly.
         */
        const val NONE = -1
        const val CUSTOM = 4
    }
}
