/*
 * Binds a layout whose root ConstraintLayout is its only bound view; both getRoot and the main
 * field return that root.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ids.LayoutIds;

public final class ActivityImageRecognitionBinding implements ViewBinding {
  public final ConstraintLayout main;

  private final ConstraintLayout rootView;

  private ActivityImageRecognitionBinding(ConstraintLayout rootView,
      ConstraintLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityImageRecognitionBinding inflate(
      LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  public static ActivityImageRecognitionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activityImageRecognition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityImageRecognitionBinding bind(View rootView) {
    // With no child lookups, a null root is the only failure checked here, and it is reported by
    // name before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ConstraintLayout throws ClassCastException here.
    ConstraintLayout main = (ConstraintLayout) rootView;

    return new ActivityImageRecognitionBinding((ConstraintLayout) rootView, main);
  }
}
