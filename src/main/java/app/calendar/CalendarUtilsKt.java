/*
 * Calendar helpers: the forward distance between two weekdays, and the grid month a day belongs
 * to, which undoes the spill of leading and trailing days into the neighbouring months.
 */
package app.calendar;

import java.time.DayOfWeek;
import java.time.YearMonth;

import ll.Intrinsics;

import og.CalendarDay;
import og.DayPosition;
import og.YearMonthUtils;

import wk.NoWhenBranchMatchedException;

public abstract class CalendarUtilsKt {
  public static final int daysUntilWeekday(DayOfWeek dayOfWeek, DayOfWeek dayOfWeek2) {
    Intrinsics.e(dayOfWeek, "<this>");
    Intrinsics.e(dayOfWeek2, "other");
    // Adding 7 keeps the result in 0..6. For example, SUNDAY to MONDAY gives (0-6+7)%7 = 1, and
    // the same day gives 0.
    return ((dayOfWeek2.ordinal() - dayOfWeek.ordinal()) + 7) % 7;
  }

  public static final YearMonth toYearMonth(CalendarDay calendarDay) {
    Intrinsics.e(calendarDay, "<this>");
    DayPosition type = calendarDay.getPosition();
    switch (type) {
      // An in-date falls in the month before the grid's month, so the grid's month is one month
      // later.
      case InDate:
        return YearMonthUtils.nextMonth(YearMonthUtils.getYearMonth(calendarDay.getDate()));
      case MonthDate:
        return YearMonthUtils.getYearMonth(calendarDay.getDate());
      case OutDate:
        return YearMonthUtils.previousMonth(YearMonthUtils.getYearMonth(calendarDay.getDate()));
      default:
        throw new NoWhenBranchMatchedException();
    }
  }
}
