/*
 * Gives typed access to the activity_all_agent layout, whose root is a DrawerLayout. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up seven required descendants
 * in a fixed order, casts the root, and builds the holder; any absent view ends in a
 * NullPointerException naming its ID. The root is exposed twice, privately through getRoot and
 * publicly as drawerLayoutAllAgentAct, while main is a separate ConstraintLayout found by ID
 * inside it.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bridevan.ospark.common.ActionBarView;
import com.bridevan.ospark.ui.chat.AskInputView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("javadoc")
public final class ActivityAllAgentBinding implements ViewBinding {
  /**
   * Backs getRoot; bind stores the same DrawerLayout in drawerLayoutAllAgentAct.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ActionBarView actionBarView;

  @NonNull
  public final RecyclerView agentRlvAllAgentAct;

  @NonNull
  public final AskInputView askInputViewAllAgentAct;

  @NonNull
  public final FragmentContainerView chatHistoryFcvAllAgentAct;

  @NonNull
  public final DrawerLayout drawerLayoutAllAgentAct;

  @NonNull
  public final ProgressBar loadingAllAgentAct;

  /**
   * Unlike the root, this ConstraintLayout is a descendant located by ID, so a layout without it
   * cannot be bound.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshAllAgentAct;

  /**
   * Arguments follow field order; bind passes the root twice, once as rootView and once as
   * drawerLayoutAllAgentAct.
   */
  private ActivityAllAgentBinding(@NonNull DrawerLayout rootView,
      @NonNull ActionBarView actionBarView, @NonNull RecyclerView agentRlvAllAgentAct,
      @NonNull AskInputView askInputViewAllAgentAct,
      @NonNull FragmentContainerView chatHistoryFcvAllAgentAct,
      @NonNull DrawerLayout drawerLayoutAllAgentAct, @NonNull ProgressBar loadingAllAgentAct,
      @NonNull ConstraintLayout main, @NonNull SwipeRefreshLayout swipeRefreshAllAgentAct) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.agentRlvAllAgentAct = agentRlvAllAgentAct;
    this.askInputViewAllAgentAct = askInputViewAllAgentAct;
    this.chatHistoryFcvAllAgentAct = chatHistoryFcvAllAgentAct;
    this.drawerLayoutAllAgentAct = drawerLayoutAllAgentAct;
    this.loadingAllAgentAct = loadingAllAgentAct;
    this.main = main;
    this.swipeRefreshAllAgentAct = swipeRefreshAllAgentAct;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the inflated root have no container to resolve
    // against, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off and then calling addView keeps the parent's layout parameters
    // while letting the caller decide on attachment; when attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(LayoutIds.activity_all_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllAgentBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its ID.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the absent view;
    // e.g. if only askInputViewAllAgentAct is missing, the first two lookups succeed and the error
    // names askInputViewAllAgentAct.
    missingId: {
      id = ResourceIds.actionBarView;
      ActionBarView actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.agentRlvAllAgentAct;
      RecyclerView agentRlvAllAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (agentRlvAllAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.askInputViewAllAgentAct;
      AskInputView askInputViewAllAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (askInputViewAllAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.chatHistoryFcvAllAgentAct;
      FragmentContainerView chatHistoryFcvAllAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (chatHistoryFcvAllAgentAct == null) {
        break missingId;
      }

      // No lookup is made for the drawer because it is the root itself; a root of any other type
      // throws ClassCastException here.
      DrawerLayout drawerLayoutAllAgentAct = (DrawerLayout) rootView;

      id = ResourceIds.loadingAllAgentAct;
      ProgressBar loadingAllAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (loadingAllAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = ResourceIds.swipeRefreshAllAgentAct;
      SwipeRefreshLayout swipeRefreshAllAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshAllAgentAct == null) {
        break missingId;
      }

      return new ActivityAllAgentBinding((DrawerLayout) rootView, actionBarView,
          agentRlvAllAgentAct, askInputViewAllAgentAct, chatHistoryFcvAllAgentAct,
          drawerLayoutAllAgentAct, loadingAllAgentAct, main, swipeRefreshAllAgentAct);
    }
    // getResourceName expands the integer ID into its full resource name; an ID unknown to the
    // resources would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
