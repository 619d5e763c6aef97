/*
 * Gives typed access to the views of the layout LayoutIds.itemChatMsgText: a ConstraintLayout root
 * and twelve required children. These are a MarkDownView, a LinearLayout, two ConstraintLayout
 * groups (share and speak) that each hold an image view and a ProgressBar, an AudioWaveView, and
 * three more image views. Both inflate overloads pass the inflated root to bind. bind resolves
 * each child in a fixed order and throws as soon as one is absent, so every binding it returns
 * holds all twelve views in final fields.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridevan.ospark.common.markdown.MarkDownView;
import com.bridevan.ospark.ui.widget.AudioWaveView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ItemChatMsgTextBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot needs no cast; set from the cast applied in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView copyImgTextMsgItem;

  @NonNull
  public final MarkDownView markDownTvTextMsgItem;

  @NonNull
  public final AppCompatImageView moreImgTextMsgItem;

  @NonNull
  public final ConstraintLayout shareClTextMsgItem;

  @NonNull
  public final AppCompatImageView shareImgTextMsgItem;

  @NonNull
  public final ProgressBar shareLoadingTextMsgItem;

  @NonNull
  public final ConstraintLayout speakClTextMsgItem;

  @NonNull
  public final AppCompatImageView speakImgTextMsgItem;

  @NonNull
  public final ProgressBar speakLoadingTextMsgItem;

  @NonNull
  public final AudioWaveView speakPlayingTextMsgItem;

  @NonNull
  public final AppCompatImageView toCopyImgTextMsgItem;

  @NonNull
  public final LinearLayout toolsLlTextMsgItem;

  /**
   * Private, so bind is the only caller, and each argument is known to be non-null when it is
   * stored.
   */
  private ItemChatMsgTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView copyImgTextMsgItem,
      @NonNull MarkDownView markDownTvTextMsgItem,
      @NonNull AppCompatImageView moreImgTextMsgItem, @NonNull ConstraintLayout shareClTextMsgItem,
      @NonNull AppCompatImageView shareImgTextMsgItem,
      @NonNull ProgressBar shareLoadingTextMsgItem,
      @NonNull ConstraintLayout speakClTextMsgItem, @NonNull AppCompatImageView speakImgTextMsgItem,
      @NonNull ProgressBar speakLoadingTextMsgItem,
      @NonNull AudioWaveView speakPlayingTextMsgItem,
      @NonNull AppCompatImageView toCopyImgTextMsgItem,
      @NonNull LinearLayout toolsLlTextMsgItem) {
    this.rootView = rootView;
    this.copyImgTextMsgItem = copyImgTextMsgItem;
    this.markDownTvTextMsgItem = markDownTvTextMsgItem;
    this.moreImgTextMsgItem = moreImgTextMsgItem;
    this.shareClTextMsgItem = shareClTextMsgItem;
    this.shareImgTextMsgItem = shareImgTextMsgItem;
    this.shareLoadingTextMsgItem = shareLoadingTextMsgItem;
    this.speakClTextMsgItem = speakClTextMsgItem;
    this.speakImgTextMsgItem = speakImgTextMsgItem;
    this.speakLoadingTextMsgItem = speakLoadingTextMsgItem;
    this.speakPlayingTextMsgItem = speakPlayingTextMsgItem;
    this.toCopyImgTextMsgItem = toCopyImgTextMsgItem;
    this.toolsLlTextMsgItem = toolsLlTextMsgItem;
  }

  /**
   * Returns the view given to bind, which after inflate is the inflated layout root rather than
   * the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and has no container-derived layout params.
   */
  @NonNull
  public static ItemChatMsgTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. A non-null parent only
    // shapes its layout params, and with attachToParent true a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.itemChatMsgText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each of the twelve ids. The ConstraintLayout cast happens only
   * after all of them are found, and it throws ClassCastException if the root is of another type.
   */
  @NonNull
  public static ItemChatMsgTextBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Because id is reassigned before each lookup, a break leaves the failing id in place. For
    // example, if the MarkDownView is missing, id is ResourceIds.markDownTvTextMsgItem and the
    // copy image view found first is dropped.
    missingId: {
      id = ResourceIds.copyImgTextMsgItem;
      AppCompatImageView copyImgTextMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (copyImgTextMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.markDownTvTextMsgItem;
      // A view with this id but of another class throws ClassCastException here, because the
      // generic lookup's cast is checked at this assignment rather than at the null check.
      MarkDownView markDownTvTextMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (markDownTvTextMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.moreImgTextMsgItem;
      AppCompatImageView moreImgTextMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (moreImgTextMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.shareClTextMsgItem;
      ConstraintLayout shareClTextMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (shareClTextMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.shareImgTextMsgItem;
      AppCompatImageView shareImgTextMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (shareImgTextMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.shareLoadingTextMsgItem;
      ProgressBar shareLoadingTextMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (shareLoadingTextMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.speakClTextMsgItem;
      ConstraintLayout speakClTextMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (speakClTextMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.speakImgTextMsgItem;
      AppCompatImageView speakImgTextMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (speakImgTextMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.speakLoadingTextMsgItem;
      ProgressBar speakLoadingTextMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (speakLoadingTextMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.speakPlayingTextMsgItem;
      AudioWaveView speakPlayingTextMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (speakPlayingTextMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.toCopyImgTextMsgItem;
      AppCompatImageView toCopyImgTextMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (toCopyImgTextMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.toolsLlTextMsgItem;
      LinearLayout toolsLlTextMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (toolsLlTextMsgItem == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view; the arguments follow the
      // constructor's order.
      return new ItemChatMsgTextBinding((ConstraintLayout) rootView, copyImgTextMsgItem,
          markDownTvTextMsgItem, moreImgTextMsgItem, shareClTextMsgItem, shareImgTextMsgItem,
          shareLoadingTextMsgItem, speakClTextMsgItem, speakImgTextMsgItem, speakLoadingTextMsgItem,
          speakPlayingTextMsgItem, toCopyImgTextMsgItem, toolsLlTextMsgItem);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name; otherwise the
    // exception message ends with the missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
