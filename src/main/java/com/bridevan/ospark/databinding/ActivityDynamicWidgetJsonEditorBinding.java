/*
 * Binds the activity_dynamic_widget_json_editor layout, exposing its action bar, JSON edit field,
 * save text and status text as final typed fields. inflate builds the view tree and hands it to
 * bind. bind resolves the four children in a fixed order and calls the private constructor only
 * when all of them are present. A missing child stops binding with a NullPointerException that
 * carries that child's resource name.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bridevan.ospark.common.ActionBarView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDynamicWidgetJsonEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarView actionBarView;

  @NonNull
  public final EditText etJsonEditor;

  @NonNull
  public final TextView saveEditorTv;

  @NonNull
  public final TextView tvEditorStatus;

  /**
   * Private, so the only way in is bind, which has already checked each child for null.
   */
  private ActivityDynamicWidgetJsonEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBarView, @NonNull EditText etJsonEditor,
      @NonNull TextView saveEditorTv, @NonNull TextView tvEditorStatus) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.etJsonEditor = etJsonEditor;
    this.saveEditorTv = saveEditorTv;
    this.tvEditorStatus = tvEditorStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicWidgetJsonEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicWidgetJsonEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, and attaching happens only through the explicit addView. The
    // parent still supplies layout params when present, but it must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(LayoutIds.activity_dynamic_widget_json_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicWidgetJsonEditorBinding bind(@NonNull View rootView) {
    // Looks each required child up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = ResourceIds.actionBarView;
      ActionBarView actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.et_json_editor;
      // findChildViewById is generic, so the EditText cast happens at this assignment. A view with
      // this id but of another class throws ClassCastException here rather than producing null.
      EditText etJsonEditor = ViewBindings.findChildViewById(rootView, id);
      if (etJsonEditor == null) {
        break missingId;
      }

      id = ResourceIds.saveEditorTv;
      TextView saveEditorTv = ViewBindings.findChildViewById(rootView, id);
      if (saveEditorTv == null) {
        break missingId;
      }

      id = ResourceIds.tv_editor_status;
      TextView tvEditorStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorStatus == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root cast fails with ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new ActivityDynamicWidgetJsonEditorBinding((ConstraintLayout) rootView, actionBarView,
          etJsonEditor, saveEditorTv, tvEditorStatus);
    }
    // id holds the last id tried, for example ResourceIds.tv_editor_status if only the status view
    // is absent, and that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
