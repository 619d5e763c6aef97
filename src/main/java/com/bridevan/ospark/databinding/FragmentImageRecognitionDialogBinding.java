/*
 * Gives typed access to the image recognition dialog's views, so callers need not look them up by
 * ID. Both inflate overloads build the tree from the layout and pass it to bind. bind finds the
 * camera entry, close icon, gallery entry and title in that order and then builds the binding. The
 * first missing view makes bind throw with that view's resource name, so any binding returned
 * holds all four views.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridevan.ospark.common.RoundCornerLayout;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class FragmentImageRecognitionDialogBinding implements ViewBinding {
  /**
   * The root view for this binding.
   */
  @NonNull
  private final RoundCornerLayout rootView;

  /**
   * The camera entry of the Image Recognition Dialog.
   */
  @NonNull
  public final LinearLayout cameraLlImageRecognitionDialog;

  /**
   * The close icon of the Image Recognition Dialog.
   */
  @NonNull
  public final AppCompatImageView closeImgImageRecognitionDialog;

  /**
   * The gallery entry of the Image Recognition Dialog.
   */
  @NonNull
  public final LinearLayout galleryLlImageRecognitionDialog;

  /**
   * The title text view for the Image Recognition Dialog.
   */
  @NonNull
  public final AppCompatTextView titleTvImageRecognitionDialog;

  /**
   * Private, so bind is the only caller, and it runs this only after every lookup has come back
   * non-null.
   */
  private FragmentImageRecognitionDialogBinding(@NonNull RoundCornerLayout rootView,
      @NonNull LinearLayout cameraLlImageRecognitionDialog,
      @NonNull AppCompatImageView closeImgImageRecognitionDialog,
      @NonNull LinearLayout galleryLlImageRecognitionDialog,
      @NonNull AppCompatTextView titleTvImageRecognitionDialog) {
    this.rootView = rootView;
    this.cameraLlImageRecognitionDialog = cameraLlImageRecognitionDialog;
    this.closeImgImageRecognitionDialog = closeImgImageRecognitionDialog;
    this.galleryLlImageRecognitionDialog = galleryLlImageRecognitionDialog;
    this.titleTvImageRecognitionDialog = titleTvImageRecognitionDialog;
  }

  @Override
  @NonNull
  public RoundCornerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageRecognitionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageRecognitionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params generated from it, while attaching
    // happens separately below. If attachToParent is true and parent is null, addView fails with a
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_image_recognition_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageRecognitionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view. For example, if the camera entry is found but the close icon is not, id holds
    // the close icon's ID.
    missingId: {
      id = ResourceIds.camera_ll_image_recognition_dialog;
      LinearLayout cameraLlImageRecognitionDialog = ViewBindings.findChildViewById(rootView, id);
      if (cameraLlImageRecognitionDialog == null) {
        break missingId;
      }

      id = ResourceIds.close_img_image_recognition_dialog;
      AppCompatImageView closeImgImageRecognitionDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeImgImageRecognitionDialog == null) {
        break missingId;
      }

      id = ResourceIds.gallery_ll_image_recognition_dialog;
      LinearLayout galleryLlImageRecognitionDialog = ViewBindings.findChildViewById(rootView, id);
      if (galleryLlImageRecognitionDialog == null) {
        break missingId;
      }

      id = ResourceIds.title_tv_image_recognition_dialog;
      AppCompatTextView titleTvImageRecognitionDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleTvImageRecognitionDialog == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound tree's root is not a RoundCornerLayout.
      return new FragmentImageRecognitionDialogBinding((RoundCornerLayout) rootView,
          cameraLlImageRecognitionDialog, closeImgImageRecognitionDialog,
          galleryLlImageRecognitionDialog, titleTvImageRecognitionDialog);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
