/*
 * Wraps the half card layout's BlurEffectView root and five required child views: one image view
 * and four text views. inflate builds the tree and calls bind. bind looks up each child by id in
 * the order of the fields and throws at the first one it cannot find. Otherwise it passes all of
 * them to the private constructor.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bridevan.ospark.ui.home.selronia.BlurEffectView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemHomeTravelHalfCardBinding implements ViewBinding {
  /**
   * Root returned by getRoot; typed as BlurEffectView because bind casts the given view to that
   * type.
   */
  @NonNull
  private final BlurEffectView rootView;

  @NonNull
  public final AppCompatImageView iconImgTravelHalfCardItem;

  @NonNull
  public final AppCompatTextView nameTvTravelHalfCardItem;

  @NonNull
  public final AppCompatTextView planTvTravelHalfCardItem;

  @NonNull
  public final AppCompatTextView syncTvTravelHalfCardItem;

  @NonNull
  public final AppCompatTextView titleTvTravelHalfCardItem;

  /**
   * Reached only from bind, after all five lookups have returned non-null views, so the public
   * fields are never null.
   */
  private ItemHomeTravelHalfCardBinding(@NonNull BlurEffectView rootView,
      @NonNull AppCompatImageView iconImgTravelHalfCardItem,
      @NonNull AppCompatTextView nameTvTravelHalfCardItem,
      @NonNull AppCompatTextView planTvTravelHalfCardItem,
      @NonNull AppCompatTextView syncTvTravelHalfCardItem,
      @NonNull AppCompatTextView titleTvTravelHalfCardItem) {
    this.rootView = rootView;
    this.iconImgTravelHalfCardItem = iconImgTravelHalfCardItem;
    this.nameTvTravelHalfCardItem = nameTvTravelHalfCardItem;
    this.planTvTravelHalfCardItem = planTvTravelHalfCardItem;
    this.syncTvTravelHalfCardItem = syncTvTravelHalfCardItem;
    this.titleTvTravelHalfCardItem = titleTvTravelHalfCardItem;
  }

  @Override
  @NonNull
  public BlurEffectView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTravelHalfCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout_* attributes get no LayoutParams, and the caller
    // must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTravelHalfCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the LayoutParams; attachToParent is false
    // here so that attachment happens only through the addView below.
    View root = inflater.inflate(LayoutIds.itemHomeTravelHalfCard, parent, false);
    // Requires a non-null parent when true; addView appends the root as the last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTravelHalfCardBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, which after a break is the id of the missing view.
    int id;
    missingId: {
      // Lookups run icon, name, plan, sync, title. If the icon and name are found but the plan
      // view is not, the error names the plan view, and the sync and title views are never
      // searched for.
      id = ResourceIds.iconImgTravelHalfCardItem;
      AppCompatImageView iconImgTravelHalfCardItem = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImgTravelHalfCardItem == null) {
        break missingId;
      }

      id = ResourceIds.nameTvTravelHalfCardItem;
      AppCompatTextView nameTvTravelHalfCardItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTvTravelHalfCardItem == null) {
        break missingId;
      }

      id = ResourceIds.planTvTravelHalfCardItem;
      AppCompatTextView planTvTravelHalfCardItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (planTvTravelHalfCardItem == null) {
        break missingId;
      }

      id = ResourceIds.syncTvTravelHalfCardItem;
      AppCompatTextView syncTvTravelHalfCardItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (syncTvTravelHalfCardItem == null) {
        break missingId;
      }

      id = ResourceIds.titleTvTravelHalfCardItem;
      AppCompatTextView titleTvTravelHalfCardItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTvTravelHalfCardItem == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a BlurEffectView.
      return new ItemHomeTravelHalfCardBinding((BlurEffectView) rootView, iconImgTravelHalfCardItem,
          nameTvTravelHalfCardItem, planTvTravelHalfCardItem, syncTvTravelHalfCardItem,
          titleTvTravelHalfCardItem);
    }
    // Resolves the failed id to its resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
