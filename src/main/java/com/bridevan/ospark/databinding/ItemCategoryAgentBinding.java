/*
 * Binds a category section item whose LinearLayout root holds a title label and a nested
 * RecyclerView. inflate creates the view tree and hands it to bind, which resolves both children
 * by id. Callers get either a binding with both fields set or an exception naming the first child
 * the layout lacks. The RecyclerView field is only exposed here; any adapter or layout manager for
 * it must be set by the caller.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCategoryAgentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView agentsRlvCategoryAgentItem;

  public final AppCompatTextView titleTvCategoryAgentItem;

  public static ItemCategoryAgentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCategoryAgentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent contributes layout params without attaching. The root is added below only when
    // asked, and that path requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_category_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemCategoryAgentBinding(LinearLayout rootView, RecyclerView agentsRlvCategoryAgentItem,
      AppCompatTextView titleTvCategoryAgentItem) {
    this.rootView = rootView;
    this.agentsRlvCategoryAgentItem = agentsRlvCategoryAgentItem;
    this.titleTvCategoryAgentItem = titleTvCategoryAgentItem;
  }

  public static ItemCategoryAgentBinding bind(View rootView) {
    int id;
    // The RecyclerView is checked first. If it is missing, the break leaves id at
    // agents_rlv_category_agent_item and the title lookup is skipped.
    missingId: {
      id = ResourceIds.agents_rlv_category_agent_item;
      RecyclerView agentsRlvCategoryAgentItem = ViewBindings.findChildViewById(rootView, id);
      if (agentsRlvCategoryAgentItem == null) {
        break missingId;
      }

      id = ResourceIds.title_tv_category_agent_item;
      AppCompatTextView titleTvCategoryAgentItem = ViewBindings.findChildViewById(rootView, id);
      if (titleTvCategoryAgentItem == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout rows, this cast expects a LinearLayout root and throws
      // ClassCastException for any other type.
      return new ItemCategoryAgentBinding((LinearLayout) rootView, agentsRlvCategoryAgentItem,
          titleTvCategoryAgentItem);
    }
    // The failing id is turned into its resource name so the exception shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
