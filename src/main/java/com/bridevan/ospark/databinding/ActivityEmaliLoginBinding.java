/*
 * Binds the views of the email login screen layout into one object with a typed field per view, so
 * callers reach each widget without looking it up by id. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up every required child in a fixed order and throws
 * if any is absent, so a binding that exists always has every field set. The root view is
 * reachable both through getRoot and through the public rootView field.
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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridevan.ospark.common.ActionBarView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ActivityEmaliLoginBinding implements ViewBinding {
  public final ActionBarView actionBarView;

  public final ScrollView contentView;

  public final TextView forgetPassword;

  public final AppCompatButton login;

  public final EditText password;

  public final ProgressBar progressBar;

  public final RelativeLayout progressView;

  public final LinearLayout relativeLayoutContent;

  /**
   * Backs getRoot; set from the same root view that bind receives.
   */
  private final RelativeLayout rootView_;

  /**
   * Refers to the same object as rootView_, since bind passes the root cast to RelativeLayout for
   * both arguments.
   */
  public final RelativeLayout rootView;

  public final ImageView showOrHidePassword;

  public final EditText userName;

  /**
   * Private, so bind is the only way to build an instance; the argument order here must match the
   * call in bind, because several parameters share a type and a swap would still compile.
   */
  private ActivityEmaliLoginBinding(RelativeLayout rootView,
      ActionBarView actionBarView, ScrollView contentView,
      TextView forgetPassword, AppCompatButton login,
      EditText password, ProgressBar progressBar,
      RelativeLayout progressView,
      LinearLayout relativeLayoutContent,
      RelativeLayout rootViewEmailLogin,
      ImageView showOrHidePassword, EditText userName) {
    this.rootView_ = rootView;
    this.actionBarView = actionBarView;
    this.contentView = contentView;
    this.forgetPassword = forgetPassword;
    this.login = login;
    this.password = password;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.relativeLayoutContent = relativeLayoutContent;
    this.rootView = rootViewEmailLogin;
    this.showOrHidePassword = showOrHidePassword;
    this.userName = userName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Uses a null parent and no attaching, so the returned root is detached and has no layout params
   * from a parent.
   */
  public static ActivityEmaliLoginBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so a non-null parent only supplies layout params, then adds
   * the root itself when asked; parent must be non-null whenever attachToParent is true, or
   * addView throws a NullPointerException.
   */
  public static ActivityEmaliLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activityEmaliLogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEmaliLoginBinding bind(View rootView) {
    // Set before each lookup, so when the block is left early it still holds the id of the first
    // view that was not found, which the error message reports.
    int id;
    missingId: {
      id = ResourceIds.actionBarView;
      ActionBarView actionBarView = (ActionBarView) ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.contentView;
      ScrollView contentView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ResourceIds.forgetPassword;
      TextView forgetPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = ResourceIds.login;
      AppCompatButton login = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = ResourceIds.password;
      EditText password = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.progressView;
      RelativeLayout progressView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ResourceIds.relativeLayoutContent;
      LinearLayout relativeLayoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutContent == null) {
        break missingId;
      }

      // The root itself, not a child lookup, so it can never be missing; the cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout rootViewEmailLogin = (RelativeLayout) rootView;

      id = ResourceIds.showOrHidePassword;
      ImageView showOrHidePassword = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (showOrHidePassword == null) {
        break missingId;
      }

      id = ResourceIds.userName;
      EditText userName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ActivityEmaliLoginBinding((RelativeLayout) rootView, actionBarView, contentView,
          forgetPassword, login, password, progressBar, progressView, relativeLayoutContent,
          rootViewEmailLogin, showOrHidePassword, userName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
