/*
 * Holds typed references to the views of the uploading dialog layout: a cancel label, a progress
 * bar and a tips label. inflate creates the layout, optionally attaches it, and always passes the
 * root to bind. bind looks up each child by id in a fixed order; a missing child ends the call
 * with an exception naming it. So every field of a returned instance is non-null.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUploadingBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts its argument to ConstraintLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTvLoadingDialog;

  @NonNull
  public final ProgressBar progressBarLoadingDialog;

  @NonNull
  public final AppCompatTextView tipsTvLoadingDialog;

  private DialogUploadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelTvLoadingDialog,
      @NonNull ProgressBar progressBarLoadingDialog,
      @NonNull AppCompatTextView tipsTvLoadingDialog) {
    this.rootView = rootView;
    this.cancelTvLoadingDialog = cancelTvLoadingDialog;
    this.progressBarLoadingDialog = progressBarLoadingDialog;
    this.tipsTvLoadingDialog = tipsTvLoadingDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller owns placing getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout parameters without adding
    // the view. The manual addView then needs parent non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_uploading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor and reaches the throw, so no partial
    // binding is ever built.
    missingId: {
      id = ResourceIds.cancel_tv_loading_dialog;
      AppCompatTextView cancelTvLoadingDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelTvLoadingDialog == null) {
        break missingId;
      }

      id = ResourceIds.progress_bar_loading_dialog;
      ProgressBar progressBarLoadingDialog = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingDialog == null) {
        break missingId;
      }

      id = ResourceIds.tips_tv_loading_dialog;
      AppCompatTextView tipsTvLoadingDialog = ViewBindings.findChildViewById(rootView, id);
      if (tipsTvLoadingDialog == null) {
        break missingId;
      }

      return new DialogUploadingBinding((ConstraintLayout) rootView, cancelTvLoadingDialog,
          progressBarLoadingDialog, tipsTvLoadingDialog);
    }
    // id holds the first id that was not found. For example, if the progress bar is absent, the
    // message names progress_bar_loading_dialog, and the tips label is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
