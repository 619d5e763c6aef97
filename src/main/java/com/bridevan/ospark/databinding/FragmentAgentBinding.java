/*
 * Holds typed references to the views of the agent fragment layout: an agent list, a chat-history
 * icon and a swipe-refresh container. inflate builds the layout, optionally adds it to a parent,
 * and always passes the root to bind. bind searches for the three children in a fixed order. The
 * first absent child aborts with an exception naming its id, so all fields of a returned object
 * are non-null.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAgentBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the supplied view to LinearLayout, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView agentListRlvAgentFrag;

  @NonNull
  public final AppCompatImageView openChatHistoryImgAgentFrag;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshAgentFrag;

  private FragmentAgentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView agentListRlvAgentFrag,
      @NonNull AppCompatImageView openChatHistoryImgAgentFrag,
      @NonNull SwipeRefreshLayout swipeRefreshAgentFrag) {
    this.rootView = rootView;
    this.agentListRlvAgentFrag = agentListRlvAgentFrag;
    this.openChatHistoryImgAgentFrag = openChatHistoryImgAgentFrag;
    this.swipeRefreshAgentFrag = swipeRefreshAgentFrag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout parameters and no attaching; the caller adds getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters. When attachToParent is
    // true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(LayoutIds.fragment_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each null result breaks here to the error path; falling through to the return means all
    // three views were found.
    missingId: {
      id = ResourceIds.agent_list_rlv_agent_frag;
      RecyclerView agentListRlvAgentFrag = ViewBindings.findChildViewById(rootView, id);
      if (agentListRlvAgentFrag == null) {
        break missingId;
      }

      id = ResourceIds.open_chat_history_img_agent_frag;
      AppCompatImageView openChatHistoryImgAgentFrag = ViewBindings.findChildViewById(rootView, id);
      if (openChatHistoryImgAgentFrag == null) {
        break missingId;
      }

      id = ResourceIds.swipe_refresh_agent_frag;
      SwipeRefreshLayout swipeRefreshAgentFrag = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshAgentFrag == null) {
        break missingId;
      }

      return new FragmentAgentBinding((LinearLayout) rootView, agentListRlvAgentFrag,
          openChatHistoryImgAgentFrag, swipeRefreshAgentFrag);
    }
    // Resolves the stored id to its resource name. For example, if only the swipe-refresh
    // container is missing, the first two lookups pass and the message names
    // swipe_refresh_agent_frag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
