/*
 * Wraps a LinearLayout root with two required children: an ImageFilterView and a text view.
 * inflate builds the tree from the layout and calls bind. bind finds each child by id, throws at
 * the first one that is missing, and otherwise builds the binding from both.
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

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemImageEditingLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView iconImageEditingItem;

  @NonNull
  public final AppCompatTextView nameImageEditingItem;

  /**
   * Private, so every instance comes from bind with both children found.
   */
  private ItemImageEditingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView iconImageEditingItem,
      @NonNull AppCompatTextView nameImageEditingItem) {
    this.rootView = rootView;
    this.iconImageEditingItem = iconImageEditingItem;
    this.nameImageEditingItem = nameImageEditingItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageEditingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes get no LayoutParams and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageEditingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.itemImageEditingLayout, parent, false);
    // parent must be non-null when this is true; addView appends the root as the last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageEditingLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      // The icon is looked up first. If it is missing, the name view is never searched for, and
      // the message names only the icon.
      id = ResourceIds.iconImageEditingItem;
      // A view with this id but another class throws ClassCastException here.
      ImageFilterView iconImageEditingItem = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (iconImageEditingItem == null) {
        break missingId;
      }

      id = ResourceIds.nameImageEditingItem;
      AppCompatTextView nameImageEditingItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameImageEditingItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemImageEditingLayoutBinding((LinearLayout) rootView, iconImageEditingItem,
          nameImageEditingItem);
    }
    // Resolves the id to its resource name for the message; an unknown id throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
