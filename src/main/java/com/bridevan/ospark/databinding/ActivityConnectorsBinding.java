/*
 * Binds the activity_connectors layout, a ConstraintLayout root holding an action bar, a progress
 * bar and a RecyclerView, to final fields. The inflate overloads inflate the layout and delegate
 * to bind, which looks up three descendants, casts the root, and constructs the holder. A missing
 * view stops binding with a NullPointerException naming its ID. The root is both the private
 * rootView and the public main.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.ActionBarView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("javadoc")
public final class ActivityConnectorsBinding implements ViewBinding {
  /**
   * Backs getRoot; the same ConstraintLayout is also published as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarView actionBarView;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Not a child found by ID but the root itself.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerConnectors;

  private ActivityConnectorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBarView, @NonNull ProgressBar loadingView,
      @NonNull ConstraintLayout main, @NonNull RecyclerView recyclerConnectors) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.loadingView = loadingView;
    this.main = main;
    this.recyclerConnectors = recyclerConnectors;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides only layout parameters; addView attaches, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_connectors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectorsBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its ID.
    int id;
    // If recyclerConnectors is absent, the two earlier lookups succeed, id stays at
    // ResourceIds.recyclerConnectors, and the error names that view.
    missingId: {
      id = ResourceIds.actionBarView;
      ActionBarView actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast instead of found by ID; a non-ConstraintLayout root throws
      // ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = ResourceIds.recyclerConnectors;
      RecyclerView recyclerConnectors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerConnectors == null) {
        break missingId;
      }

      return new ActivityConnectorsBinding((ConstraintLayout) rootView, actionBarView, loadingView,
          main, recyclerConnectors);
    }
    // getResourceName turns the ID left by the failing lookup into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
