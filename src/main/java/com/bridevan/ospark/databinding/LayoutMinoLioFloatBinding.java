/*
 * Holds typed references to the views of a floating assistant card, found once when the layout is
 * inflated or bound. Both inflate methods end in bind, and callers who already have an inflated
 * root can call bind directly. bind looks up each required child by id in a fixed order and either
 * builds the holder or throws, naming the first id it could not find. The fields are final and are
 * set only in the private constructor, so a holder stays tied to one view tree.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each public view field comes from a lookup under the root, so it is a live view inside
 * getRoot(), and changes made through it show on screen.
 */
public final class LayoutMinoLioFloatBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView aiImgAssistantFloat;

  @NonNull
  public final AppCompatTextView cancelTvAssistantFloat;

  @NonNull
  public final CardView clFloatCard;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so this one field
   * can show or hide the failed-state views together.
   */
  @NonNull
  public final Group failedGroupAssistantFloat;

  @NonNull
  public final AppCompatImageView failedIconImgAssistantFloat;

  @NonNull
  public final AppCompatTextView failedMsgTvAssistantFloat;

  @NonNull
  public final AppCompatTextView failedTitleTvAssistantFloat;

  @NonNull
  public final AppCompatTextView msgTvAssistantFloat;

  @NonNull
  public final AppCompatTextView neglectTvAssistantFloat;

  @NonNull
  public final Group runningGroupAssistantFloat;

  @NonNull
  public final AppCompatTextView titleTvAssistantFloat;

  /**
   * bind casts the root it receives to FrameLayout, so any other root type fails with
   * ClassCastException and never reaches this field.
   */
  @NonNull
  private final FrameLayout rootView;

  private LayoutMinoLioFloatBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView aiImgAssistantFloat,
      @NonNull AppCompatTextView cancelTvAssistantFloat, @NonNull CardView clFloatCard,
      @NonNull Group failedGroupAssistantFloat, @NonNull AppCompatImageView failedIconImgAssistantFloat,
      @NonNull AppCompatTextView failedMsgTvAssistantFloat,
      @NonNull AppCompatTextView failedTitleTvAssistantFloat,
      @NonNull AppCompatTextView msgTvAssistantFloat,
      @NonNull AppCompatTextView neglectTvAssistantFloat, @NonNull Group runningGroupAssistantFloat,
      @NonNull AppCompatTextView titleTvAssistantFloat) {
    this.rootView = rootView;
    this.aiImgAssistantFloat = aiImgAssistantFloat;
    this.cancelTvAssistantFloat = cancelTvAssistantFloat;
    this.clFloatCard = clFloatCard;
    this.failedGroupAssistantFloat = failedGroupAssistantFloat;
    this.failedIconImgAssistantFloat = failedIconImgAssistantFloat;
    this.failedMsgTvAssistantFloat = failedMsgTvAssistantFloat;
    this.failedTitleTvAssistantFloat = failedTitleTvAssistantFloat;
    this.msgTvAssistantFloat = msgTvAssistantFloat;
    this.neglectTvAssistantFloat = neglectTvAssistantFloat;
    this.runningGroupAssistantFloat = runningGroupAssistantFloat;
    this.titleTvAssistantFloat = titleTvAssistantFloat;
  }

  /**
   * Returns the stored root itself, so adding it to a hierarchy places the whole card there.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent;
   * the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static LayoutMinoLioFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static LayoutMinoLioFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params and the call
    // returns the inflated root rather than the parent.
    View root = inflater.inflate(LayoutIds.layout_screen_assistant_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the holder refers to the same views whether or not they
    // were added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. It must be a FrameLayout containing all eleven ids below,
   * or this throws.
   */
  @NonNull
  public static LayoutMinoLioFloatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If the end of this labeled block is reached without a break, every view was found and the
    // return exits the method; any break skips the return and drops to the throw below.
    missingId: {
      // id is assigned before each lookup, so a failed lookup leaves it holding the missing id.
      // Because of this order, if both cancel_tv_assistant_float and title_tv_assistant_float are
      // absent, only cancel_tv_assistant_float is reported.
      id = ResourceIds.ai_img_assistant_float;
      // The lookup result is cast immediately, so a view that has this id but a different class
      // throws ClassCastException here rather than the missing-view error.
      AppCompatImageView aiImgAssistantFloat = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (aiImgAssistantFloat == null) {
        break missingId;
      }

      id = ResourceIds.cancel_tv_assistant_float;
      AppCompatTextView cancelTvAssistantFloat = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelTvAssistantFloat == null) {
        break missingId;
      }

      id = ResourceIds.cl_float_card;
      CardView clFloatCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (clFloatCard == null) {
        break missingId;
      }

      id = ResourceIds.failed_group_assistant_float;
      Group failedGroupAssistantFloat = (Group) ViewBindings.findChildViewById(rootView, id);
      if (failedGroupAssistantFloat == null) {
        break missingId;
      }

      id = ResourceIds.failed_icon_img_assistant_float;
      AppCompatImageView failedIconImgAssistantFloat = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (failedIconImgAssistantFloat == null) {
        break missingId;
      }

      id = ResourceIds.failed_msg_tv_assistant_float;
      AppCompatTextView failedMsgTvAssistantFloat = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (failedMsgTvAssistantFloat == null) {
        break missingId;
      }

      id = ResourceIds.failed_title_tv_assistant_float;
      AppCompatTextView failedTitleTvAssistantFloat = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (failedTitleTvAssistantFloat == null) {
        break missingId;
      }

      id = ResourceIds.msg_tv_assistant_float;
      AppCompatTextView msgTvAssistantFloat = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (msgTvAssistantFloat == null) {
        break missingId;
      }

      id = ResourceIds.neglect_tv_assistant_float;
      AppCompatTextView neglectTvAssistantFloat = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (neglectTvAssistantFloat == null) {
        break missingId;
      }

      id = ResourceIds.running_group_assistant_float;
      Group runningGroupAssistantFloat = (Group) ViewBindings.findChildViewById(rootView, id);
      if (runningGroupAssistantFloat == null) {
        break missingId;
      }

      id = ResourceIds.title_tv_assistant_float;
      AppCompatTextView titleTvAssistantFloat = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTvAssistantFloat == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup has succeeded.
      return new LayoutMinoLioFloatBinding((FrameLayout) rootView, aiImgAssistantFloat,
          cancelTvAssistantFloat, clFloatCard, failedGroupAssistantFloat, failedIconImgAssistantFloat,
          failedMsgTvAssistantFloat, failedTitleTvAssistantFloat, msgTvAssistantFloat,
          neglectTvAssistantFloat, runningGroupAssistantFloat, titleTvAssistantFloat);
    }
    // Converts the numeric id held in id into its full resource name, using rootView's resources,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name, never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
