/*
 * Holds typed references to the views of the image templates screen, whose root is a DrawerLayout.
 * inflate creates the layout and delegates to bind. bind resolves each required child by ID in a
 * fixed order and returns an immutable holder only if all six are found. The first missing view
 * aborts binding with an exception naming its ID.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bridevan.ospark.common.ActionBarView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityImageTemplatesBinding implements ViewBinding {
  /**
   * The same object as drawerLayoutImageTemplatesAct; both come from casting the view passed to
   * bind.
   */
  private final DrawerLayout rootView;

  public final ActionBarView actionBarView;

  public final FragmentContainerView chatHistoryFcvImageTemplatesAct;

  /**
   * Set to the root itself rather than found by ID, so it always equals getRoot().
   */
  public final DrawerLayout drawerLayoutImageTemplatesAct;

  public final ProgressBar loadingImageTemplatesAct;

  public final ConstraintLayout mainClImageTemplatesAct;

  public final SwipeRefreshLayout swipeRefreshImageTemplatesAct;

  public final RecyclerView templateRlvImageTemplatesAct;

  /**
   * Called only from bind, once every lookup has returned non-null.
   */
  private ActivityImageTemplatesBinding(DrawerLayout rootView, ActionBarView actionBarView,
      FragmentContainerView chatHistoryFcvImageTemplatesAct,
      DrawerLayout drawerLayoutImageTemplatesAct, ProgressBar loadingImageTemplatesAct,
      ConstraintLayout mainClImageTemplatesAct, SwipeRefreshLayout swipeRefreshImageTemplatesAct,
      RecyclerView templateRlvImageTemplatesAct) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.chatHistoryFcvImageTemplatesAct = chatHistoryFcvImageTemplatesAct;
    this.drawerLayoutImageTemplatesAct = drawerLayoutImageTemplatesAct;
    this.loadingImageTemplatesAct = loadingImageTemplatesAct;
    this.mainClImageTemplatesAct = mainClImageTemplatesAct;
    this.swipeRefreshImageTemplatesAct = swipeRefreshImageTemplatesAct;
    this.templateRlvImageTemplatesAct = templateRlvImageTemplatesAct;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  public static ActivityImageTemplatesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityImageTemplatesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies only layout params here; attaching is done separately with addView, and a
    // null parent combined with attachToParent true fails at that call.
    View root = inflater.inflate(LayoutIds.activityImageTemplates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing child throws with the root already added
    // to parent.
    return bind(root);
  }

  public static ActivityImageTemplatesBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each break exits with id still set to the failed lookup. Normal completion returns from
    // inside the block, so falling out of it means a view was missing.
    missingId: {
      id = ResourceIds.actionBarView;
      ActionBarView actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.chatHistoryFcvImageTemplatesAct;
      FragmentContainerView chatHistoryFcvImageTemplatesAct = ViewBindings.findChildViewById(rootView, id);
      if (chatHistoryFcvImageTemplatesAct == null) {
        break missingId;
      }

      // The drawer is the root view, which findChildViewById does not examine, so it is cast
      // instead; a root of another type throws ClassCastException before any later lookup runs.
      DrawerLayout drawerLayoutImageTemplatesAct = (DrawerLayout) rootView;

      id = ResourceIds.loadingImageTemplatesAct;
      ProgressBar loadingImageTemplatesAct = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageTemplatesAct == null) {
        break missingId;
      }

      id = ResourceIds.mainClImageTemplatesAct;
      ConstraintLayout mainClImageTemplatesAct = ViewBindings.findChildViewById(rootView, id);
      if (mainClImageTemplatesAct == null) {
        break missingId;
      }

      id = ResourceIds.swipeRefreshImageTemplatesAct;
      SwipeRefreshLayout swipeRefreshImageTemplatesAct = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshImageTemplatesAct == null) {
        break missingId;
      }

      id = ResourceIds.templateRlvImageTemplatesAct;
      RecyclerView templateRlvImageTemplatesAct = ViewBindings.findChildViewById(rootView, id);
      if (templateRlvImageTemplatesAct == null) {
        break missingId;
      }

      return new ActivityImageTemplatesBinding((DrawerLayout) rootView, actionBarView,
          chatHistoryFcvImageTemplatesAct, drawerLayoutImageTemplatesAct,
          loadingImageTemplatesAct, mainClImageTemplatesAct, swipeRefreshImageTemplatesAct,
          templateRlvImageTemplatesAct);
    }
    // The message uses the resource name of the last assigned id. For example, if only the
    // progress bar is missing, id still holds ResourceIds.loadingImageTemplatesAct.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
