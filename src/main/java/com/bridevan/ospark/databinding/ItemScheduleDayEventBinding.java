/*
 * Wraps one schedule event row rooted in a ConstraintLayout. It exposes three LinearLayouts, three
 * AppCompatTextViews and two plain views. inflate produces the row and passes it to bind. bind
 * resolves eight children by id in a fixed order and returns a binding only if every one is
 * present; at the first miss, it throws a NullPointerException carrying that id's resource name.
 * The private constructor is reached only from bind, so every field of an instance is non-null.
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

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemScheduleDayEventBinding implements ViewBinding {
  /**
   * Filled in bind by casting the bound view, which throws ClassCastException if the row's root is
   * not a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardContainerScheduleEvent;

  @NonNull
  public final LinearLayout locationLlScheduleEvent;

  @NonNull
  public final AppCompatTextView locationTvScheduleEvent;

  @NonNull
  public final LinearLayout timeLlScheduleEvent;

  @NonNull
  public final AppCompatTextView timeTvScheduleEvent;

  @NonNull
  public final View timelineDotViewScheduleEvent;

  @NonNull
  public final View timelineLineViewScheduleEvent;

  @NonNull
  public final AppCompatTextView titleTvScheduleEvent;

  /**
   * Nine positional parameters fall into three same-type groups: LinearLayout, AppCompatTextView
   * and View. Reordering within a group compiles but binds the wrong widgets, so the order must
   * match the call in bind.
   */
  private ItemScheduleDayEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardContainerScheduleEvent,
      @NonNull LinearLayout locationLlScheduleEvent,
      @NonNull AppCompatTextView locationTvScheduleEvent,
      @NonNull LinearLayout timeLlScheduleEvent, @NonNull AppCompatTextView timeTvScheduleEvent,
      @NonNull View timelineDotViewScheduleEvent, @NonNull View timelineLineViewScheduleEvent,
      @NonNull AppCompatTextView titleTvScheduleEvent) {
    this.rootView = rootView;
    this.cardContainerScheduleEvent = cardContainerScheduleEvent;
    this.locationLlScheduleEvent = locationLlScheduleEvent;
    this.locationTvScheduleEvent = locationTvScheduleEvent;
    this.timeLlScheduleEvent = timeLlScheduleEvent;
    this.timeTvScheduleEvent = timeTvScheduleEvent;
    this.timelineDotViewScheduleEvent = timelineDotViewScheduleEvent;
    this.timelineLineViewScheduleEvent = timelineLineViewScheduleEvent;
    this.titleTvScheduleEvent = titleTvScheduleEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemScheduleDayEventBinding} from a {@link LayoutInflater}
   */
  @NonNull
  public static ItemScheduleDayEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is not attached and its root params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ItemScheduleDayEventBinding} from a {@link LayoutInflater}
   *
   * @param attachToParent If true, the inflated view is attached to the parent {@link ViewGroup}
   */
  @NonNull
  public static ItemScheduleDayEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row's own root comes back for bind, while parent, if given,
    // still supplies layout params.
    View root = inflater.inflate(LayoutIds.itemScheduleDayEvent, parent, false);
    // Requires parent to be non-null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link ItemScheduleDayEventBinding} from a {@link View}
   */
  @NonNull
  public static ItemScheduleDayEventBinding bind(@NonNull View view) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so when a lookup fails, id holds the failed
      // one for the message after the block.
      id = ResourceIds.cardContainerScheduleEvent;
      LinearLayout cardContainerScheduleEvent = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (cardContainerScheduleEvent == null) {
        break missingId;
      }

      id = ResourceIds.locationLlScheduleEvent;
      LinearLayout locationLlScheduleEvent = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (locationLlScheduleEvent == null) {
        break missingId;
      }

      id = ResourceIds.locationTvScheduleEvent;
      AppCompatTextView locationTvScheduleEvent = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (locationTvScheduleEvent == null) {
        break missingId;
      }

      id = ResourceIds.timeLlScheduleEvent;
      LinearLayout timeLlScheduleEvent = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (timeLlScheduleEvent == null) {
        break missingId;
      }

      id = ResourceIds.timeTvScheduleEvent;
      AppCompatTextView timeTvScheduleEvent = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (timeTvScheduleEvent == null) {
        break missingId;
      }

      id = ResourceIds.timelineDotViewScheduleEvent;
      // The two timeline views are taken as plain View without a cast, so their type in the layout
      // is not checked.
      View timelineDotViewScheduleEvent = ViewBindings.findChildViewById(view, id);
      if (timelineDotViewScheduleEvent == null) {
        break missingId;
      }

      id = ResourceIds.timelineLineViewScheduleEvent;
      View timelineLineViewScheduleEvent = ViewBindings.findChildViewById(view, id);
      if (timelineLineViewScheduleEvent == null) {
        break missingId;
      }

      id = ResourceIds.titleTvScheduleEvent;
      // Last of eight lookups. If only the title is missing, the seven earlier lookups succeed and
      // titleTvScheduleEvent is reported.
      AppCompatTextView titleTvScheduleEvent = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (titleTvScheduleEvent == null) {
        break missingId;
      }

      // All eight lookups have returned non-null views by this point.
      return new ItemScheduleDayEventBinding((ConstraintLayout) view, cardContainerScheduleEvent,
          locationLlScheduleEvent, locationTvScheduleEvent, timeLlScheduleEvent, timeTvScheduleEvent,
          timelineDotViewScheduleEvent, timelineLineViewScheduleEvent, titleTvScheduleEvent);
    }
    // Resolves the integer id to its resource name so the exception message identifies the absent
    // view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
