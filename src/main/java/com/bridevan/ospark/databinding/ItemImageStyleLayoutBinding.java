/*
 * Wraps a MaterialCardView root with three required children: a YSNetImageView, a text view and a
 * plain View. inflate builds the tree and calls bind. bind looks the children up by id in field
 * order, throws a NullPointerException naming the first one that is missing, and otherwise builds
 * the binding.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.framework.common.imageloader.YSNetImageView;

import com.google.android.material.card.MaterialCardView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemImageStyleLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to MaterialCardView before storing it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final YSNetImageView iconImgImageStyleItem;

  @NonNull
  public final AppCompatTextView nameTvImageStyleItem;

  /**
   * Typed as plain View, so a view of any class under this id is accepted.
   */
  @NonNull
  public final View previewBtnImageStyleItem;

  /**
   * Only bind calls this, after all three lookups have returned non-null views.
   */
  private ItemImageStyleLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull YSNetImageView iconImgImageStyleItem, @NonNull AppCompatTextView nameTvImageStyleItem,
      @NonNull View previewBtnImageStyleItem) {
    this.rootView = rootView;
    this.iconImgImageStyleItem = iconImgImageStyleItem;
    this.nameTvImageStyleItem = nameTvImageStyleItem;
    this.previewBtnImageStyleItem = previewBtnImageStyleItem;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageStyleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes get no LayoutParams, and the caller must
    // attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.itemImageStyleLayout, parent, false);
    // parent must be non-null when this is true; the root is appended after its existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageStyleLayoutBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id is still available after a break.
    int id;
    missingId: {
      // Order is icon, name, preview. Example: with the icon present and the name view absent, id
      // holds the name view's id, and the preview lookup never runs.
      id = ResourceIds.iconImgImageStyleItem;
      YSNetImageView iconImgImageStyleItem = (YSNetImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImgImageStyleItem == null) {
        break missingId;
      }

      id = ResourceIds.nameTvImageStyleItem;
      AppCompatTextView nameTvImageStyleItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTvImageStyleItem == null) {
        break missingId;
      }

      id = ResourceIds.previewBtnImageStyleItem;
      // No cast, unlike the other lookups, so this one can only fail by returning null.
      View previewBtnImageStyleItem = ViewBindings.findChildViewById(rootView, id);
      if (previewBtnImageStyleItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new ItemImageStyleLayoutBinding((MaterialCardView) rootView, iconImgImageStyleItem,
          nameTvImageStyleItem, previewBtnImageStyleItem);
    }
    // getResourceName turns the id into its full resource name; an unknown id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
