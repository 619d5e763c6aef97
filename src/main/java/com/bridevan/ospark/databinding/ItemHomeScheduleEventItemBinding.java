/*
 * Binds the schedule event row layout, rooted in a ConstraintLayout, to five child references:
 * three AppCompatTextView, one LinearLayout and one plain View. Both inflate overloads end in
 * bind. bind looks up each id in order and throws a NullPointerException naming the first one it
 * cannot find, so a returned binding never has a null field.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeScheduleEventItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView endTimeTvScheduleItem;

  @NonNull
  public final AppCompatTextView startTimeTvScheduleItem;

  @NonNull
  public final LinearLayout timeLlScheduleItem;

  @NonNull
  public final View timelineViewScheduleItem;

  @NonNull
  public final AppCompatTextView titleTvScheduleItem;

  private ItemHomeScheduleEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView endTimeTvScheduleItem,
      @NonNull AppCompatTextView startTimeTvScheduleItem,
      @NonNull LinearLayout timeLlScheduleItem, @NonNull View timelineViewScheduleItem,
      @NonNull AppCompatTextView titleTvScheduleItem) {
    this.rootView = rootView;
    this.endTimeTvScheduleItem = endTimeTvScheduleItem;
    this.startTimeTvScheduleItem = startTimeTvScheduleItem;
    this.timeLlScheduleItem = timeLlScheduleItem;
    this.timelineViewScheduleItem = timelineViewScheduleItem;
    this.titleTvScheduleItem = titleTvScheduleItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeScheduleEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is inflated detached and must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeScheduleEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated row, not parent, is what bind receives.
    View root = inflater.inflate(LayoutIds.itemHomeScheduleEventItemLayout, parent, false);
    // Requires a non-null parent when true. The row is added before bind verifies it, so it stays
    // attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeScheduleEventItemBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; id holds the one reported when a view is missing.
    int id;
    missingId: {
      id = ResourceIds.endTimeTvScheduleItemId;
      AppCompatTextView endTimeTvScheduleItem = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTvScheduleItem == null) {
        break missingId;
      }

      id = ResourceIds.startTimeTvScheduleItemId;
      AppCompatTextView startTimeTvScheduleItem = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTvScheduleItem == null) {
        break missingId;
      }

      id = ResourceIds.timeLlScheduleItemId;
      LinearLayout timeLlScheduleItem = ViewBindings.findChildViewById(rootView, id);
      if (timeLlScheduleItem == null) {
        break missingId;
      }

      id = ResourceIds.timelineViewScheduleItemId;
      // Since the target type is View, this lookup fails only when no view beneath the root has
      // the id, never on a class mismatch.
      View timelineViewScheduleItem = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewScheduleItem == null) {
        break missingId;
      }

      id = ResourceIds.titleTvScheduleItemId;
      AppCompatTextView titleTvScheduleItem = ViewBindings.findChildViewById(rootView, id);
      if (titleTvScheduleItem == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise the cast throws ClassCastException after
      // all five lookups have passed.
      return new ItemHomeScheduleEventItemBinding((ConstraintLayout) rootView,
          endTimeTvScheduleItem, startTimeTvScheduleItem, timeLlScheduleItem,
          timelineViewScheduleItem, titleTvScheduleItem);
    }
    // Example: if endTimeTvScheduleItemId is absent, id still holds it from the first step, and
    // none of the four later ids are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
