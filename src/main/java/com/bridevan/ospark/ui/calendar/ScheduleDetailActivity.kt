/*
 * Shows one schedule event by id in a bottom sheet and reports a deletion back to the caller.
 * onCreate and getContentFragment both read the same id extra. finish asks the hosted
 * ScheduleDetailFragment for its deleted id and, if that id is positive, returns it as an extra
 * with RESULT_OK.
 */
package com.bridevan.ospark.ui.calendar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ids.ResourceIds
import com.bridevan.ospark.common.base.BottomSheetActivity

class ScheduleDetailActivity : BottomSheetActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val eventId = intent?.getLongExtra(
            "extra_schedule_event_id",
            0L
        ) ?: 0L
        // A missing or non-positive id closes the screen as soon as super.onCreate has run, and no
        // content fragment is built for it.
        if (eventId <= 0L) {
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Returns null for a non-positive id, which matches the early finish in onCreate.
     */
    override fun getContentFragment(): Fragment? {
        val eventId = intent.getLongExtra(
            "extra_schedule_event_id",
            0L
        )
        return if (eventId > 0L) ScheduleDetailFragment.newInstance(eventId) else null
    }

    override fun finish() {
        // The safe cast gives null when the container holds no fragment or a different one, so no
        // result is set in that case.
        val hostFragment = supportFragmentManager.findFragmentById(ResourceIds.fragmentContainer) as? ScheduleDetailFragment
        val deletedEventId = hostFragment?.getDeletedEventId() ?: 0L
        // Only a positive deleted id sets a result here, so otherwise the caller gets the
        // Activity's default result.
        if (deletedEventId > 0L) {
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra("extra_deleted_schedule_event_id", deletedEventId)
            )
        }
        super.finish()
    }

    companion object {
        fun createIntent(context: Context, eventId: Long): Intent {
            return Intent(context, ScheduleDetailActivity::class.java).apply {
                putExtra("extra_schedule_event_id", eventId)
            }
        }

        fun start(context: Context, eventId: Long) {
            context.startActivity(createIntent(context, eventId))
        }
    }
}
