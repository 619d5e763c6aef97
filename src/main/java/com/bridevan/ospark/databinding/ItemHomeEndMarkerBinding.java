/*
 * Binds a layout whose root LinearLayout is also its only exposed view, so the binding finds no
 * children by id. bind checks for a null root, casts it, and stores the same object twice: once as
 * the root and once as the public field.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps a single view; no id lookup can fail, so bind throws only on a null root or a root of the
 * wrong type.
 */
public final class ItemHomeEndMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same instance as rootView; the layout exposes its own root under this name.
   */
  @NonNull
  public final LinearLayout homeRecommendTitleView;

  private ItemHomeEndMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeRecommendTitleView) {
    this.rootView = rootView;
    this.homeRecommendTitleView = homeRecommendTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeEndMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemHomeEndMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_home_end_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Skips child lookups entirely, since the root itself is the bound view.
   */
  @NonNull
  public static ItemHomeEndMarkerBinding bind(@NonNull View rootView) {
    // Explicit check, because with no child lookup nothing else here would dereference a null root
    // before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout; both fields then point at this
    // one view.
    LinearLayout homeRecommendTitleView = (LinearLayout) rootView;

    return new ItemHomeEndMarkerBinding((LinearLayout) rootView, homeRecommendTitleView);
  }
}
