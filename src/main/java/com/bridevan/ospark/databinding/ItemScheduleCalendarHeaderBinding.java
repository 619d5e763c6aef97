package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;

/**
 * The header's only field is its own root. bind therefore does no child lookups and has no
 * missing-id path.
 */
public final class ItemScheduleCalendarHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout legendLayoutScheduleHeader;

  /**
   * Both arguments are the same object when called from bind.
   */
  private ItemScheduleCalendarHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout legendLayoutScheduleHeader) {
    this.rootView = rootView;
    this.legendLayoutScheduleHeader = legendLayoutScheduleHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemScheduleCalendarHeaderBinding} from a {@link LayoutInflater}
   */
  @NonNull
  public static ItemScheduleCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the header detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ItemScheduleCalendarHeaderBinding} from a {@link LayoutInflater}
   *
   * @param attachToParent If true, the inflated view is attached to the parent {@link ViewGroup}
   */
  @NonNull
  public static ItemScheduleCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with false, and any attaching is done below.
    View root = inflater.inflate(LayoutIds.itemScheduleCalendarHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link ItemScheduleCalendarHeaderBinding} from a {@link View}
   */
  @NonNull
  public static ItemScheduleCalendarHeaderBinding bind(@NonNull View view) {
    // @NonNull is not enforced at runtime, so a null view is rejected explicitly. The message
    // names rootView.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is also the legend layout.
    LinearLayout legendLayoutScheduleHeader = (LinearLayout) view;

    // The cast throws ClassCastException unless the view is a LinearLayout. getRoot and
    // legendLayoutScheduleHeader return the same view.
    return new ItemScheduleCalendarHeaderBinding((LinearLayout) view, legendLayoutScheduleHeader);
  }
}
