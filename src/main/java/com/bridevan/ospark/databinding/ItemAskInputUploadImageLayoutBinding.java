/*
 * Binds one image-upload item row: a delete icon, a network image view and a progress bar, all
 * under a ConstraintLayout root. inflate builds the view tree and hands it to bind. bind finds the
 * three children by id and either returns a fully populated binding or throws naming the first
 * absent view.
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

public final class ItemAskInputUploadImageLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView delImgImageItem;

  public final YSNetImageView iconImgImageItem;

  public final ProgressBar loadingImageItem;

  public static ItemAskInputUploadImageLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAskInputUploadImageLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false gives the root its layout params without
    // adding it. The manual addView then attaches it only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.item_ask_input_upload_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemAskInputUploadImageLayoutBinding(ConstraintLayout rootView,
      AppCompatImageView delImgImageItem, YSNetImageView iconImgImageItem,
      ProgressBar loadingImageItem) {
    this.rootView = rootView;
    this.delImgImageItem = delImgImageItem;
    this.iconImgImageItem = iconImgImageItem;
    this.loadingImageItem = loadingImageItem;
  }

  public static ItemAskInputUploadImageLayoutBinding bind(View rootView) {
    int id;
    // Each break skips the constructor call and lands on the error path with id set to the failed
    // lookup. For example, if the two images are found but loading_image_item is not, id still
    // holds loading_image_item when the exception is built.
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

      // The cast requires the root to be a ConstraintLayout. A different root type fails here
      // rather than at the lookups.
      return new ItemAskInputUploadImageLayoutBinding((ConstraintLayout) rootView, delImgImageItem,
          iconImgImageItem, loadingImageItem);
    }
    // The resource name is resolved from id so that the message identifies the missing view
    // instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
