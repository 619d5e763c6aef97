package com.bridevan.ospark.ui.calendar;

import com.bridevan.ospark.R;

/** Strings of the schedule detail and editor screens. Each field holds the value of the generated R. */
public final class UiResourceIds {
    public static int calendarDetailTitle = R.string.calendar_detail_title;
    public static int calendarEditTitle = R.string.calendar_edit_title;
    public static int calendarSave = R.string.calendar_save;
    public static int calendarSaving = R.string.calendar_saving;

    private UiResourceIds() {
    }
}
