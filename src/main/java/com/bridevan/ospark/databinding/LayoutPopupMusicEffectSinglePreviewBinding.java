/*
 * Binds a popup layout with eight required children: close, play and pause images, a loading
 * ProgressBar, duration and title text views, a preview image and one button. Both inflate
 * overloads inflate the layout resource and delegate to bind, so every way of getting an instance
 * goes through the same lookups. bind checks the children one at a time in a fixed order and
 * builds the binding only after all eight are found. The result holds only final references; any
 * showing, hiding or click handling of these views is done by the code that owns the binding.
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

public final class LayoutPopupMusicEffectSinglePreviewBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot; the public fields below are all descendants
   * of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtnMusicEffectSinglePreview;

  @NonNull
  public final AppCompatTextView durationTvMusicEffectSinglePreview;

  /**
   * Typed as the platform ProgressBar rather than an AppCompat widget, so the layout element must
   * be a ProgressBar or a subclass of it.
   */
  @NonNull
  public final ProgressBar loadingMusicEffectSinglePreview;

  @NonNull
  public final AppCompatImageView pauseImgMusicEffectSinglePreview;

  @NonNull
  public final AppCompatImageView playImgMusicEffectSinglePreview;

  @NonNull
  public final ImageFilterView previewImgMusicEffectSinglePreview;

  @NonNull
  public final AppCompatTextView titleTvMusicEffectSinglePreview;

  @NonNull
  public final MaterialButton useTemplateBtnMusicEffectSinglePreview;

  private LayoutPopupMusicEffectSinglePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtnMusicEffectSinglePreview,
      @NonNull AppCompatTextView durationTvMusicEffectSinglePreview,
      @NonNull ProgressBar loadingMusicEffectSinglePreview,
      @NonNull AppCompatImageView pauseImgMusicEffectSinglePreview,
      @NonNull AppCompatImageView playImgMusicEffectSinglePreview,
      @NonNull ImageFilterView previewImgMusicEffectSinglePreview,
      @NonNull AppCompatTextView titleTvMusicEffectSinglePreview,
      @NonNull MaterialButton useTemplateBtnMusicEffectSinglePreview) {
    this.rootView = rootView;
    this.closeBtnMusicEffectSinglePreview = closeBtnMusicEffectSinglePreview;
    this.durationTvMusicEffectSinglePreview = durationTvMusicEffectSinglePreview;
    this.loadingMusicEffectSinglePreview = loadingMusicEffectSinglePreview;
    this.pauseImgMusicEffectSinglePreview = pauseImgMusicEffectSinglePreview;
    this.playImgMusicEffectSinglePreview = playImgMusicEffectSinglePreview;
    this.previewImgMusicEffectSinglePreview = previewImgMusicEffectSinglePreview;
    this.titleTvMusicEffectSinglePreview = titleTvMusicEffectSinglePreview;
    this.useTemplateBtnMusicEffectSinglePreview = useTemplateBtnMusicEffectSinglePreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupMusicEffectSinglePreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut that inflates detached from any parent; the caller is responsible for adding
    // getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupMusicEffectSinglePreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate always returns the layout root itself
    // and not the parent; that root is what bind must receive. A null parent with attachToParent
    // true throws when addView is called.
    View root = inflater.inflate(LayoutIds.layout_popup_music_effect_single_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupMusicEffectSinglePreviewBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw below reports the first view that is missing, not
    // the last view tried.
    int id;
    // Lookups run in field order. With eight children, a layout missing both the pause and play
    // images reports only the pause image, because its check comes first and breaks out of the
    // block.
    missingId: {
      id = ResourceIds.close_btn_music_effect_single_preview;
      AppCompatImageView closeBtnMusicEffectSinglePreview = ViewBindings.findChildViewById(rootView, id);
      if (closeBtnMusicEffectSinglePreview == null) {
        break missingId;
      }

      id = ResourceIds.duration_tv_music_effect_single_preview;
      AppCompatTextView durationTvMusicEffectSinglePreview = ViewBindings.findChildViewById(rootView, id);
      if (durationTvMusicEffectSinglePreview == null) {
        break missingId;
      }

      id = ResourceIds.loading_music_effect_single_preview;
      ProgressBar loadingMusicEffectSinglePreview = ViewBindings.findChildViewById(rootView, id);
      if (loadingMusicEffectSinglePreview == null) {
        break missingId;
      }

      id = ResourceIds.pause_img_music_effect_single_preview;
      AppCompatImageView pauseImgMusicEffectSinglePreview = ViewBindings.findChildViewById(rootView, id);
      if (pauseImgMusicEffectSinglePreview == null) {
        break missingId;
      }

      id = ResourceIds.play_img_music_effect_single_preview;
      AppCompatImageView playImgMusicEffectSinglePreview = ViewBindings.findChildViewById(rootView, id);
      if (playImgMusicEffectSinglePreview == null) {
        break missingId;
      }

      id = ResourceIds.preview_img_music_effect_single_preview;
      ImageFilterView previewImgMusicEffectSinglePreview = ViewBindings.findChildViewById(rootView, id);
      if (previewImgMusicEffectSinglePreview == null) {
        break missingId;
      }

      id = ResourceIds.title_tv_music_effect_single_preview;
      AppCompatTextView titleTvMusicEffectSinglePreview = ViewBindings.findChildViewById(rootView, id);
      if (titleTvMusicEffectSinglePreview == null) {
        break missingId;
      }

      id = ResourceIds.use_template_btn_music_effect_single_preview;
      MaterialButton useTemplateBtnMusicEffectSinglePreview = ViewBindings.findChildViewById(rootView, id);
      if (useTemplateBtnMusicEffectSinglePreview == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast requires the layout's root element
      // to be a ConstraintLayout.
      return new LayoutPopupMusicEffectSinglePreviewBinding((ConstraintLayout) rootView,
          closeBtnMusicEffectSinglePreview, durationTvMusicEffectSinglePreview,
          loadingMusicEffectSinglePreview, pauseImgMusicEffectSinglePreview,
          playImgMusicEffectSinglePreview, previewImgMusicEffectSinglePreview,
          titleTvMusicEffectSinglePreview, useTemplateBtnMusicEffectSinglePreview);
    }
    // Converts the failing id to its full resource name, package:type/entry, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with null fields, so a layout that has lost a required
    // view fails when it is bound, not later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
