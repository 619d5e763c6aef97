/*
 * Binds the temperature screen's layout to typed references. inflate builds the tree from
 * LayoutIds.activityTemperature and hands its root to bind, which checks for two children by id
 * and keeps the root as main. A missing child raises a NullPointerException naming that resource.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.ActionBarView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTemperatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBarTemperatureAct;

  /**
   * Same LinearLayout as the private root, exposed under a public name.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rlvTemperatureAct;

  private ActivityTemperatureBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBarTemperatureAct, @NonNull LinearLayout main,
      @NonNull RecyclerView rlvTemperatureAct) {
    this.rootView = rootView;
    this.actionBarTemperatureAct = actionBarTemperatureAct;
    this.main = main;
    this.rlvTemperatureAct = rlvTemperatureAct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout parameters without attaching;
    // addView then attaches only on request.
    View root = inflater.inflate(LayoutIds.activityTemperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.actionBarTemperatureAct;
      ActionBarView actionBarTemperatureAct = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTemperatureAct == null) {
        break missingId;
      }

      // The root is cast, not looked up, so main cannot be missing. A root of another type throws
      // ClassCastException here, before the list view is searched.
      LinearLayout main = (LinearLayout) rootView;

      id = ResourceIds.rlvTemperatureAct;
      RecyclerView rlvTemperatureAct = ViewBindings.findChildViewById(rootView, id);
      if (rlvTemperatureAct == null) {
        break missingId;
      }

      return new ActivityTemperatureBinding((LinearLayout) rootView, actionBarTemperatureAct, main,
          rlvTemperatureAct);
    }
    // id still holds ResourceIds.actionBarTemperatureAct or ResourceIds.rlvTemperatureAct,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
