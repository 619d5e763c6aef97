/*
 * Wraps the add-button item layout, whose ConstraintLayout root has no children looked up by id,
 * so callers get a typed root view. Both inflate overloads end in bind, which only checks that a
 * root was given and casts it.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ItemAskInputUploadAddLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public static ItemAskInputUploadAddLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAskInputUploadAddLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching happens
    // separately below, so attachToParent alone decides it, and passing true needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.item_ask_input_upload_add_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemAskInputUploadAddLayoutBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public static ItemAskInputUploadAddLayoutBinding bind(View rootView) {
    // An explicit check is needed here because, with no child lookups, nothing else would reject a
    // null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAskInputUploadAddLayoutBinding((ConstraintLayout) rootView);
  }
}
