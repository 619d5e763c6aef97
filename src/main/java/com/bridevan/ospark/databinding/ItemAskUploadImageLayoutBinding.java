/*
 * Binds an image-upload item row: a delete icon, a network-loaded image and a progress bar under a
 * ConstraintLayout root. The inflate overloads produce the view tree and pass it to bind. bind
 * resolves the three children in order and either builds the binding or throws with the name of
 * the first absent view.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.framework.common.imageloader.YSNetImageView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAskUploadImageLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView delImgImageItem;

  public final YSNetImageView iconImgImageItem;

  public final ProgressBar loadingImageItem;

  public static ItemAskUploadImageLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAskUploadImageLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only, without attaching. The following addView attaches
    // the root only when requested, so a true flag must come with a non-null parent.
    View root = inflater.inflate(LayoutIds.item_ask_upload_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemAskUploadImageLayoutBinding(ConstraintLayout rootView,
      AppCompatImageView delImgImageItem, YSNetImageView iconImgImageItem,
      ProgressBar loadingImageItem) {
    this.rootView = rootView;
    this.delImgImageItem = delImgImageItem;
    this.iconImgImageItem = iconImgImageItem;
    this.loadingImageItem = loadingImageItem;
  }

  public static ItemAskUploadImageLayoutBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out with id holding that view's id. For example, if only
    // icon_img_image_item is absent, id stays at that value and the later lookup of
    // loading_image_item is never attempted.
    missingId: {
      id = ResourceIds.del_img_image_item;
      AppCompatImageView delImgImageItem = ViewBindings.findChildViewById(rootView, id);
      if (delImgImageItem == null) {
        break missingId;
      }

      id = ResourceIds.icon_img_image_item;
      YSNetImageView iconImgImageItem = ViewBindings.findChildViewById(rootView, id);
      if (iconImgImageItem == null) {
        break missingId;
      }

      id = ResourceIds.loading_image_item;
      ProgressBar loadingImageItem = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageItem == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root, and any other root type throws here.
      return new ItemAskUploadImageLayoutBinding((ConstraintLayout) rootView, delImgImageItem,
          iconImgImageItem, loadingImageItem);
    }
    // Resolves the failing id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
