/*
 * Wraps a layout whose root is itself a RecyclerView and that has no child views with ids. The
 * binding holds only that root, and bind checks nothing but null and the root's type.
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

public final class ItemImageCasesAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private ItemImageCasesAdapterLayoutBinding(@NonNull RecyclerView rootView) {
    // The constructor is private; bind is the only path in, and it supplies a non-null
    // RecyclerView.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageCasesAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageCasesAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams; attachment happens through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.itemImageCasesAdapterLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageCasesAdapterLayoutBinding bind(@NonNull View rootView) {
    // Explicit guard: a null view fails here with the message "rootView" rather than with a
    // NullPointerException from somewhere later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    return new ItemImageCasesAdapterLayoutBinding((RecyclerView) rootView);
  }
}
