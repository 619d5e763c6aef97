/*
 * Binds one file-upload item row by inflating its layout, finding five required child views by
 * resource id and exposing them as final fields beside the ConstraintLayout root. Inflating and
 * binding are separate steps, so a caller can also bind a view it already holds. Both inflate
 * overloads end in bind. Binding is all-or-nothing: the first absent child throws an exception
 * naming its id, so a partly filled binding is never returned.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAskInputUploadFileLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView delImgFileItem;

  public final ConstraintLayout iconClFileItem;

  public final AppCompatImageView iconImgFileItem;

  public final ProgressBar loadingFileItem;

  public final AppCompatTextView nameTvFileItem;

  public static ItemAskInputUploadFileLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAskInputUploadFileLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attachment is done below, so
    // attachToParent alone decides it, and true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.item_ask_input_upload_file_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemAskInputUploadFileLayoutBinding(ConstraintLayout rootView,
      AppCompatImageView delImgFileItem, ConstraintLayout iconClFileItem,
      AppCompatImageView iconImgFileItem, ProgressBar loadingFileItem,
      AppCompatTextView nameTvFileItem) {
    this.rootView = rootView;
    this.delImgFileItem = delImgFileItem;
    this.iconClFileItem = iconClFileItem;
    this.iconImgFileItem = iconImgFileItem;
    this.loadingFileItem = loadingFileItem;
    this.nameTvFileItem = nameTvFileItem;
  }

  public static ItemAskInputUploadFileLayoutBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the error path while id still holds the id
    // that failed. For example, if del_img_file_item is found but icon_cl_file_item is not, the
    // break leaves id at the second id and the message names it. If several children are missing,
    // only the first in this order is reported.
    missingId: {
      id = ResourceIds.del_img_file_item;
      AppCompatImageView delImgFileItem = ViewBindings.findChildViewById(rootView, id);
      if (delImgFileItem == null) {
        break missingId;
      }

      id = ResourceIds.icon_cl_file_item;
      ConstraintLayout iconClFileItem = ViewBindings.findChildViewById(rootView, id);
      if (iconClFileItem == null) {
        break missingId;
      }

      id = ResourceIds.icon_img_file_item;
      AppCompatImageView iconImgFileItem = ViewBindings.findChildViewById(rootView, id);
      if (iconImgFileItem == null) {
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

      // This line is reached only when all five lookups succeeded. The cast assumes the layout
      // root is a ConstraintLayout and throws ClassCastException otherwise.
      return new ItemAskInputUploadFileLayoutBinding((ConstraintLayout) rootView, delImgFileItem,
          iconClFileItem, iconImgFileItem, loadingFileItem, nameTvFileItem);
    }
    // Turns the numeric id back into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
