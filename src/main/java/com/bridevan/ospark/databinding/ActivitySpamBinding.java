/*
 * Binds the spam screen's layout to typed view references. inflate builds the tree from
 * LayoutIds.activitySpam and passes its root to bind, which finds five children by id and stores
 * them together with the root. A missing child stops binding with a NullPointerException naming
 * its resource. A root that is not a ConstraintLayout fails the cast instead.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bridevan.ospark.common.ActionBarView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySpamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarView actionBarView;

  @NonNull
  public final AppCompatImageView clearImgSpam;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Same object as the private rootView; bind takes it from the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvSpam;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshSpam;

  private ActivitySpamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBarView, @NonNull AppCompatImageView clearImgSpam,
      @NonNull ProgressBar loadingView, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvSpam, @NonNull SwipeRefreshLayout swipeRefreshSpam) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.clearImgSpam = clearImgSpam;
    this.loadingView = loadingView;
    this.main = main;
    this.rvSpam = rvSpam;
    this.swipeRefreshSpam = swipeRefreshSpam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters; attaching happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.activitySpam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpamBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id set to that lookup's resource, so the reported name is
    // the first missing one in the order below.
    missingId: {
      id = ResourceIds.actionBarView;
      ActionBarView actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.clearImgSpam;
      AppCompatImageView clearImgSpam = ViewBindings.findChildViewById(rootView, id);
      if (clearImgSpam == null) {
        break missingId;
      }

      id = ResourceIds.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // main needs no lookup or null check because it is the root itself, cast, so it cannot be
      // missing. id is not updated here because this step has no id to report.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = ResourceIds.rvSpam;
      RecyclerView rvSpam = ViewBindings.findChildViewById(rootView, id);
      if (rvSpam == null) {
        break missingId;
      }

      id = ResourceIds.swipeRefreshSpam;
      SwipeRefreshLayout swipeRefreshSpam = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshSpam == null) {
        break missingId;
      }

      return new ActivitySpamBinding((ConstraintLayout) rootView, actionBarView, clearImgSpam,
          loadingView, main, rvSpam, swipeRefreshSpam);
    }
    // Only reached by a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
