/*
 * Binds the signup screen's layout to typed view references. inflate builds the view tree from
 * LayoutIds.activitySignup and hands its root to bind. bind looks up nine child views by id and
 * stores them in final fields; callers may also call bind directly on a tree they inflated
 * themselves. The first id that cannot be found stops the lookups and raises a
 * NullPointerException naming that resource, so a returned binding has every field set.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.bridevan.ospark.common.ActionBarView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySignupBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; the cast in bind requires it to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionBarView actionBarView;

  @NonNull
  public final ScrollView contentView;

  @NonNull
  public final EditText password;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final LinearLayout relativeLayoutContent;

  @NonNull
  public final ImageView showOrHidePassword;

  @NonNull
  public final AppCompatButton signup;

  @NonNull
  public final EditText userName;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ActivitySignupBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarView actionBarView, @NonNull ScrollView contentView,
      @NonNull EditText password, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressView, @NonNull LinearLayout relativeLayoutContent,
      @NonNull ImageView showOrHidePassword, @NonNull AppCompatButton signup,
      @NonNull EditText userName) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.contentView = contentView;
    this.password = password;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.relativeLayoutContent = relativeLayoutContent;
    this.showOrHidePassword = showOrHidePassword;
    this.signup = signup;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout parameters from, and the root
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is always false here, so the inflater never attaches the root itself. parent is
    // still passed so the root's layout parameters are generated from it, and the addView below
    // does the attaching when requested.
    View root = inflater.inflate(LayoutIds.activitySignup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A break from this labelled block skips the constructor and falls to the error path with id
    // still holding the failed lookup. Lookups run in field order, so if both password and
    // userName are absent, id stays at ResourceIds.password and only that name is reported.
    missingId: {
      id = ResourceIds.actionBarView;
      ActionBarView actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.contentView;
      ScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ResourceIds.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.progressView;
      RelativeLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ResourceIds.relativeLayoutContent;
      LinearLayout relativeLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutContent == null) {
        break missingId;
      }

      id = ResourceIds.showOrHidePassword;
      ImageView showOrHidePassword = ViewBindings.findChildViewById(rootView, id);
      if (showOrHidePassword == null) {
        break missingId;
      }

      id = ResourceIds.signup;
      AppCompatButton signup = ViewBindings.findChildViewById(rootView, id);
      if (signup == null) {
        break missingId;
      }

      id = ResourceIds.userName;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // all nine children were found.
      return new ActivitySignupBinding((RelativeLayout) rootView, actionBarView, contentView,
          password, progressBar, progressView, relativeLayoutContent, showOrHidePassword, signup,
          userName);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
