/*
 * Wraps the schedule card item layout, whose root is a BlurEffectView, and exposes six required
 * children typed as AppCompatTextView, YSImageView and LinearLayout. inflate produces the view
 * tree and passes its root to bind. bind resolves each id in order and throws a
 * NullPointerException naming the first absent one; otherwise it constructs the binding with all
 * six references.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.framework.common.imageloader.YSImageView;

import com.bridevan.ospark.ui.home.selronia.BlurEffectView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeScheduleCardItemBinding implements ViewBinding {
  /**
   * Typed as BlurEffectView, and getRoot returns it with that type, so callers need no cast to
   * reach its own methods.
   */
  @NonNull
  private final BlurEffectView rootView;

  @NonNull
  public final AppCompatTextView noDataDesTvHomeHeaderItem;

  @NonNull
  public final AppCompatTextView noDataTitleTvHomeHeaderItem;

  @NonNull
  public final AppCompatTextView scheduleBadgeTvHomeHeaderItem;

  /**
   * Declared as YSImageView; the view in the layout under this id must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final YSImageView scheduleIconImgHomeHeaderItem;

  @NonNull
  public final LinearLayout scheduleInfoLlHomeHeaderItem;

  @NonNull
  public final AppCompatTextView scheduleTitleTvHomeHeaderItem;

  private ItemHomeScheduleCardItemBinding(@NonNull BlurEffectView rootView,
      @NonNull AppCompatTextView noDataDesTvHomeHeaderItem,
      @NonNull AppCompatTextView noDataTitleTvHomeHeaderItem,
      @NonNull AppCompatTextView scheduleBadgeTvHomeHeaderItem,
      @NonNull YSImageView scheduleIconImgHomeHeaderItem,
      @NonNull LinearLayout scheduleInfoLlHomeHeaderItem,
      @NonNull AppCompatTextView scheduleTitleTvHomeHeaderItem) {
    this.rootView = rootView;
    this.noDataDesTvHomeHeaderItem = noDataDesTvHomeHeaderItem;
    this.noDataTitleTvHomeHeaderItem = noDataTitleTvHomeHeaderItem;
    this.scheduleBadgeTvHomeHeaderItem = scheduleBadgeTvHomeHeaderItem;
    this.scheduleIconImgHomeHeaderItem = scheduleIconImgHomeHeaderItem;
    this.scheduleInfoLlHomeHeaderItem = scheduleInfoLlHomeHeaderItem;
    this.scheduleTitleTvHomeHeaderItem = scheduleTitleTvHomeHeaderItem;
  }

  @Override
  @NonNull
  public BlurEffectView getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent and no container layout params.
   */
  @NonNull
  public static ItemHomeScheduleCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeScheduleCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps root as the item's own view; with true the inflater would return parent,
    // which bind would then search and cast.
    View root = inflater.inflate(LayoutIds.itemHomeScheduleCardItemLayout, parent, false);
    // parent must be non-null when this flag is true. addView runs before the children are
    // verified, so a failing bind leaves the view already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeScheduleCardItemBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; id holds the one reported when a view is missing.
    int id;
    missingId: {
      id = ResourceIds.noDataDesTvHomeHeaderItemId;
      AppCompatTextView noDataDesTvHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (noDataDesTvHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.noDataTitleTvHomeHeaderItemId;
      AppCompatTextView noDataTitleTvHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (noDataTitleTvHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.scheduleBadgeTvHomeHeaderItemId;
      AppCompatTextView scheduleBadgeTvHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBadgeTvHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.scheduleIconImgHomeHeaderItemId;
      // The generic lookup result is cast to YSImageView on assignment, so a view of an unrelated
      // class under this id throws ClassCastException instead of reaching the null check.
      YSImageView scheduleIconImgHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (scheduleIconImgHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.scheduleInfoLlHomeHeaderItemId;
      LinearLayout scheduleInfoLlHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (scheduleInfoLlHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.scheduleTitleTvHomeHeaderItemId;
      AppCompatTextView scheduleTitleTvHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitleTvHomeHeaderItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a BlurEffectView; all six children
      // are known non-null here.
      return new ItemHomeScheduleCardItemBinding((BlurEffectView) rootView,
          noDataDesTvHomeHeaderItem, noDataTitleTvHomeHeaderItem, scheduleBadgeTvHomeHeaderItem,
          scheduleIconImgHomeHeaderItem, scheduleInfoLlHomeHeaderItem, scheduleTitleTvHomeHeaderItem);
    }
    // Example: when only scheduleTitleTvHomeHeaderItemId is absent, the five earlier lookups
    // succeed, id holds that last id, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
