/*
 * Binds the settings screen's layout, rooted in a RelativeLayout, to 33 typed child views. inflate
 * expands LayoutIds.activitySetttings and passes the inflated root to bind. bind fetches each
 * child by its ResourceIds entry, stops at the first absent one, and throws a NullPointerException
 * carrying that id's resource name. Only when all 33 are found does bind cast the root and call
 * the private constructor, so the public fields are never null once a binding exists. The one step
 * that affects anything outside the binding is the optional addView onto a parent in inflate.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bridevan.ospark.common.ActionBarView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySetttingsBinding implements ViewBinding {
  /**
   * Kept apart from the children because getRoot must return it; bind casts it to RelativeLayout,
   * the only root type this binding accepts.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Several names come in sets of a RelativeLayout, an ImageView ending in Arrow and a TextView
   * ending in Desc, such as blurBackground, blurBackgroundArrow and blurBackgroundDesc. Each is a
   * separate required lookup, so removing any one of them from the layout makes bind throw.
   */
  @NonNull
  public final RelativeLayout about;

  @NonNull
  public final LinearLayout accountTitleLl;

  /**
   * This is the only text field typed AppCompatTextView, and bind casts its lookup to that class.
   * The other text fields are plain TextView, whose casts accept any TextView subclass.
   */
  @NonNull
  public final AppCompatTextView accountTitleTv;

  /**
   * bind casts this lookup to ActionBarView, so the view under ResourceIds.actionBarView must be
   * that class or a subclass.
   */
  @NonNull
  public final ActionBarView actionBarView;

  @NonNull
  public final RelativeLayout blurBackground;

  @NonNull
  public final ImageView blurBackgroundArrow;

  @NonNull
  public final TextView blurBackgroundDesc;

  @NonNull
  public final ImageView connectorsArrow;

  @NonNull
  public final RelativeLayout connectorsRl;

  /**
   * Typed and cast as android.widget.ScrollView, so a NestedScrollView under this id would fail
   * the cast, since NestedScrollView does not extend ScrollView.
   */
  @NonNull
  public final ScrollView contentView;

  @NonNull
  public final RelativeLayout deleteAccount;

  @NonNull
  public final RelativeLayout feedBack;

  @NonNull
  public final RelativeLayout language;

  @NonNull
  public final ImageView languageArrow;

  @NonNull
  public final TextView languageDesc;

  @NonNull
  public final RelativeLayout logout;

  @NonNull
  public final RelativeLayout notifications;

  @NonNull
  public final ImageView notificationsArrow;

  @NonNull
  public final TextView notificationsDesc;

  @NonNull
  public final RelativeLayout privacyPolicy;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rateUs;

  /**
   * Typed and cast as LinearLayout, so the view under ResourceIds.relativeLayoutContent must be a
   * LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout relativeLayoutContent;

  @NonNull
  public final RelativeLayout setDefaultLauncher;

  @NonNull
  public final ImageView setDefaultLauncherArrow;

  @NonNull
  public final TextView setDefaultLauncherDesc;

  @NonNull
  public final RelativeLayout showMissCallNum;

  @NonNull
  public final ImageView showMissCallNumArrow;

  @NonNull
  public final TextView showMissCallNumDesc;

  @NonNull
  public final ImageView temperatureArrow;

  @NonNull
  public final TextView temperatureDesc;

  @NonNull
  public final RelativeLayout temperatureRl;

  @NonNull
  public final RelativeLayout termsOfUse;

  /**
   * Takes 34 parameters: rootView first, then the 33 children in the same order as the fields.
   * bind's final call passes them by position, and many neighbours share a type, as in runs of
   * RelativeLayout, ImageView and TextView. A reordering on one side would therefore still compile
   * and silently swap views.
   */
  private ActivitySetttingsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout about,
      @NonNull LinearLayout accountTitleLl, @NonNull AppCompatTextView accountTitleTv,
      @NonNull ActionBarView actionBarView, @NonNull RelativeLayout blurBackground,
      @NonNull ImageView blurBackgroundArrow, @NonNull TextView blurBackgroundDesc,
      @NonNull ImageView connectorsArrow, @NonNull RelativeLayout connectorsRl,
      @NonNull ScrollView contentView, @NonNull RelativeLayout deleteAccount,
      @NonNull RelativeLayout feedBack, @NonNull RelativeLayout language,
      @NonNull ImageView languageArrow, @NonNull TextView languageDesc,
      @NonNull RelativeLayout logout, @NonNull RelativeLayout notifications,
      @NonNull ImageView notificationsArrow, @NonNull TextView notificationsDesc,
      @NonNull RelativeLayout privacyPolicy, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rateUs, @NonNull LinearLayout relativeLayoutContent,
      @NonNull RelativeLayout setDefaultLauncher, @NonNull ImageView setDefaultLauncherArrow,
      @NonNull TextView setDefaultLauncherDesc, @NonNull RelativeLayout showMissCallNum,
      @NonNull ImageView showMissCallNumArrow, @NonNull TextView showMissCallNumDesc,
      @NonNull ImageView temperatureArrow, @NonNull TextView temperatureDesc,
      @NonNull RelativeLayout temperatureRl, @NonNull RelativeLayout termsOfUse) {
    // Only stores references; nothing is checked here, because bind has already rejected null for
    // each argument.
    this.rootView = rootView;
    this.about = about;
    this.accountTitleLl = accountTitleLl;
    this.accountTitleTv = accountTitleTv;
    this.actionBarView = actionBarView;
    this.blurBackground = blurBackground;
    this.blurBackgroundArrow = blurBackgroundArrow;
    this.blurBackgroundDesc = blurBackgroundDesc;
    this.connectorsArrow = connectorsArrow;
    this.connectorsRl = connectorsRl;
    this.contentView = contentView;
    this.deleteAccount = deleteAccount;
    this.feedBack = feedBack;
    this.language = language;
    this.languageArrow = languageArrow;
    this.languageDesc = languageDesc;
    this.logout = logout;
    this.notifications = notifications;
    this.notificationsArrow = notificationsArrow;
    this.notificationsDesc = notificationsDesc;
    this.privacyPolicy = privacyPolicy;
    this.progressBar = progressBar;
    this.rateUs = rateUs;
    this.relativeLayoutContent = relativeLayoutContent;
    this.setDefaultLauncher = setDefaultLauncher;
    this.setDefaultLauncherArrow = setDefaultLauncherArrow;
    this.setDefaultLauncherDesc = setDefaultLauncherDesc;
    this.showMissCallNum = showMissCallNum;
    this.showMissCallNumArrow = showMissCallNumArrow;
    this.showMissCallNumDesc = showMissCallNumDesc;
    this.temperatureArrow = temperatureArrow;
    this.temperatureDesc = temperatureDesc;
    this.temperatureRl = temperatureRl;
    this.termsOfUse = termsOfUse;
  }

  /**
   * Returns the inflated layout itself, even when inflate also added it to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root from one, and nothing is
   * attached.
   */
  @NonNull
  public static ActivitySetttingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetttingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated view rather than parent, so bind
    // searches the settings layout. The parent, when given, is still used for the root's layout
    // params.
    View root = inflater.inflate(LayoutIds.activitySetttings, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the 33 views in constructor order, so when several are missing, only the earliest in
   * that order is reported. For example, with both logout and termsOfUse absent, the message names
   * logout's id.
   */
  @NonNull
  public static ActivitySetttingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // A break reaches the throw after the block, with id holding the id that failed. Completing
    // the block always returns, so the throw runs only on a missing view.
    missingId: {
      id = ResourceIds.about;
      // findChildViewById searches beneath rootView and returns null when nothing carries the id;
      // a view that is found but has a different class fails the cast with ClassCastException
      // instead.
      RelativeLayout about = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = ResourceIds.accountTitleLl;
      LinearLayout accountTitleLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountTitleLl == null) {
        break missingId;
      }

      id = ResourceIds.accountTitleTv;
      AppCompatTextView accountTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountTitleTv == null) {
        break missingId;
      }

      id = ResourceIds.actionBarView;
      ActionBarView actionBarView = (ActionBarView) ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.blurBackground;
      RelativeLayout blurBackground = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (blurBackground == null) {
        break missingId;
      }

      id = ResourceIds.blurBackgroundArrow;
      ImageView blurBackgroundArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blurBackgroundArrow == null) {
        break missingId;
      }

      id = ResourceIds.blurBackgroundDesc;
      TextView blurBackgroundDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blurBackgroundDesc == null) {
        break missingId;
      }

      id = ResourceIds.connectorsArrow;
      ImageView connectorsArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (connectorsArrow == null) {
        break missingId;
      }

      id = ResourceIds.connectorsRl;
      RelativeLayout connectorsRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectorsRl == null) {
        break missingId;
      }

      id = ResourceIds.contentView;
      ScrollView contentView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ResourceIds.deleteAccount;
      RelativeLayout deleteAccount = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = ResourceIds.feedBack;
      RelativeLayout feedBack = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedBack == null) {
        break missingId;
      }

      id = ResourceIds.language;
      RelativeLayout language = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = ResourceIds.languageArrow;
      ImageView languageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (languageArrow == null) {
        break missingId;
      }

      id = ResourceIds.languageDesc;
      TextView languageDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (languageDesc == null) {
        break missingId;
      }

      id = ResourceIds.logout;
      RelativeLayout logout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = ResourceIds.notifications;
      RelativeLayout notifications = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = ResourceIds.notificationsArrow;
      ImageView notificationsArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationsArrow == null) {
        break missingId;
      }

      id = ResourceIds.notificationsDesc;
      TextView notificationsDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationsDesc == null) {
        break missingId;
      }

      id = ResourceIds.privacyPolicy;
      RelativeLayout privacyPolicy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.rateUs;
      RelativeLayout rateUs = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = ResourceIds.relativeLayoutContent;
      LinearLayout relativeLayoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutContent == null) {
        break missingId;
      }

      id = ResourceIds.setDefaultLauncher;
      RelativeLayout setDefaultLauncher = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (setDefaultLauncher == null) {
        break missingId;
      }

      id = ResourceIds.setDefaultLauncherArrow;
      ImageView setDefaultLauncherArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (setDefaultLauncherArrow == null) {
        break missingId;
      }

      id = ResourceIds.setDefaultLauncherDesc;
      TextView setDefaultLauncherDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setDefaultLauncherDesc == null) {
        break missingId;
      }

      id = ResourceIds.showMissCallNum;
      RelativeLayout showMissCallNum = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (showMissCallNum == null) {
        break missingId;
      }

      id = ResourceIds.showMissCallNumArrow;
      ImageView showMissCallNumArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (showMissCallNumArrow == null) {
        break missingId;
      }

      id = ResourceIds.showMissCallNumDesc;
      TextView showMissCallNumDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showMissCallNumDesc == null) {
        break missingId;
      }

      id = ResourceIds.temperatureArrow;
      ImageView temperatureArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (temperatureArrow == null) {
        break missingId;
      }

      id = ResourceIds.temperatureDesc;
      TextView temperatureDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (temperatureDesc == null) {
        break missingId;
      }

      id = ResourceIds.temperatureRl;
      RelativeLayout temperatureRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (temperatureRl == null) {
        break missingId;
      }

      // This is the final lookup, so reaching the return below means all 33 views were found.
      id = ResourceIds.termsOfUse;
      RelativeLayout termsOfUse = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a root of another
      // type surfaces here as a ClassCastException.
      return new ActivitySetttingsBinding((RelativeLayout) rootView, about, accountTitleLl,
          accountTitleTv, actionBarView, blurBackground, blurBackgroundArrow, blurBackgroundDesc,
          connectorsArrow, connectorsRl, contentView, deleteAccount, feedBack, language,
          languageArrow, languageDesc, logout, notifications, notificationsArrow, notificationsDesc,
          privacyPolicy, progressBar, rateUs, relativeLayoutContent, setDefaultLauncher,
          setDefaultLauncherArrow, setDefaultLauncherDesc, showMissCallNum, showMissCallNumArrow,
          showMissCallNumDesc, temperatureArrow, temperatureDesc, temperatureRl, termsOfUse);
    }
    // getResourceName turns the failing id into its package:type/entry name. An id these resources
    // do not know would throw Resources.NotFoundException instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown at bind time with the missing id's name, so a mismatched layout
    // fails before any caller touches a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
