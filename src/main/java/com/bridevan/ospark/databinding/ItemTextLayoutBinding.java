/*
 * Binds a ConstraintLayout root that contains one required AppCompatTextView, exposing both to
 * callers as typed views. Both inflate overloads go through bind. bind finds the text view by id
 * and either wraps it or throws with the resource name of the missing id. Nothing is held except
 * the two final references.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemTextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textTvItemTextLayout;

  private ItemTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textTvItemTextLayout) {
    this.rootView = rootView;
    this.textTvItemTextLayout = textTvItemTextLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout itself, which is the same object bind received and cast.
    return rootView;
  }

  @NonNull
  public static ItemTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root stays detached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added explicitly, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.R1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextLayoutBinding bind(@NonNull View rootView) {
    // A single child means a single id, which serves both the search and, on failure, the
    // exception text.
    int id = ResourceIds.Sg;

    AppCompatTextView textTvItemTextLayout = ViewBindings.findChildViewById(rootView, id);
    if (textTvItemTextLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the inflated root to be a ConstraintLayout; another root type throws
    // ClassCastException.
    return new ItemTextLayoutBinding((ConstraintLayout) rootView, textTvItemTextLayout
    );
  }
}
