package app.calendar;

import ll.Intrinsics;

public abstract class RangeUtilsKt {
  /**
   * Equal bounds pass. Only an end before start throws IllegalStateException.
   */
  public static final void checkRange(Comparable comparable, Comparable comparable2) {
    Intrinsics.e(comparable, "start");
    Intrinsics.e(comparable2, "end");
    if (comparable2.compareTo(comparable) < 0) {
      throw new IllegalStateException(("start: " + comparable + " is greater than end: " + comparable2).toString());
    }
  }
}
