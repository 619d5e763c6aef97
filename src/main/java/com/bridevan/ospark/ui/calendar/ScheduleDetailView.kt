/*
 * Read-only content view for one calendar event, filled by setData from a ScheduleUiModel. The
 * layout's action bar and its edit and delete icons are hidden, so the host supplies those
 * controls. Optional rows collapse when their value is empty.
 */
package com.bridevan.ospark.ui.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.common.DateFormatHelper
import app.ids.AppStrings
import com.bridevan.ospark.databinding.ActivityScheduleDetailBinding

/** The content of the event detail screen: title, date and time, place, notes, repeat rule and reminders. */
class ScheduleDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = ActivityScheduleDetailBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.actionBarView.isGone = true
        binding.editImgScheduleDetail.isGone = true
        binding.delImgScheduleDetail.isGone = true
    }

    fun setShowLoading(show: Boolean) {
        binding.loadingView.isVisible = show
    }

    fun setData(data: ScheduleUiModel) {
        val detail = data.detail
        binding.titleTvScheduleDetail.text = detail.title
        binding.dateTvScheduleDetail.text = DateFormatHelper.formatDateLabel(detail.start)
        // An all-day event shows the all-day label instead of a start-to-end time range.
        binding.timeTvScheduleDetail.text =
            if (detail.allDay) context.getString(AppStrings.allDay) else DateFormatHelper.formatTimeRange(detail.start, detail.end)
        // Place, notes and reminders hide their whole row when empty, so blank values leave no
        // gap; setData never hides the repeat row, and an empty rule is formatted like any other.
        binding.locationRowLlScheduleDetail.isGone = detail.location.isNullOrBlank()
        binding.locationTvScheduleDetail.text = detail.location
        binding.descriptionRowLlScheduleDetail.isGone = detail.description.isNullOrBlank()
        binding.descriptionTvScheduleDetail.text = detail.description
        binding.repeatTvScheduleDetail.text = DateFormatHelper.formatRecurrenceRule(detail.rrule.orEmpty())
        binding.reminderRowLlScheduleDetail.isGone = detail.reminderMinutes.isEmpty()
        binding.reminderTvScheduleDetail.text = DateFormatHelper.formatReminders(detail.reminderMinutes)
    }
}

/** ScheduleDetailFragment reaches its content view as detailContent[0]. */
internal fun View.setShowLoading(show: Boolean) = (this as ScheduleDetailView).setShowLoading(show)

/**
 * Like setShowLoading, this is a cast: calling either on a view that is not a ScheduleDetailView
 * throws ClassCastException.
 */
internal fun View.setData(data: ScheduleUiModel) = (this as ScheduleDetailView).setData(data)
