/*
 * Binds an empty-state layout with a LinearLayout root holding an image and a text view. inflate
 * builds the view and passes it to bind, which finds both children by id and returns the binding,
 * or throws naming the first child it could not find.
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

import res.R;

public final class LaoutEmptyBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a caller shows or inserts, with the image and text
   * inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView nullImgEmptyLayout;

  @NonNull
  public final AppCompatTextView nullTvEmptyLayout;

  private LaoutEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView nullImgEmptyLayout, @NonNull AppCompatTextView nullTvEmptyLayout) {
    this.rootView = rootView;
    this.nullImgEmptyLayout = nullImgEmptyLayout;
    this.nullTvEmptyLayout = nullTvEmptyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below so that bind gets this
    // layout's root.
    View root = inflater.inflate(R.layout.laout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaoutEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The image is looked up before the text, so it is the one named when both are missing.
      id = R.id.null_img_empty_layout;
      AppCompatImageView nullImgEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (nullImgEmptyLayout == null) {
        break missingId;
      }

      id = R.id.null_tv_empty_layout;
      AppCompatTextView nullTvEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (nullTvEmptyLayout == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout, or a ClassCastException is thrown here.
      return new LaoutEmptyBinding((LinearLayout) rootView, nullImgEmptyLayout, nullTvEmptyLayout);
    }
    // The message includes the resolved resource name of id, so the failure shows which of the two
    // views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
