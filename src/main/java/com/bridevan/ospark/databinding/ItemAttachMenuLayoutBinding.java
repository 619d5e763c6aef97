/*
 * Binds one attach-menu entry, an icon image and a text label under a ConstraintLayout root.
 * inflate builds the view and passes it to bind, which finds both children by id. bind returns a
 * binding only when both exist and otherwise throws naming the missing one.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAttachMenuLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconIv;

  public final AppCompatTextView tvText;

  public static ItemAttachMenuLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAttachMenuLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent gives the root its layout params. Attachment follows only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_attach_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemAttachMenuLayoutBinding(ConstraintLayout rootView, ImageView iconIv,
      AppCompatTextView tvText) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.tvText = tvText;
  }

  public static ItemAttachMenuLayoutBinding bind(View rootView) {
    int id;
    // If icon_iv is missing, the break fires before tv_text is looked up, so only icon_iv is
    // reported even when both are absent.
    missingId: {
      id = ResourceIds.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = ResourceIds.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the menu item's root to be a ConstraintLayout.
      return new ItemAttachMenuLayoutBinding((ConstraintLayout) rootView, iconIv, tvText);
    }
    // Maps the failing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
