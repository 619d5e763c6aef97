/*
 * Binds the music preview popup layout, giving typed access to its root and to nine required child
 * views. The children include play and pause images, a loading ProgressBar, duration and title
 * text, a preview image and two buttons. Both inflate overloads inflate the layout resource and
 * hand the tree to bind, so every instance passes the same checks. bind finds each child by id in
 * a fixed order and returns a binding only when all nine are present; otherwise it throws, naming
 * the first missing id. Fields are final and set once, so a binding stays tied to the one view
 * tree it was built from.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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

public final class LayoutPopupMusicPreviewBinding implements ViewBinding {
  /**
   * Private root of the inflated tree; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtnMusicPreviewPopup;

  @NonNull
  public final AppCompatTextView durationTvMusicPreviewPopup;

  /**
   * A plain ProgressBar, so the matching layout element must be a ProgressBar or a subclass of it
   * for the lookup to return it.
   */
  @NonNull
  public final ProgressBar loadingMusicPreviewPopup;

  @NonNull
  public final AppCompatImageView pauseImgMusicPreviewPopup;

  @NonNull
  public final AppCompatImageView playImgMusicPreviewPopup;

  @NonNull
  public final ImageFilterView previewImgMusicPreviewPopup;

  @NonNull
  public final MaterialButton recreateBtnMusicPreviewPopup;

  @NonNull
  public final AppCompatTextView titleTvMusicPreviewPopup;

  @NonNull
  public final MaterialButton viewMoreBtnMusicPreviewPopup;

  /**
   * Private so that bind is the only entry point, which guarantees none of the ten arguments is
   * null.
   */
  private LayoutPopupMusicPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtnMusicPreviewPopup,
      @NonNull AppCompatTextView durationTvMusicPreviewPopup,
      @NonNull ProgressBar loadingMusicPreviewPopup,
      @NonNull AppCompatImageView pauseImgMusicPreviewPopup,
      @NonNull AppCompatImageView playImgMusicPreviewPopup,
      @NonNull ImageFilterView previewImgMusicPreviewPopup,
      @NonNull MaterialButton recreateBtnMusicPreviewPopup,
      @NonNull AppCompatTextView titleTvMusicPreviewPopup,
      @NonNull MaterialButton viewMoreBtnMusicPreviewPopup) {
    this.rootView = rootView;
    this.closeBtnMusicPreviewPopup = closeBtnMusicPreviewPopup;
    this.durationTvMusicPreviewPopup = durationTvMusicPreviewPopup;
    this.loadingMusicPreviewPopup = loadingMusicPreviewPopup;
    this.pauseImgMusicPreviewPopup = pauseImgMusicPreviewPopup;
    this.playImgMusicPreviewPopup = playImgMusicPreviewPopup;
    this.previewImgMusicPreviewPopup = previewImgMusicPreviewPopup;
    this.recreateBtnMusicPreviewPopup = recreateBtnMusicPreviewPopup;
    this.titleTvMusicPreviewPopup = titleTvMusicPreviewPopup;
    this.viewMoreBtnMusicPreviewPopup = viewMoreBtnMusicPreviewPopup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupMusicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so layout params come only from the root's own
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupMusicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns the layout root rather than the parent,
    // and bind always receives that root. parent must be non-null if attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(LayoutIds.layout_popup_music_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupMusicPreviewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, which is the one named in the exception when a lookup fails.
    int id;
    // Each of the nine lookups either continues or breaks to the throw after the block. For
    // example, if the first six views exist but the recreate button does not, id holds the
    // recreate id and the two later lookups never run.
    missingId: {
      id = ResourceIds.close_btn_music_preview_popup;
      AppCompatImageView closeBtnMusicPreviewPopup = ViewBindings.findChildViewById(rootView, id);
      if (closeBtnMusicPreviewPopup == null) {
        break missingId;
      }

      id = ResourceIds.duration_tv_music_preview_popup;
      AppCompatTextView durationTvMusicPreviewPopup = ViewBindings.findChildViewById(rootView, id);
      if (durationTvMusicPreviewPopup == null) {
        break missingId;
      }

      id = ResourceIds.loading_music_preview_popup;
      ProgressBar loadingMusicPreviewPopup = ViewBindings.findChildViewById(rootView, id);
      if (loadingMusicPreviewPopup == null) {
        break missingId;
      }

      id = ResourceIds.pause_img_music_preview_popup;
      AppCompatImageView pauseImgMusicPreviewPopup = ViewBindings.findChildViewById(rootView, id);
      if (pauseImgMusicPreviewPopup == null) {
        break missingId;
      }

      id = ResourceIds.play_img_music_preview_popup;
      AppCompatImageView playImgMusicPreviewPopup = ViewBindings.findChildViewById(rootView, id);
      if (playImgMusicPreviewPopup == null) {
        break missingId;
      }

      id = ResourceIds.preview_img_music_preview_popup;
      ImageFilterView previewImgMusicPreviewPopup = ViewBindings.findChildViewById(rootView, id);
      if (previewImgMusicPreviewPopup == null) {
        break missingId;
      }

      id = ResourceIds.recreate_btn_music_preview_popup;
      MaterialButton recreateBtnMusicPreviewPopup = ViewBindings.findChildViewById(rootView, id);
      if (recreateBtnMusicPreviewPopup == null) {
        break missingId;
      }

      id = ResourceIds.title_tv_music_preview_popup;
      AppCompatTextView titleTvMusicPreviewPopup = ViewBindings.findChildViewById(rootView, id);
      if (titleTvMusicPreviewPopup == null) {
        break missingId;
      }

      id = ResourceIds.view_more_btn_music_preview_popup;
      MaterialButton viewMoreBtnMusicPreviewPopup = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreBtnMusicPreviewPopup == null) {
        break missingId;
      }

      // All nine views are non-null at this point; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new LayoutPopupMusicPreviewBinding((ConstraintLayout) rootView,
          closeBtnMusicPreviewPopup, durationTvMusicPreviewPopup, loadingMusicPreviewPopup,
          pauseImgMusicPreviewPopup, playImgMusicPreviewPopup, previewImgMusicPreviewPopup,
          recreateBtnMusicPreviewPopup, titleTvMusicPreviewPopup, viewMoreBtnMusicPreviewPopup);
    }
    // Resolves the numeric id to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
