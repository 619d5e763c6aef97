/*
 * Hosts ScheduleEditorBottomSheetFragment in a bottom sheet as tall as the screen, for creating or
 * editing a schedule. getContentFragment translates the extras set by createIntent or
 * createEventIntent into the fragment's own argument keys. A positive event id selects editing by
 * id; otherwise the optional CalendarDetailData is passed. finish always returns RESULT_OK with
 * the current home-refresh flag.
 */
package com.bridevan.ospark.ui.calendar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import app.core.UploadLimits
import com.bridevan.ospark.common.base.BottomSheetActivity
import com.bridevan.ospark.common.bean.CalendarDetailData

/**
 * 日程编辑独立页，承载新建与编辑流程。
 */
class ScheduleEditorActivity : BottomSheetActivity() {

    override fun onPreInit() {
        super.onPreInit()
        // The sheet container is fixed to the display height in pixels, and the content then fills
        // that container.
        val screenHeight = resources.displayMetrics.heightPixels
        binding.sheetContainer.updateLayoutParams {
            height = screenHeight
        }
        binding.sheetContent.updateLayoutParams {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun getContentFragment(): Fragment {
        val args = intent?.extras ?: Bundle()
        // API 33 and later use the typed getParcelable. Older versions use the deprecated untyped
        // call with a safe cast, which gives null when the extra is missing or has another type.
        val detail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(
                "arg_calendar_detail",
                CalendarDetailData::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>("arg_calendar_detail") as? CalendarDetailData
        }
        val eventId = args.getLong("arg_event_id", 0L)
        val createType = args.getInt("arg_create_type", 0)
        // The event id wins over any detail: for example, arg_event_id 12 gives
        // newEventInstance(12, createType), and the detail extra is then ignored.
        return if (eventId > 0L) {
            ScheduleEditorBottomSheetFragment.newEventInstance(eventId, createType)
        } else {
            ScheduleEditorBottomSheetFragment.newInstance(detail, createType)
        }
    }

    override fun usesNavBarInset(): Boolean = true

    /**
     * 返回时把是否需要刷新首页的标记带回。
     */
    override fun finish() {
        // UploadLimits.needHomeRefresh is read at finish time, and RESULT_OK is set on every
        // finish, whether or not anything was saved.
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra("need_home_refresh", UploadLimits.needHomeRefresh)
        )
        super.finish()
    }

    companion object {
        fun createIntent(context: Context, item: CalendarDetailData?, createType: Int): Intent {
            return Intent(context, ScheduleEditorActivity::class.java).apply {
                if (item != null) {
                    putExtra("arg_calendar_detail", item)
                }
                putExtra("arg_create_type", createType)
            }
        }

        /** 按 eventId 打开已有日程的编辑器。 */
        fun createEventIntent(context: Context, eventId: Long, createType: Int): Intent {
            return Intent(context, ScheduleEditorActivity::class.java).apply {
                putExtra("arg_event_id", eventId)
                putExtra("arg_create_type", createType)
            }
        }

        fun start(context: Context, item: CalendarDetailData?, createType: Int) {
            context.startActivity(createIntent(context, item, createType))
        }

        fun startForEvent(context: Context, eventId: Long, createType: Int) {
            context.startActivity(createEventIntent(context, eventId, createType))
        }
    }
}
