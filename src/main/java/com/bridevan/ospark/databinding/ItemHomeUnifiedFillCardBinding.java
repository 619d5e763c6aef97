/*
 * Wraps the unified fill card layout's BlurEffectView root and five required child views: a
 * YSNetImageView, a FrameLayout, an ImageFilterView and two text views. inflate builds the tree
 * from the layout and passes it to bind. bind resolves each child by id, and the first failed
 * lookup ends the search with an exception naming that id. When all lookups succeed, the results
 * go to the private constructor, so every public field holds a live, non-null view.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import cn.framework.common.imageloader.YSNetImageView;

import com.bridevan.ospark.ui.home.selronia.BlurEffectView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemHomeUnifiedFillCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to BlurEffectView before it is stored.
   */
  @NonNull
  private final BlurEffectView rootView;

  /**
   * The only field typed with the YSNetImageView class from the image loader library. A view under
   * this id of any other class makes the cast in bind throw ClassCastException.
   */
  @NonNull
  public final YSNetImageView unifiedFillEndIconImgHomeHeaderItem;

  @NonNull
  public final FrameLayout unifiedFillIconFlHomeHeaderItem;

  @NonNull
  public final ImageFilterView unifiedFillIconImgHomeHeaderItem;

  @NonNull
  public final AppCompatTextView unifiedFillSubtitleTvHomeHeaderItem;

  @NonNull
  public final AppCompatTextView unifiedFillTitleTvHomeHeaderItem;

  /**
   * Only bind calls this, after every lookup has succeeded; nothing is checked again here.
   */
  private ItemHomeUnifiedFillCardBinding(@NonNull BlurEffectView rootView,
      @NonNull YSNetImageView unifiedFillEndIconImgHomeHeaderItem,
      @NonNull FrameLayout unifiedFillIconFlHomeHeaderItem,
      @NonNull ImageFilterView unifiedFillIconImgHomeHeaderItem,
      @NonNull AppCompatTextView unifiedFillSubtitleTvHomeHeaderItem,
      @NonNull AppCompatTextView unifiedFillTitleTvHomeHeaderItem) {
    this.rootView = rootView;
    this.unifiedFillEndIconImgHomeHeaderItem = unifiedFillEndIconImgHomeHeaderItem;
    this.unifiedFillIconFlHomeHeaderItem = unifiedFillIconFlHomeHeaderItem;
    this.unifiedFillIconImgHomeHeaderItem = unifiedFillIconImgHomeHeaderItem;
    this.unifiedFillSubtitleTvHomeHeaderItem = unifiedFillSubtitleTvHomeHeaderItem;
    this.unifiedFillTitleTvHomeHeaderItem = unifiedFillTitleTvHomeHeaderItem;
  }

  @Override
  @NonNull
  public BlurEffectView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeUnifiedFillCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes get no LayoutParams and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeUnifiedFillCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to choose LayoutParams. The view is added to it, if at all, by the
    // addView call below, so inflate never attaches twice.
    View root = inflater.inflate(LayoutIds.itemHomeUnifiedFillCard, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after an attach, the root stays in parent.
    return bind(root);
  }

  @NonNull
  public static ItemHomeUnifiedFillCardBinding bind(@NonNull View rootView) {
    // Kept outside the block so that its value survives the break and can be reported.
    int id;
    missingId: {
      // The search order is the end icon, the icon frame, the icon image, the subtitle and the
      // title. Example: with the frame present and the icon image absent, id holds the icon
      // image's id when the block exits.
      id = ResourceIds.unifiedFillEndIconImgHomeHeaderItem;
      // Each cast is checked only on a found view, so a wrong class throws ClassCastException
      // rather than the missing-view exception.
      YSNetImageView unifiedFillEndIconImgHomeHeaderItem = (YSNetImageView) ViewBindings.findChildViewById(rootView, id);
      if (unifiedFillEndIconImgHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.unifiedFillIconFlHomeHeaderItem;
      FrameLayout unifiedFillIconFlHomeHeaderItem = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (unifiedFillIconFlHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.unifiedFillIconImgHomeHeaderItem;
      ImageFilterView unifiedFillIconImgHomeHeaderItem = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (unifiedFillIconImgHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.unifiedFillSubtitleTvHomeHeaderItem;
      AppCompatTextView unifiedFillSubtitleTvHomeHeaderItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (unifiedFillSubtitleTvHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.unifiedFillTitleTvHomeHeaderItem;
      AppCompatTextView unifiedFillTitleTvHomeHeaderItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (unifiedFillTitleTvHomeHeaderItem == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind is given a view whose root is not a
      // BlurEffectView.
      return new ItemHomeUnifiedFillCardBinding((BlurEffectView) rootView,
          unifiedFillEndIconImgHomeHeaderItem, unifiedFillIconFlHomeHeaderItem,
          unifiedFillIconImgHomeHeaderItem, unifiedFillSubtitleTvHomeHeaderItem,
          unifiedFillTitleTvHomeHeaderItem);
    }
    // Resolves the id to its full resource name; an id unknown to the resources makes this throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
