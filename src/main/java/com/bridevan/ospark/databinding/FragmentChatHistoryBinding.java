/*
 * Holds typed references to the views of the chat history fragment layout: an action bar, a
 * progress bar, a list and a swipe-refresh container. inflate builds the layout, can attach it to
 * a parent, and then calls bind. bind looks up the four children by id in a fixed order and throws
 * naming the first that is absent. So a returned instance has all fields non-null.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bridevan.ospark.common.ActionBarView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChatHistoryBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts its argument to LinearLayout, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same action_bar_view id as the chat fragment layout; each lookup here searches only
   * under this layout's root.
   */
  @NonNull
  public final ActionBarView actionBarView;

  @NonNull
  public final ProgressBar loadingChatHistoryFrag;

  @NonNull
  public final RecyclerView rlvChatHistoryFrag;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshChatHistoryFrag;

  private FragmentChatHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBarView, @NonNull ProgressBar loadingChatHistoryFrag,
      @NonNull RecyclerView rlvChatHistoryFrag,
      @NonNull SwipeRefreshLayout swipeRefreshChatHistoryFrag) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.loadingChatHistoryFrag = loadingChatHistoryFrag;
    this.rlvChatHistoryFrag = rlvChatHistoryFrag;
    this.swipeRefreshChatHistoryFrag = swipeRefreshChatHistoryFrag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is not attached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only, because attachToRoot is false. addView then
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatHistoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks here to the throw, so the constructor runs only when all four views
    // exist.
    missingId: {
      id = ResourceIds.action_bar_view;
      ActionBarView actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      // Checked before the list and refresh container, so if the progress bar and the list are
      // both missing only loading_chat_history_frag is reported.
      id = ResourceIds.loading_chat_history_frag;
      ProgressBar loadingChatHistoryFrag = ViewBindings.findChildViewById(rootView, id);
      if (loadingChatHistoryFrag == null) {
        break missingId;
      }

      id = ResourceIds.rlv_chat_history_frag;
      RecyclerView rlvChatHistoryFrag = ViewBindings.findChildViewById(rootView, id);
      if (rlvChatHistoryFrag == null) {
        break missingId;
      }

      id = ResourceIds.swipe_refresh_chat_history_frag;
      SwipeRefreshLayout swipeRefreshChatHistoryFrag = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshChatHistoryFrag == null) {
        break missingId;
      }

      return new FragmentChatHistoryBinding((LinearLayout) rootView, actionBarView,
          loadingChatHistoryFrag, rlvChatHistoryFrag, swipeRefreshChatHistoryFrag);
    }
    // Looks up the resource name of the stored id, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
