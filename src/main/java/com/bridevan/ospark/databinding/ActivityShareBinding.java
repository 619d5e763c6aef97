/*
 * Wraps the share screen's ConstraintLayout root for typed access. inflate expands
 * LayoutIds.activityShare, and bind stores that root twice: as the private rootView and as the
 * public main field.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  private ActivityShareBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated view, not parent, is what reaches bind.
    View root = inflater.inflate(LayoutIds.activityShare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check bind makes before wrapping the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // main is the root itself, not a child lookup, so binding.main and getRoot() return the same
    // object. The cast throws ClassCastException if the root is not a ConstraintLayout.
    ConstraintLayout main = (ConstraintLayout) rootView;

    return new ActivityShareBinding((ConstraintLayout) rootView, main);
  }
}
