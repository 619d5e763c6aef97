/*
 * Lays out one month as a grid of days: inDays days from the previous month come first and outDays
 * days from the next month come last. Each cell index becomes a dated CalendarDay, tagged by which
 * of the three months it falls in. The constructor first derives the grid's start date and the
 * neighbouring months, then builds the rows of days into monthGrid through getDay. Equality and
 * hashing use only the month and the two padding counts, since every other field is derived from
 * them.
 */
package app.calendar;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ll.Intrinsics;

import og.CalendarDay;
import og.CalendarMonth;
import og.DayPosition;
import og.YearMonthUtils;

import rl.RangesKt;

import app.util3.CollectionsKt;
import app.util3.s_2;

public final class MonthData {
  public final YearMonth yearMonth;
  public final int inDays;
  public final int outDays;
  public final int totalDays;
  public final CalendarMonth monthGrid;
  public final LocalDate gridStart;
  public final List weeks;
  public final YearMonth previousMonth;
  public final YearMonth nextMonth;

  public MonthData(YearMonth yearMonth, int i, int i2) {
    Intrinsics.e(yearMonth, "month");
    this.yearMonth = yearMonth;
    this.inDays = i;
    this.outDays = i2;
    // For a 30-day month with 2 in-days and 3 out-days, this gives 30 + 2 + 3 = 35 cells.
    this.totalDays = yearMonth.lengthOfMonth() + i + i2;
    this.gridStart = YearMonthUtils.atStartOfMonth(yearMonth).minusDays(i);
    this.weeks = CollectionsKt.W(RangesKt.o(0, this.totalDays), 7);
    // These fields and gridStart must be set before the loop below, because getDay reads them.
    this.previousMonth = YearMonthUtils.previousMonth(this.yearMonth);
    this.nextMonth = YearMonthUtils.nextMonth(this.yearMonth);
    List<List<Number>> list = this.weeks;
    Collection arrayList = new ArrayList(s_2.w(list, 10));
    for (List<Number> list2 : list) {
      Collection arrayList2 = new ArrayList(s_2.w(list2, 10));
      for (Number number : list2) {
        arrayList2.add(getDay(number.intValue()));
      }
      arrayList.add(arrayList2);
    }
    this.monthGrid = new CalendarMonth(this.yearMonth, (List) arrayList);
  }

  public final CalendarMonth getMonthGrid() {
    return this.monthGrid;
  }

  public final CalendarDay getDay(int i) {
    // Index 0 is gridStart, the first in-day. With 2 in-days, index 2 is the first day of the
    // month itself.
    LocalDate plusDays = this.gridStart.plusDays(i);
    Intrinsics.b(plusDays);
    YearMonth dateMonth = YearMonthUtils.getYearMonth(plusDays);
    DayPosition type;
    if (Intrinsics.a(dateMonth, this.yearMonth)) {
      type = DayPosition.MonthDate;
    } else if (Intrinsics.a(dateMonth, this.previousMonth)) {
      type = DayPosition.InDate;
    } else if (Intrinsics.a(dateMonth, this.nextMonth)) {
      type = DayPosition.OutDate;
    } else {
      // Reached when the padding goes beyond the adjacent months, for example when there are more
      // in-days than the previous month has days.
      throw new IllegalArgumentException("Invalid date: " + plusDays + " in month: " + this.yearMonth);
    }
    return new CalendarDay(plusDays, type);
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof MonthData)) {
      return false;
    }
    MonthData monthData = (MonthData) obj;
    if (!Intrinsics.a(this.yearMonth, monthData.yearMonth) || this.inDays != monthData.inDays || this.outDays != monthData.outDays) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    return (((this.yearMonth.hashCode() * 31) + Integer.hashCode(this.inDays)) * 31) + Integer.hashCode(this.outDays);
  }

  public String toString() {
    return "MonthData(month=" + this.yearMonth + ", inDays=" + this.inDays + ", outDays=" + this.outDays + ")";
  }
}
