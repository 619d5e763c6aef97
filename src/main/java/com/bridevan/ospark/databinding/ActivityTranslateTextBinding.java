/*
 * Binds the text translation screen's layout to typed references. inflate builds the tree from
 * LayoutIds.activityTranslateText and gives its root to bind, which finds two children by id and
 * keeps the root as main. A missing child ends binding with a NullPointerException naming that
 * resource.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bridevan.ospark.common.ActionBarView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTranslateTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarView actionBarView;

  /**
   * Same ConstraintLayout as the private root; bind sets it from the root rather than finding it
   * by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView textTvTranslateTextAct;

  private ActivityTranslateTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBarView, @NonNull ConstraintLayout main,
      @NonNull AppCompatTextView textTvTranslateTextAct) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.main = main;
    this.textTvTranslateTextAct = textTvTranslateTextAct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslateTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent supplies layout parameters only; the false flag leaves attaching to the
    // addView below.
    View root = inflater.inflate(LayoutIds.activityTranslateText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateTextBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.actionBarView;
      ActionBarView actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      // Cast instead of looked up, so it needs no null check and leaves id at
      // ResourceIds.actionBarView until the next lookup sets it.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = ResourceIds.textTvTranslateTextAct;
      AppCompatTextView textTvTranslateTextAct = ViewBindings.findChildViewById(rootView, id);
      if (textTvTranslateTextAct == null) {
        break missingId;
      }

      return new ActivityTranslateTextBinding((ConstraintLayout) rootView, actionBarView, main,
          textTvTranslateTextAct);
    }
    // If the text view is missing, id holds ResourceIds.textTvTranslateTextAct here, and that name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
