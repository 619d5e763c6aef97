/*
 * Opens a calendar screen in a bottom sheet and passes an optional date string through the intent
 * to the fragment it builds.
 */
package com.bridevan.ospark.ui.calendar

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.bridevan.ospark.common.base.BottomSheetActivity

class ScheduleCalendarActivity : BottomSheetActivity() {
    override fun getContentFragment(): Fragment {
        // This is null when createIntent left out the extra, so a null or blank date reaches the
        // fragment as null.
        val dateStr = intent.getStringExtra("extra_schedule_calendar_date")
        return ScheduleCalendarFragment.newInstance(dateStr)
    }

    companion object {
        fun createIntent(context: Context, dateStr: String?): Intent {
            return Intent(context, ScheduleCalendarActivity::class.java).apply {
                if (!dateStr.isNullOrBlank()) {
                    putExtra("extra_schedule_calendar_date", dateStr)
                }
            }
        }

        fun start(context: Context, dateStr: String? = null) {
            context.startActivity(createIntent(context, dateStr))
        }
    }
}
