package app.calendar;

import java.time.DayOfWeek;
import java.time.YearMonth;

import kotlin.jvm.internal.Intrinsics;

import com.kizitonwose.calendar.core.CalendarDay;
import com.kizitonwose.calendar.core.DayPosition;
import com.kizitonwose.calendar.core.ExtensionsKt;

import kotlin.NoWhenBranchMatchedException;

public abstract class CalendarUtilsKt {
  public static final int daysUntilWeekday(DayOfWeek dayOfWeek, DayOfWeek dayOfWeek2) {
    Intrinsics.checkNotNullParameter(dayOfWeek, "<this>");
    Intrinsics.checkNotNullParameter(dayOfWeek2, "other");
    // Days forward from this weekday to other, always 0..6. Adding 7 keeps the difference
    // non-negative before the modulo, e.g. SATURDAY to MONDAY is (0 - 5 + 7) % 7 = 2.
    return ((dayOfWeek2.ordinal() - dayOfWeek.ordinal()) + 7) % 7;
  }

  public static final YearMonth toYearMonth(CalendarDay calendarDay) {
    Intrinsics.checkNotNullParameter(calendarDay, "<this>");
    DayPosition type = calendarDay.getPosition();
    switch (type) {
      // An in-date belongs to the previous month, so the grid it sits in is the month after its
      // date.
      case InDate:
        return ExtensionsKt.nextMonth(ExtensionsKt.getYearMonth(calendarDay.getDate()));
      case MonthDate:
        return ExtensionsKt.getYearMonth(calendarDay.getDate());
      // An out-date is the reverse case: its grid is the month before its date.
      case OutDate:
        return ExtensionsKt.previousMonth(ExtensionsKt.getYearMonth(calendarDay.getDate()));
      default:
        throw new NoWhenBranchMatchedException();
    }
  }
}
