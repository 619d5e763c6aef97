/*
 * Binds the LayoutIds.activity_language layout to final fields: one ActionBarView, one
 * RecyclerView and its ConstraintLayout root. Both inflate methods hand the inflated root to bind,
 * which looks up the two children in order and throws a NullPointerException naming the first
 * absent id.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import com.bridevan.ospark.common.ActionBarView;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarView actionBarLanguageAct;

  @NonNull
  public final RecyclerView languageRlvLanguageAct;

  @NonNull
  public final ConstraintLayout main;

  private ActivityLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBarLanguageAct,
      @NonNull RecyclerView languageRlvLanguageAct, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.actionBarLanguageAct = actionBarLanguageAct;
    this.languageRlvLanguageAct = languageRlvLanguageAct;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value, so bind receives that root rather
    // than parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; otherwise the cast at main throws ClassCastException, but
   * only after both lookups succeed.
   */
  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = ResourceIds.action_bar_language_act;
      ActionBarView actionBarLanguageAct = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLanguageAct == null) {
        break missingId;
      }

      id = ResourceIds.language_rlv_language_act;
      RecyclerView languageRlvLanguageAct = ViewBindings.findChildViewById(rootView, id);
      if (languageRlvLanguageAct == null) {
        break missingId;
      }

      // main is rootView itself, so main and getRoot return the same object.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityLanguageBinding((ConstraintLayout) rootView, actionBarLanguageAct,
          languageRlvLanguageAct, main);
    }
    // If the action bar is found but the RecyclerView is missing, id still holds
    // language_rlv_language_act, so that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
