/*
 * Wraps a ConstraintLayout root with three required children: a YSNetImageView and two text views.
 * inflate builds the tree and passes it to bind. bind looks the children up by id in field order
 * and throws a NullPointerException naming the first one it cannot find. Otherwise it constructs
 * the binding with all of them.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.framework.common.imageloader.YSNetImageView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemImageCasesLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YSNetImageView iconImageCasesItem;

  @NonNull
  public final AppCompatTextView makeTvCasesItem;

  @NonNull
  public final AppCompatTextView nameTvCasesItem;

  /**
   * Reached only after all three lookups succeed, so the public fields are never null.
   */
  private ItemImageCasesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull YSNetImageView iconImageCasesItem, @NonNull AppCompatTextView makeTvCasesItem,
      @NonNull AppCompatTextView nameTvCasesItem) {
    this.rootView = rootView;
    this.iconImageCasesItem = iconImageCasesItem;
    this.makeTvCasesItem = makeTvCasesItem;
    this.nameTvCasesItem = nameTvCasesItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageCasesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_* attributes are not turned into LayoutParams, and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageCasesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.itemImageCasesLayout, parent, false);
    // parent must be non-null when this is true; addView places the root after the existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageCasesLayoutBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its value is still readable after a break.
    int id;
    missingId: {
      // Order is icon, then make, then name. If only the name view is missing, the first two
      // lookups pass and id ends up as the name view's id for the message.
      id = ResourceIds.iconImageCasesItem;
      YSNetImageView iconImageCasesItem = (YSNetImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImageCasesItem == null) {
        break missingId;
      }

      id = ResourceIds.makeTvCasesItem;
      AppCompatTextView makeTvCasesItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (makeTvCasesItem == null) {
        break missingId;
      }

      id = ResourceIds.nameTvCasesItem;
      AppCompatTextView nameTvCasesItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTvCasesItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemImageCasesLayoutBinding((ConstraintLayout) rootView, iconImageCasesItem,
          makeTvCasesItem, nameTvCasesItem);
    }
    // The id is resolved to a resource name; an id unknown to the resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
