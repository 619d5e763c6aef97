/*
 * Wraps the activity_copy_text layout so code can reach its action bar and message text view
 * through typed fields instead of repeated id lookups. Both inflate overloads end in bind, and
 * callers with a view they inflated themselves can call bind directly. bind either returns a
 * binding with every child found or throws, naming the first missing child by its resource name.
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

public final class ActivityCopyTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarView actionBarCopyTextAct;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView msgTextTvCopyTextAct;

  private ActivityCopyTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBarCopyTextAct, @NonNull ConstraintLayout main,
      @NonNull AppCompatTextView msgTextTvCopyTextAct) {
    this.rootView = rootView;
    this.actionBarCopyTextAct = actionBarCopyTextAct;
    this.main = main;
    this.msgTextTvCopyTextAct = msgTextTvCopyTextAct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching is left to
    // the addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_copy_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyTextBinding bind(@NonNull View rootView) {
    // Looks each required child up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = ResourceIds.actionBarCopyTextAct;
      ActionBarView actionBarCopyTextAct = ViewBindings.findChildViewById(rootView, id);
      if (actionBarCopyTextAct == null) {
        break missingId;
      }

      // The root itself is main, so main and getRoot() return the same object. id is not updated
      // here because the root cannot be missing. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = ResourceIds.msgTextTvCopyTextAct;
      AppCompatTextView msgTextTvCopyTextAct = ViewBindings.findChildViewById(rootView, id);
      if (msgTextTvCopyTextAct == null) {
        break missingId;
      }

      return new ActivityCopyTextBinding((ConstraintLayout) rootView, actionBarCopyTextAct, main,
          msgTextTvCopyTextAct);
    }
    // Example: if the action bar is found but the text view is not, id still holds
    // ResourceIds.msgTextTvCopyTextAct, so the message names the text view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
