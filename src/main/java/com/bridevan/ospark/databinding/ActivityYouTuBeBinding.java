/*
 * Wraps the layout from LayoutIds.activityYouTuBe, whose only bound view is its ConstraintLayout
 * root, exposed both through getRoot and as main; bind performs no id lookups.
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

public final class ActivityYouTuBeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  private ActivityYouTuBeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYouTuBeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYouTuBeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activityYouTuBe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYouTuBeBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root would pass the cast unchanged; this check rejects
    // it with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // main and the private root are the same object; a root of another type fails this cast.
    ConstraintLayout main = (ConstraintLayout) rootView;
    return new ActivityYouTuBeBinding((ConstraintLayout) rootView, main);
  }
}
