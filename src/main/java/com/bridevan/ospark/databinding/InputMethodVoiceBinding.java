/*
 * Binds the input_method_voice layout to typed fields so callers reach its views without id
 * lookups. inflate creates the tree and passes it to bind. bind finds sixteen required children in
 * a fixed order and hands them, with the root, to the private constructor. bind only locates views
 * and changes none of their state, such as visibility or text. A missing id ends bind with a
 * NullPointerException carrying that id's resource name, and the root must be a ConstraintLayout.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridevan.ospark.ui.widget.ImeVoiceWaveView;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

/**
 * Every field is final and non-null once constructed, because bind never builds an instance with a
 * view missing.
 */
public final class InputMethodVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView changeImgIme;

  /**
   * Typed as FrameLayout, as is spaceImgIme, so bind requires a view of that class at this id and
   * callers get only FrameLayout members without a further lookup.
   */
  @NonNull
  public final FrameLayout delImgIme;

  @NonNull
  public final ImeVoiceWaveView imeVoiceWaveView;

  @NonNull
  public final AppCompatButton lineBreakBtnIme;

  @NonNull
  public final AppCompatTextView lockedTipsTvIme;

  /**
   * Typed as AppCompatImageView, so bind expects an image view at this id.
   */
  @NonNull
  public final AppCompatImageView nameTvIme;

  @NonNull
  public final FrameLayout spaceImgIme;

  @NonNull
  public final AppCompatTextView thinkingTvIme;

  @NonNull
  public final AppCompatTextView tipsTvIme;

  @NonNull
  public final FrameLayout voiceInputClosingFlIme;

  /**
   * Typed only as View, so a view of any class at this id satisfies bind.
   */
  @NonNull
  public final View voiceInputClosingProgressOverlayIme;

  @NonNull
  public final FrameLayout voiceInputFlIme;

  @NonNull
  public final FrameLayout voiceInputLoadingFlIme;

  @NonNull
  public final FrameLayout voiceInputLockedFlIme;

  @NonNull
  public final AppCompatImageView voiceInputLockedIconIme;

  @NonNull
  public final FrameLayout voiceInputPausedFlIme;

  /**
   * Private; bind is its only caller and supplies a found view for every parameter in this exact
   * order.
   */
  private InputMethodVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView changeImgIme, @NonNull FrameLayout delImgIme,
      @NonNull ImeVoiceWaveView imeVoiceWaveView, @NonNull AppCompatButton lineBreakBtnIme,
      @NonNull AppCompatTextView lockedTipsTvIme, @NonNull AppCompatImageView nameTvIme,
      @NonNull FrameLayout spaceImgIme, @NonNull AppCompatTextView thinkingTvIme,
      @NonNull AppCompatTextView tipsTvIme, @NonNull FrameLayout voiceInputClosingFlIme,
      @NonNull View voiceInputClosingProgressOverlayIme, @NonNull FrameLayout voiceInputFlIme,
      @NonNull FrameLayout voiceInputLoadingFlIme, @NonNull FrameLayout voiceInputLockedFlIme,
      @NonNull AppCompatImageView voiceInputLockedIconIme,
      @NonNull FrameLayout voiceInputPausedFlIme) {
    this.rootView = rootView;
    this.changeImgIme = changeImgIme;
    this.delImgIme = delImgIme;
    this.imeVoiceWaveView = imeVoiceWaveView;
    this.lineBreakBtnIme = lineBreakBtnIme;
    this.lockedTipsTvIme = lockedTipsTvIme;
    this.nameTvIme = nameTvIme;
    this.spaceImgIme = spaceImgIme;
    this.thinkingTvIme = thinkingTvIme;
    this.tipsTvIme = tipsTvIme;
    this.voiceInputClosingFlIme = voiceInputClosingFlIme;
    this.voiceInputClosingProgressOverlayIme = voiceInputClosingProgressOverlayIme;
    this.voiceInputFlIme = voiceInputFlIme;
    this.voiceInputLoadingFlIme = voiceInputLoadingFlIme;
    this.voiceInputLockedFlIme = voiceInputLockedFlIme;
    this.voiceInputLockedIconIme = voiceInputLockedIconIme;
    this.voiceInputPausedFlIme = voiceInputPausedFlIme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputMethodVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller positions the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputMethodVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToRoot stays false so attaching is decided
    // by the check below.
    View root = inflater.inflate(LayoutIds.input_method_voice, parent, false);
    // attachToParent true requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated tree; rootView must be a ConstraintLayout containing all sixteen
   * ids.
   */
  @NonNull
  public static InputMethodVoiceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below.
    int id;
    // id keeps the value of the lookup in progress so that a break leaves the failing id for the
    // message. The order fixes which id is reported when several are missing: with both
    // change_img_ime and voice_input_paused_fl_ime absent, the message names change_img_ime.
    missingId: {
      id = ResourceIds.change_img_ime;
      AppCompatImageView changeImgIme = ViewBindings.findChildViewById(rootView, id);
      if (changeImgIme == null) {
        break missingId;
      }

      id = ResourceIds.del_img_ime;
      FrameLayout delImgIme = ViewBindings.findChildViewById(rootView, id);
      if (delImgIme == null) {
        break missingId;
      }

      id = ResourceIds.ime_voice_wave_view;
      // A view at this id whose class is not ImeVoiceWaveView fails with ClassCastException on
      // assignment, not with the missing-view error.
      ImeVoiceWaveView imeVoiceWaveView = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceWaveView == null) {
        break missingId;
      }

      id = ResourceIds.line_break_btn_ime;
      AppCompatButton lineBreakBtnIme = ViewBindings.findChildViewById(rootView, id);
      if (lineBreakBtnIme == null) {
        break missingId;
      }

      id = ResourceIds.locked_tips_tv_ime;
      AppCompatTextView lockedTipsTvIme = ViewBindings.findChildViewById(rootView, id);
      if (lockedTipsTvIme == null) {
        break missingId;
      }

      id = ResourceIds.name_tv_ime;
      AppCompatImageView nameTvIme = ViewBindings.findChildViewById(rootView, id);
      if (nameTvIme == null) {
        break missingId;
      }

      id = ResourceIds.space_img_ime;
      FrameLayout spaceImgIme = ViewBindings.findChildViewById(rootView, id);
      if (spaceImgIme == null) {
        break missingId;
      }

      id = ResourceIds.thinking_tv_ime;
      AppCompatTextView thinkingTvIme = ViewBindings.findChildViewById(rootView, id);
      if (thinkingTvIme == null) {
        break missingId;
      }

      id = ResourceIds.tips_tv_ime;
      AppCompatTextView tipsTvIme = ViewBindings.findChildViewById(rootView, id);
      if (tipsTvIme == null) {
        break missingId;
      }

      id = ResourceIds.voice_input_closing_fl_ime;
      FrameLayout voiceInputClosingFlIme = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputClosingFlIme == null) {
        break missingId;
      }

      id = ResourceIds.voice_input_closing_progress_overlay_ime;
      View voiceInputClosingProgressOverlayIme = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputClosingProgressOverlayIme == null) {
        break missingId;
      }

      id = ResourceIds.voice_input_fl_ime;
      FrameLayout voiceInputFlIme = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputFlIme == null) {
        break missingId;
      }

      id = ResourceIds.voice_input_loading_fl_ime;
      FrameLayout voiceInputLoadingFlIme = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputLoadingFlIme == null) {
        break missingId;
      }

      id = ResourceIds.voice_input_locked_fl_ime;
      FrameLayout voiceInputLockedFlIme = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputLockedFlIme == null) {
        break missingId;
      }

      id = ResourceIds.voice_input_locked_icon_ime;
      AppCompatImageView voiceInputLockedIconIme = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputLockedIconIme == null) {
        break missingId;
      }

      id = ResourceIds.voice_input_paused_fl_ime;
      FrameLayout voiceInputPausedFlIme = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputPausedFlIme == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root cast throws ClassCastException if
      // the top view is not a ConstraintLayout.
      return new InputMethodVoiceBinding((ConstraintLayout) rootView, changeImgIme, delImgIme,
          imeVoiceWaveView, lineBreakBtnIme, lockedTipsTvIme, nameTvIme, spaceImgIme,
          thinkingTvIme, tipsTvIme, voiceInputClosingFlIme, voiceInputClosingProgressOverlayIme,
          voiceInputFlIme, voiceInputLoadingFlIme, voiceInputLockedFlIme, voiceInputLockedIconIme,
          voiceInputPausedFlIme);
    }
    // Runs only after a break; converts the stored id to its full resource name, throwing
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
