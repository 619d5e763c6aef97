package com.bridevan.ospark.ui.calendar

import com.bridevan.ospark.common.bean.CalendarDetailData

/** What a calendar editor tells its host sheet about itself, and the event it is drafting. */
interface CalendarServiceBridge {
    fun providesCalendarControls(): Boolean
    fun usesCalendarDatePicker(): Boolean
    fun allowsBottomSheetDragClose(): Boolean
    fun usesNavBarInset(): Boolean
    fun supportsKeyboardOffset(): Boolean
    fun getScheduleDraft(): CalendarDetailData
}
