/*
 * Wraps a layout whose root is a RecyclerView with no child views bound. bind only checks that the
 * view is non-null and casts it, so the binding is just a typed handle to that root.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ItemImageEditingAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private ItemImageEditingAdapterLayoutBinding(@NonNull RecyclerView rootView) {
    // Stores the view without checking it; bind has already rejected null.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageEditingAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageEditingAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so the inflater can build matching LayoutParams. The root is
    // then added by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.itemImageEditingAdapterLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageEditingAdapterLayoutBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView" before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a RecyclerView.
    return new ItemImageEditingAdapterLayoutBinding((RecyclerView) rootView);
  }
}
