/*
 * Wraps one inflated popup layout by holding a typed reference to its ConstraintLayout root and to
 * five child views found by id. Both inflate overloads build the view tree from the layout
 * resource and pass it to bind. bind looks up each child in a fixed order and creates the object
 * only after all five are found. Callers then read the public final fields directly and use
 * getRoot as the view to show; none of the references change after construction. A missing child
 * or a root of another type throws at once rather than yielding a partly filled binding.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class LayoutPopupImageStylePreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrower ConstraintLayout type in
   * place of the plain View the interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtnImageStylePreviewPopup;

  @NonNull
  public final ImageFilterView previewImgImageStylePreviewPopup;

  @NonNull
  public final MaterialButton recreateBtnImageStylePreviewPopup;

  @NonNull
  public final AppCompatTextView titleTvImageStylePreviewPopup;

  @NonNull
  public final MaterialButton viewMoreBtnImageStylePreviewPopup;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutPopupImageStylePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtnImageStylePreviewPopup,
      @NonNull ImageFilterView previewImgImageStylePreviewPopup,
      @NonNull MaterialButton recreateBtnImageStylePreviewPopup,
      @NonNull AppCompatTextView titleTvImageStylePreviewPopup,
      @NonNull MaterialButton viewMoreBtnImageStylePreviewPopup) {
    this.rootView = rootView;
    this.closeBtnImageStylePreviewPopup = closeBtnImageStylePreviewPopup;
    this.previewImgImageStylePreviewPopup = previewImgImageStylePreviewPopup;
    this.recreateBtnImageStylePreviewPopup = recreateBtnImageStylePreviewPopup;
    this.titleTvImageStylePreviewPopup = titleTvImageStylePreviewPopup;
    this.viewMoreBtnImageStylePreviewPopup = viewMoreBtnImageStylePreviewPopup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupImageStylePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container;
    // use the three-argument overload when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupImageStylePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets matching layout params; attachToRoot is always false and
    // attaching is done explicitly below. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(LayoutIds.layout_popup_image_style_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupImageStylePreviewBinding bind(@NonNull View rootView) {
    // Holds the id of the child currently being looked up, so after an early exit from the block
    // it still names the view that was not found.
    int id;
    // Any null lookup breaks out of this labeled block, and the block ends in a return, so the
    // code after it runs only on failure. For example, if the close button and preview image are
    // found but the recreate button is not, id holds the recreate id when the throw is reached.
    missingId: {
      id = ResourceIds.close_btn_image_style_preview_popup;
      AppCompatImageView closeBtnImageStylePreviewPopup = ViewBindings.findChildViewById(rootView, id);
      if (closeBtnImageStylePreviewPopup == null) {
        break missingId;
      }

      id = ResourceIds.preview_img_image_style_preview_popup;
      ImageFilterView previewImgImageStylePreviewPopup = ViewBindings.findChildViewById(rootView, id);
      if (previewImgImageStylePreviewPopup == null) {
        break missingId;
      }

      id = ResourceIds.recreate_btn_image_style_preview_popup;
      MaterialButton recreateBtnImageStylePreviewPopup = ViewBindings.findChildViewById(rootView, id);
      if (recreateBtnImageStylePreviewPopup == null) {
        break missingId;
      }

      id = ResourceIds.title_tv_image_style_preview_popup;
      AppCompatTextView titleTvImageStylePreviewPopup = ViewBindings.findChildViewById(rootView, id);
      if (titleTvImageStylePreviewPopup == null) {
        break missingId;
      }

      id = ResourceIds.view_more_btn_image_style_preview_popup;
      MaterialButton viewMoreBtnImageStylePreviewPopup = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreBtnImageStylePreviewPopup == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root raises
      // ClassCastException here.
      return new LayoutPopupImageStylePreviewBinding((ConstraintLayout) rootView,
          closeBtnImageStylePreviewPopup, previewImgImageStylePreviewPopup,
          recreateBtnImageStylePreviewPopup, titleTvImageStylePreviewPopup,
          viewMoreBtnImageStylePreviewPopup);
    }
    // getResourceName turns the numeric id into its package:type/entry text so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
