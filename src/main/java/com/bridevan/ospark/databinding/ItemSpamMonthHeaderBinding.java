/*
 * Binds a LinearLayout whose single required child is an AppCompatTextView used as a header label.
 * The inflate overloads feed bind, which checks for that one child and throws with its resource
 * name if it is absent. The object stores only the root and the text view.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemSpamMonthHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvSpamMonthHeader;

  private ItemSpamMonthHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvSpamMonthHeader) {
    this.rootView = rootView;
    this.tvSpamMonthHeader = tvSpamMonthHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpamMonthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpamMonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so passing true requires a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.Q1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpamMonthHeaderBinding bind(@NonNull View rootView) {
    // With only one child there is no labelled block; id is fixed and is used for both the lookup
    // and the error message.
    int id = ResourceIds.Hj;

    AppCompatTextView tvSpamMonthHeader = ViewBindings.findChildViewById(rootView, id);
    if (tvSpamMonthHeader == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a LinearLayout.
    return new ItemSpamMonthHeaderBinding((LinearLayout) rootView, tvSpamMonthHeader
    );
  }
}
