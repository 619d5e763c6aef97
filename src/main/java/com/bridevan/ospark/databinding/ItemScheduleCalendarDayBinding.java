/*
 * Wraps one calendar-day cell rooted in a FrameLayout. It exposes two LinearLayouts, a TextView
 * and three plain views named as dots. inflate builds the cell and then calls bind. bind resolves
 * the six children by id in a fixed order, returning a binding only when all are found; otherwise
 * it throws, naming the first id that was absent.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemScheduleCalendarDayBinding implements ViewBinding {
  /**
   * getRoot returns this; bind obtains it by casting the passed view, so the cell layout must have
   * a FrameLayout root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dayLlContainerSchedule;

  @NonNull
  public final TextView dayTextSchedule;

  @NonNull
  public final LinearLayout dotContainerSchedule;

  @NonNull
  public final View dotOneViewSchedule;

  @NonNull
  public final View dotThreeViewSchedule;

  @NonNull
  public final View dotTwoViewSchedule;

  /**
   * The dot views arrive in the order One, Three, Two, matching the lookup order in bind. All
   * three are plain View, so a mix-up compiles silently.
   */
  private ItemScheduleCalendarDayBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dayLlContainerSchedule, @NonNull TextView dayTextSchedule,
      @NonNull LinearLayout dotContainerSchedule, @NonNull View dotOneViewSchedule,
      @NonNull View dotThreeViewSchedule, @NonNull View dotTwoViewSchedule) {
    this.rootView = rootView;
    this.dayLlContainerSchedule = dayLlContainerSchedule;
    this.dayTextSchedule = dayTextSchedule;
    this.dotContainerSchedule = dotContainerSchedule;
    this.dotOneViewSchedule = dotOneViewSchedule;
    this.dotThreeViewSchedule = dotThreeViewSchedule;
    this.dotTwoViewSchedule = dotTwoViewSchedule;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemScheduleCalendarDayBinding} from a {@link LayoutInflater}
   */
  @NonNull
  public static ItemScheduleCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must attach the root and supply layout params itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ItemScheduleCalendarDayBinding} from a {@link LayoutInflater}
   *
   * @param attachToParent If true, the inflated view is attached to the parent {@link ViewGroup}
   */
  @NonNull
  public static ItemScheduleCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root is returned for bind, with layout params taken from
    // parent when one is given.
    View root = inflater.inflate(LayoutIds.itemScheduleCalendarDay, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link ItemScheduleCalendarDayBinding} from a {@link View}
   */
  @NonNull
  public static ItemScheduleCalendarDayBinding bind(@NonNull View view) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so only one missing id is ever
      // reported per call.
      id = ResourceIds.dayLlContainerSchedule;
      LinearLayout dayLlContainerSchedule = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (dayLlContainerSchedule == null) {
        break missingId;
      }

      id = ResourceIds.dayTextSchedule;
      TextView dayTextSchedule = (TextView) ViewBindings.findChildViewById(view, id);
      if (dayTextSchedule == null) {
        break missingId;
      }

      id = ResourceIds.dotContainerSchedule;
      LinearLayout dotContainerSchedule = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (dotContainerSchedule == null) {
        break missingId;
      }

      id = ResourceIds.dotOneViewSchedule;
      // The dot views are held as plain View, so no cast is applied and any widget type with these
      // ids is accepted.
      View dotOneViewSchedule = ViewBindings.findChildViewById(view, id);
      if (dotOneViewSchedule == null) {
        break missingId;
      }

      // The third dot is looked up before the second. If both are missing, the message names
      // dotThreeViewSchedule.
      id = ResourceIds.dotThreeViewSchedule;
      View dotThreeViewSchedule = ViewBindings.findChildViewById(view, id);
      if (dotThreeViewSchedule == null) {
        break missingId;
      }

      id = ResourceIds.dotTwoViewSchedule;
      View dotTwoViewSchedule = ViewBindings.findChildViewById(view, id);
      if (dotTwoViewSchedule == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views.
      return new ItemScheduleCalendarDayBinding((FrameLayout) view, dayLlContainerSchedule,
          dayTextSchedule, dotContainerSchedule, dotOneViewSchedule, dotThreeViewSchedule,
          dotTwoViewSchedule);
    }
    // Converts the failed id to its resource name so the exception shows which child the layout
    // lacks.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
