/*
 * Models the state of a paged load as one of three subclasses, each carrying whether the end of
 * pagination was reached. Loading and Idle always pass false, while NotLoading takes the flag and
 * offers shared complete (true) and incomplete (false) instances. Equality is by exact subclass
 * plus flag, so separately built objects of the same kind and flag are equal to the shared ones.
 */
package app.paging;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LoadState {
  public final boolean endOfPaginationReached;

  public final boolean getEndOfPaginationReached() {
    return this.endOfPaginationReached;
  }

  public LoadState(boolean endOfPaginationReached) {
    this.endOfPaginationReached = endOfPaginationReached;
  }

  /**
   * The marker argument is ignored; this overload only forwards to the one-argument constructor.
   */
  public LoadState(boolean endOfPaginationReached, DefaultConstructorMarker marker) {
    this(endOfPaginationReached);
  }

  public static final class Loading extends LoadState {
    public static final Loading instance = new Loading();

    public Loading() {
      super(false, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
      boolean result;
      if (other instanceof Loading) {
        Loading otherLoading = (Loading)other;
        // Loading always holds false, so this compares false with false and any two Loading
        // objects are equal.
        if (this.getEndOfPaginationReached() == otherLoading.getEndOfPaginationReached()) {
          result = true;
          return result;
        }
      }

      result = false;
      return result;
    }

    @Override
    public int hashCode() {
      // Boolean.hashCode gives 1237 for false and 1231 for true, so Loading and Idle share 1237
      // and are told apart only by equals.
      return Boolean.hashCode(this.getEndOfPaginationReached());
    }

    @Override
    public String toString() {
      return "Loading(endOfPaginationReached=" + this.getEndOfPaginationReached() + ')';
    }
  }

  public static final class Idle extends LoadState {
    public static final Idle instance = new Idle();

    public Idle() {
      super(false, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
      boolean result;
      if (other instanceof Idle) {
        Idle otherIdle = (Idle)other;
        if (this.getEndOfPaginationReached() == otherIdle.getEndOfPaginationReached()) {
          result = true;
          return result;
        }
      }

      result = false;
      return result;
    }

    @Override
    public int hashCode() {
      return Boolean.hashCode(this.getEndOfPaginationReached());
    }

    @Override
    public String toString() {
      return "None(endOfPaginationReached=" + this.getEndOfPaginationReached() + ')';
    }
  }

  public static final class NotLoading extends LoadState {
    public static final LoadState.NotLoading.Marker marker = new LoadState.NotLoading.Marker((DefaultConstructorMarker)null);
    /**
     * Shared instances let callers reuse one object per flag value; complete is set in its
     * initializer and incomplete in the static block below.
     */
    public static final LoadState.NotLoading complete = new LoadState.NotLoading(true);
    public static final LoadState.NotLoading incomplete;

    public NotLoading(boolean endOfPaginationReached) {
      super(endOfPaginationReached, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
      boolean result;
      if (other instanceof LoadState.NotLoading) {
        LoadState.NotLoading otherNotLoading = (LoadState.NotLoading)other;
        if (this.getEndOfPaginationReached() == otherNotLoading.getEndOfPaginationReached()) {
          result = true;
          return result;
        }
      }

      result = false;
      return result;
    }

    @Override
    public int hashCode() {
      return Boolean.hashCode(this.getEndOfPaginationReached());
    }

    @Override
    public String toString() {
      return "NotLoading(endOfPaginationReached=" + this.getEndOfPaginationReached() + ')';
    }

    static {
      incomplete = new LoadState.NotLoading(false);
    }

    /**
     * Has no state or behaviour beyond its two constructors.
     */
    public static final class Marker {
      public Marker() {
      }

      public Marker(DefaultConstructorMarker marker) {
        this();
      }
    }
  }




}
