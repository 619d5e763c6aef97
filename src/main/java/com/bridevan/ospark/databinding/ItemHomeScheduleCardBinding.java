/*
 * Binds the schedule card layout, rooted in a ConstraintLayout, to twelve child references, two of
 * which are themselves bindings. bind looks the ids up in a fixed order. For item1Schedule and
 * item2Schedule it finds the view and then wraps it with ItemHomeScheduleFixedItemBinding.bind, so
 * the card holds two nested bindings rather than raw views. The first id not found ends the search
 * with a NullPointerException naming it. Both inflate overloads create the tree and defer to bind,
 * which is the only caller of the private constructor.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeScheduleCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout connectCalendarLlSchedule;

  /**
   * Declared as plain View, so any view class in the layout with this id is accepted without a
   * cast failure.
   */
  @NonNull
  public final View dividerSchedule;

  @NonNull
  public final AppCompatImageView emptyDataImgSchedule;

  /**
   * A ConstraintLayout Group is a helper, not a container; changing its visibility applies to the
   * views it references in the layout.
   */
  @NonNull
  public final Group emptyGroupSchedule;

  @NonNull
  public final AppCompatTextView emptyTextTvSchedule;

  @NonNull
  public final AppCompatImageView iconImgSchedule;

  /**
   * Holds the binding built from the view under ResourceIds.item1ScheduleId rather than that view
   * itself.
   */
  @NonNull
  public final ItemHomeScheduleFixedItemBinding item1Schedule;

  @NonNull
  public final ItemHomeScheduleFixedItemBinding item2Schedule;

  @NonNull
  public final LinearLayout itemsContainerSchedule;

  @NonNull
  public final AppCompatTextView titleTvSchedule;

  @NonNull
  public final FrameLayout viewMoreContainerSchedule;

  @NonNull
  public final AppCompatTextView viewMoreTvSchedule;

  private ItemHomeScheduleCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout connectCalendarLlSchedule, @NonNull View dividerSchedule,
      @NonNull AppCompatImageView emptyDataImgSchedule, @NonNull Group emptyGroupSchedule,
      @NonNull AppCompatTextView emptyTextTvSchedule, @NonNull AppCompatImageView iconImgSchedule,
      @NonNull ItemHomeScheduleFixedItemBinding item1Schedule,
      @NonNull ItemHomeScheduleFixedItemBinding item2Schedule,
      @NonNull LinearLayout itemsContainerSchedule, @NonNull AppCompatTextView titleTvSchedule,
      @NonNull FrameLayout viewMoreContainerSchedule, @NonNull AppCompatTextView viewMoreTvSchedule) {
    this.rootView = rootView;
    this.connectCalendarLlSchedule = connectCalendarLlSchedule;
    this.dividerSchedule = dividerSchedule;
    this.emptyDataImgSchedule = emptyDataImgSchedule;
    this.emptyGroupSchedule = emptyGroupSchedule;
    this.emptyTextTvSchedule = emptyTextTvSchedule;
    this.iconImgSchedule = iconImgSchedule;
    this.item1Schedule = item1Schedule;
    this.item2Schedule = item2Schedule;
    this.itemsContainerSchedule = itemsContainerSchedule;
    this.titleTvSchedule = titleTvSchedule;
    this.viewMoreContainerSchedule = viewMoreContainerSchedule;
    this.viewMoreTvSchedule = viewMoreTvSchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the card detached and without container layout params.
   */
  @NonNull
  public static ItemHomeScheduleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeScheduleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the card itself. Passing true would make inflate return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(LayoutIds.itemHomeScheduleCardLayout, parent, false);
    // If this is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeScheduleCardBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; id holds the one reported when a view is missing.
    int id;
    missingId: {
      id = ResourceIds.connectCalendarLlScheduleId;
      LinearLayout connectCalendarLlSchedule = ViewBindings.findChildViewById(rootView, id);
      if (connectCalendarLlSchedule == null) {
        break missingId;
      }

      id = ResourceIds.dividerScheduleId;
      View dividerSchedule = ViewBindings.findChildViewById(rootView, id);
      if (dividerSchedule == null) {
        break missingId;
      }

      id = ResourceIds.emptyDataImgScheduleId;
      AppCompatImageView emptyDataImgSchedule = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataImgSchedule == null) {
        break missingId;
      }

      id = ResourceIds.emptyGroupScheduleId;
      Group emptyGroupSchedule = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroupSchedule == null) {
        break missingId;
      }

      id = ResourceIds.emptyTextTvScheduleId;
      AppCompatTextView emptyTextTvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextTvSchedule == null) {
        break missingId;
      }

      id = ResourceIds.iconImgScheduleId;
      AppCompatImageView iconImgSchedule = ViewBindings.findChildViewById(rootView, id);
      if (iconImgSchedule == null) {
        break missingId;
      }

      id = ResourceIds.item1ScheduleId;
      // Found as plain View first and handed to the nested bind only after the null check, so an
      // absent view here is reported by this method with its own id.
      View item1Schedule = ViewBindings.findChildViewById(rootView, id);
      if (item1Schedule == null) {
        break missingId;
      }
      // This nested bind runs before item2Schedule and the later ids are searched; if it throws,
      // none of them are checked.
      ItemHomeScheduleFixedItemBinding binding_item1Schedule = ItemHomeScheduleFixedItemBinding.bind(item1Schedule);

      id = ResourceIds.item2ScheduleId;
      View item2Schedule = ViewBindings.findChildViewById(rootView, id);
      if (item2Schedule == null) {
        break missingId;
      }
      // Same wrapping as for item1Schedule, applied to the view found under item2ScheduleId.
      ItemHomeScheduleFixedItemBinding binding_item2Schedule = ItemHomeScheduleFixedItemBinding.bind(item2Schedule);

      id = ResourceIds.itemsContainerScheduleId;
      LinearLayout itemsContainerSchedule = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainerSchedule == null) {
        break missingId;
      }

      id = ResourceIds.titleTvScheduleId;
      AppCompatTextView titleTvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (titleTvSchedule == null) {
        break missingId;
      }

      id = ResourceIds.viewMoreContainerScheduleId;
      FrameLayout viewMoreContainerSchedule = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreContainerSchedule == null) {
        break missingId;
      }

      id = ResourceIds.viewMoreTvScheduleId;
      AppCompatTextView viewMoreTvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreTvSchedule == null) {
        break missingId;
      }

      // Passes the two nested bindings, not the found item views, in the item1Schedule and
      // item2Schedule slots. The root cast throws ClassCastException unless rootView is a
      // ConstraintLayout.
      return new ItemHomeScheduleCardBinding((ConstraintLayout) rootView, connectCalendarLlSchedule,
          dividerSchedule, emptyDataImgSchedule, emptyGroupSchedule, emptyTextTvSchedule,
          iconImgSchedule, binding_item1Schedule, binding_item2Schedule, itemsContainerSchedule,
          titleTvSchedule, viewMoreContainerSchedule, viewMoreTvSchedule);
    }
    // Example: if the first six lookups succeed and the view for item1ScheduleId is absent, id
    // holds ResourceIds.item1ScheduleId, the nested bind is never called, and the five later ids
    // go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
