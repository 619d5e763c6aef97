/*
 * Binds the activity_reset_psw layout to a RelativeLayout root and seven children found by id
 * beneath it. Both inflate overloads end in bind, which returns a complete instance or throws
 * naming the first missing id. The root is stored twice: as the private rootView_ returned by
 * getRoot and as the public rootView field, both pointing to the same object.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridevan.ospark.common.ActionBarView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ActivityResetPswBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field; both
   * hold the same view.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ActionBarView actionBarView;

  @NonNull
  public final ScrollView contentView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressView;

  /**
   * Held as a LinearLayout, so the layout must declare that class under relativeLayout_content or
   * the lookup throws ClassCastException.
   */
  @NonNull
  public final LinearLayout relativeLayoutContent;

  @NonNull
  public final AppCompatButton reset;

  /**
   * Not looked up by id: bind fills it with the root view itself.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText userName;

  private ActivityResetPswBinding(@NonNull RelativeLayout rootView_,
      @NonNull ActionBarView actionBarView, @NonNull ScrollView contentView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressView,
      @NonNull LinearLayout relativeLayoutContent, @NonNull AppCompatButton reset,
      @NonNull RelativeLayout rootView, @NonNull EditText userName) {
    this.rootView_ = rootView_;
    this.actionBarView = actionBarView;
    this.contentView = contentView;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.relativeLayoutContent = relativeLayoutContent;
    this.reset = reset;
    this.rootView = rootView;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityResetPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams suited to parent but
    // returns the layout's own root, which bind needs; attaching is then done by hand.
    View root = inflater.inflate(LayoutIds.activity_reset_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPswBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = ResourceIds.actionBarView;
      ActionBarView actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.content_view;
      ScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ResourceIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.progress_view;
      RelativeLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ResourceIds.relativeLayout_content;
      LinearLayout relativeLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutContent == null) {
        break missingId;
      }

      id = ResourceIds.reset;
      AppCompatButton reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      // This cast runs after the first six lookups, so a missing one of those is reported before a
      // wrong root type; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = ResourceIds.user_name;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // rootView_ is passed twice, filling both the private root and the public rootView field.
      return new ActivityResetPswBinding(rootView_, actionBarView, contentView, progressBar,
          progressView, relativeLayoutContent, reset, rootView_, userName);
    }
    // Resolves the id left by the failed lookup to its resource name for the exception message.
    String missingId_ = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
  }
}
