/*
 * Precondition check for ranges: it passes when end equals or follows start, and throws
 * IllegalStateException naming both bounds when end comes first.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;

public abstract class RangeUtilsKt {
  public static final void checkRange(Comparable comparable, Comparable comparable2) {
    Intrinsics.checkNotNullParameter(comparable, "start");
    Intrinsics.checkNotNullParameter(comparable2, "end");
    if (comparable2.compareTo(comparable) < 0) {
      throw new IllegalStateException(("start: " + comparable + " is greater than end: " + comparable2).toString());
    }
  }
}
