/*
 * Gives typed access to the select-image screen's FrameLayout root, the only view this binding
 * exposes. inflate expands LayoutIds.activitySelectImage, and bind wraps the root without looking
 * up any children.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ActivitySelectImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivitySelectImageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view, not parent, is what reaches bind, because attachToRoot is false.
    View root = inflater.inflate(LayoutIds.activitySelectImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectImageBinding bind(@NonNull View rootView) {
    // bind has no child lookups that could fail, so this check is what turns a null root into a
    // NullPointerException naming the parameter. A non-null root that is not a FrameLayout fails
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySelectImageBinding((FrameLayout) rootView);
  }
}
