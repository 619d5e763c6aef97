/*
 * Wraps the travel card layout's root and its nine required child views in one object, so callers
 * reach each view through a final field instead of looking it up by id again. Both inflate
 * overloads build the view tree from the layout and pass it to bind. bind looks up the children in
 * a fixed order and stops at the first one that is not found. When all are found, it hands them
 * and the root to the private constructor. bind also accepts a tree built elsewhere, as long as
 * its root is a BlurEffectView.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.bridevan.ospark.ui.home.selronia.BlurEffectView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemHomeTravelCardItemBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the given view to BlurEffectView before
   * storing it here.
   */
  @NonNull
  private final BlurEffectView rootView;

  /**
   * Each public view field is set once and is never null, because bind throws before construction
   * if any lookup fails.
   */
  @NonNull
  public final AppCompatTextView travelBadgeTvHomeHeaderItem;

  @NonNull
  public final ImageFilterView travelIconImgHomeHeaderItem;

  @NonNull
  public final LinearLayout travelLeftBtnLlHomeHeaderItem;

  @NonNull
  public final AppCompatTextView travelLeftBtnTvHomeHeaderItem;

  @NonNull
  public final AppCompatTextView travelMainTitleTvHomeHeaderItem;

  @NonNull
  public final LinearLayout travelRightBtnLlHomeHeaderItem;

  @NonNull
  public final AppCompatTextView travelRightBtnTvHomeHeaderItem;

  @NonNull
  public final AppCompatTextView travelSubtitleTvHomeHeaderItem;

  @NonNull
  public final AppCompatTextView travelTitleTvHomeHeaderItem;

  /**
   * Private, so only bind creates instances and every argument has already passed its null check;
   * the constructor stores the references unchanged.
   */
  private ItemHomeTravelCardItemBinding(@NonNull BlurEffectView rootView,
      @NonNull AppCompatTextView travelBadgeTvHomeHeaderItem,
      @NonNull ImageFilterView travelIconImgHomeHeaderItem,
      @NonNull LinearLayout travelLeftBtnLlHomeHeaderItem,
      @NonNull AppCompatTextView travelLeftBtnTvHomeHeaderItem,
      @NonNull AppCompatTextView travelMainTitleTvHomeHeaderItem,
      @NonNull LinearLayout travelRightBtnLlHomeHeaderItem,
      @NonNull AppCompatTextView travelRightBtnTvHomeHeaderItem,
      @NonNull AppCompatTextView travelSubtitleTvHomeHeaderItem,
      @NonNull AppCompatTextView travelTitleTvHomeHeaderItem) {
    this.rootView = rootView;
    this.travelBadgeTvHomeHeaderItem = travelBadgeTvHomeHeaderItem;
    this.travelIconImgHomeHeaderItem = travelIconImgHomeHeaderItem;
    this.travelLeftBtnLlHomeHeaderItem = travelLeftBtnLlHomeHeaderItem;
    this.travelLeftBtnTvHomeHeaderItem = travelLeftBtnTvHomeHeaderItem;
    this.travelMainTitleTvHomeHeaderItem = travelMainTitleTvHomeHeaderItem;
    this.travelRightBtnLlHomeHeaderItem = travelRightBtnLlHomeHeaderItem;
    this.travelRightBtnTvHomeHeaderItem = travelRightBtnTvHomeHeaderItem;
    this.travelSubtitleTvHomeHeaderItem = travelSubtitleTvHomeHeaderItem;
    this.travelTitleTvHomeHeaderItem = travelTitleTvHomeHeaderItem;
  }

  @Override
  @NonNull
  public BlurEffectView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTravelCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the layout_* attributes of the root element into
    // LayoutParams, and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTravelCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams that fit the parent's type
    // without adding the view; any attachment happens on the next lines.
    View root = inflater.inflate(LayoutIds.itemHomeTravelCardItem, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it. The
    // view is appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attachment, so if a child is missing the exception is thrown while the
    // root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ItemHomeTravelCardItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    missingId: {
      // Example: if the badge and icon are found but the left button layout is not, the block is
      // left with id set to that layout's id, and the message names it rather than any later
      // missing view.
      id = ResourceIds.travelBadgeTvHomeHeaderItem;
      // A view that has the right id but a different class fails this cast with ClassCastException
      // before the null check is reached.
      AppCompatTextView travelBadgeTvHomeHeaderItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (travelBadgeTvHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.travelIconImgHomeHeaderItem;
      ImageFilterView travelIconImgHomeHeaderItem = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (travelIconImgHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.travelLeftBtnLlHomeHeaderItem;
      LinearLayout travelLeftBtnLlHomeHeaderItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (travelLeftBtnLlHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.travelLeftBtnTvHomeHeaderItem;
      AppCompatTextView travelLeftBtnTvHomeHeaderItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (travelLeftBtnTvHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.travelMainTitleTvHomeHeaderItem;
      AppCompatTextView travelMainTitleTvHomeHeaderItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (travelMainTitleTvHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.travelRightBtnLlHomeHeaderItem;
      LinearLayout travelRightBtnLlHomeHeaderItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (travelRightBtnLlHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.travelRightBtnTvHomeHeaderItem;
      AppCompatTextView travelRightBtnTvHomeHeaderItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (travelRightBtnTvHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.travelSubtitleTvHomeHeaderItem;
      AppCompatTextView travelSubtitleTvHomeHeaderItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (travelSubtitleTvHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.travelTitleTvHomeHeaderItem;
      AppCompatTextView travelTitleTvHomeHeaderItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (travelTitleTvHomeHeaderItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a BlurEffectView, even if all nine
      // children were found.
      return new ItemHomeTravelCardItemBinding((BlurEffectView) rootView, travelBadgeTvHomeHeaderItem,
          travelIconImgHomeHeaderItem, travelLeftBtnLlHomeHeaderItem, travelLeftBtnTvHomeHeaderItem,
          travelMainTitleTvHomeHeaderItem, travelRightBtnLlHomeHeaderItem,
          travelRightBtnTvHomeHeaderItem, travelSubtitleTvHomeHeaderItem,
          travelTitleTvHomeHeaderItem);
    }
    // getResourceName turns the int id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
