/*
 * Binds the activity_dynamic_widget_test layout: an action bar, three text views and a
 * LinearLayout container, each held in a final field. inflate produces the root and passes it to
 * bind. bind looks up the five children one after another and throws on the first absent one, so
 * no binding with a missing child is ever returned. getRoot hands back the ConstraintLayout root
 * for use as the content view.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bridevan.ospark.common.ActionBarView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDynamicWidgetTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarView actionBarView;

  @NonNull
  public final TextView btnEditJson;

  @NonNull
  public final TextView dialogButton;

  @NonNull
  public final TextView tvRenderStatus;

  @NonNull
  public final LinearLayout widgetContainer;

  /**
   * Private, and called only from bind after every lookup returned non-null, so each child field
   * refers to a found view.
   */
  private ActivityDynamicWidgetTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBarView, @NonNull TextView btnEditJson,
      @NonNull TextView dialogButton, @NonNull TextView tvRenderStatus,
      @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.btnEditJson = btnEditJson;
    this.dialogButton = dialogButton;
    this.tvRenderStatus = tvRenderStatus;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicWidgetTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is created detached and placed nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicWidgetTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false keeps the returned view as the layout root
    // rather than the parent. The addView below then does the attaching, and it throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(LayoutIds.activity_dynamic_widget_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicWidgetTestBinding bind(@NonNull View rootView) {
    // Looks each required child up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = ResourceIds.actionBarView;
      ActionBarView actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.btnEditJson;
      TextView btnEditJson = ViewBindings.findChildViewById(rootView, id);
      if (btnEditJson == null) {
        break missingId;
      }

      id = ResourceIds.dialogButton;
      TextView dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = ResourceIds.tvRenderStatus;
      TextView tvRenderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRenderStatus == null) {
        break missingId;
      }

      id = ResourceIds.widgetContainer;
      // The container is found anywhere below the root, not only among its direct children,
      // because each child's findViewById searches its own subtree.
      LinearLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all five children were found.
      return new ActivityDynamicWidgetTestBinding((ConstraintLayout) rootView, actionBarView,
          btnEditJson, dialogButton, tvRenderStatus, widgetContainer);
    }
    // Example: with the action bar and btnEditJson present but dialogButton absent, id equals
    // ResourceIds.dialogButton, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
