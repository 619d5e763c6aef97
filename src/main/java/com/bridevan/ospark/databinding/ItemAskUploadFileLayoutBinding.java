/*
 * Binds a file-upload item row that shows a file entry in a LinearLayout together with a delete
 * icon, a progress bar and a name label, all under a ConstraintLayout root. inflate builds the
 * tree and delegates to bind. bind checks four children in a fixed order and produces either a
 * complete binding or an exception naming the first missing id. Fields are final, so one binding
 * always points at the same views.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAskUploadFileLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView delImgFileItem;

  public final LinearLayout fileLlFileItem;

  public final ProgressBar loadingFileItem;

  public final AppCompatTextView nameTvFileItem;

  public static ItemAskUploadFileLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAskUploadFileLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to resolve layout params for the root. Attaching is done separately
    // so that the flag controls it, and a true flag requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_ask_upload_file_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemAskUploadFileLayoutBinding(ConstraintLayout rootView,
      AppCompatImageView delImgFileItem, LinearLayout fileLlFileItem, ProgressBar loadingFileItem,
      AppCompatTextView nameTvFileItem) {
    this.rootView = rootView;
    this.delImgFileItem = delImgFileItem;
    this.fileLlFileItem = fileLlFileItem;
    this.loadingFileItem = loadingFileItem;
    this.nameTvFileItem = nameTvFileItem;
  }

  public static ItemAskUploadFileLayoutBinding bind(View rootView) {
    int id;
    // The lookups run in field order, and the first null breaks out with id left at that view. For
    // example, if del_img_file_item and file_ll_file_item are found but loading_file_item is not,
    // the exception names loading_file_item even if name_tv_file_item is also absent.
    missingId: {
      id = ResourceIds.del_img_file_item;
      AppCompatImageView delImgFileItem = ViewBindings.findChildViewById(rootView, id);
      if (delImgFileItem == null) {
        break missingId;
      }

      id = ResourceIds.file_ll_file_item;
      LinearLayout fileLlFileItem = ViewBindings.findChildViewById(rootView, id);
      if (fileLlFileItem == null) {
        break missingId;
      }

      id = ResourceIds.loading_file_item;
      ProgressBar loadingFileItem = ViewBindings.findChildViewById(rootView, id);
      if (loadingFileItem == null) {
        break missingId;
      }

      id = ResourceIds.name_tv_file_item;
      AppCompatTextView nameTvFileItem = ViewBindings.findChildViewById(rootView, id);
      if (nameTvFileItem == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned views. The cast needs a
      // ConstraintLayout root and throws ClassCastException for any other root type.
      return new ItemAskUploadFileLayoutBinding((ConstraintLayout) rootView, delImgFileItem,
          fileLlFileItem, loadingFileItem, nameTvFileItem);
    }
    // Converts the failing numeric id into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
