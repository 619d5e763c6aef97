/*
 * Holds typed references to the views of the chat fragment layout: an action bar, agent-parameter
 * and input containers, an AskInputView, chat and welcome lists, and a loading image. inflate
 * builds the layout, optionally attaches it, and always binds. bind looks up each child by id in a
 * fixed order and throws on the first missing one. One field, chatContentCl, is not looked up at
 * all: it is the root itself, so the root and that field hold the same view.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.ActionBarView;
import com.bridevan.ospark.ui.chat.AskInputView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to ConstraintLayout twice, once for this field
   * and once for chatContentCl.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarView actionBarView;

  @NonNull
  public final ConstraintLayout agentParamsClChatAct;

  @NonNull
  public final AskInputView askInputViewChatAct;

  /**
   * Same object as rootView, because bind fills it from the root rather than by an id lookup.
   * Changes through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout chatContentCl;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final ConstraintLayout inputLlChatAct;

  @NonNull
  public final AppCompatImageView loadingView;

  @NonNull
  public final RecyclerView welcomeRecyclerViewChatAct;

  private FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBarView, @NonNull ConstraintLayout agentParamsClChatAct,
      @NonNull AskInputView askInputViewChatAct, @NonNull ConstraintLayout chatContentCl,
      @NonNull RecyclerView chatRecyclerView, @NonNull ConstraintLayout inputLlChatAct,
      @NonNull AppCompatImageView loadingView, @NonNull RecyclerView welcomeRecyclerViewChatAct) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.agentParamsClChatAct = agentParamsClChatAct;
    this.askInputViewChatAct = askInputViewChatAct;
    this.chatContentCl = chatContentCl;
    this.chatRecyclerView = chatRecyclerView;
    this.inputLlChatAct = inputLlChatAct;
    this.loadingView = loadingView;
    this.welcomeRecyclerViewChatAct = welcomeRecyclerViewChatAct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters come from a container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. When attachToParent is
    // true, parent must be non-null for addView below.
    View root = inflater.inflate(LayoutIds.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips construction and goes to the throw; only a full set of
    // views reaches the return.
    missingId: {
      id = ResourceIds.action_bar_view;
      ActionBarView actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.agent_params_cl_chat_act;
      ConstraintLayout agentParamsClChatAct = ViewBindings.findChildViewById(rootView, id);
      if (agentParamsClChatAct == null) {
        break missingId;
      }

      id = ResourceIds.ask_input_view_chat_act;
      AskInputView askInputViewChatAct = ViewBindings.findChildViewById(rootView, id);
      if (askInputViewChatAct == null) {
        break missingId;
      }

      // Takes the root directly with no id lookup, so it can never be reported missing. id is not
      // updated here and keeps the previous lookup's id.
      ConstraintLayout chatContentCl = (ConstraintLayout) rootView;

      id = ResourceIds.chat_recycler_view;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds.input_ll_chat_act;
      ConstraintLayout inputLlChatAct = ViewBindings.findChildViewById(rootView, id);
      if (inputLlChatAct == null) {
        break missingId;
      }

      id = ResourceIds.loading_view;
      AppCompatImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Final lookup. If this list alone is missing, the seven earlier views are found and
      // discarded, and the message names welcome_recycler_view_chat_act.
      id = ResourceIds.welcome_recycler_view_chat_act;
      RecyclerView welcomeRecyclerViewChatAct = ViewBindings.findChildViewById(rootView, id);
      if (welcomeRecyclerViewChatAct == null) {
        break missingId;
      }

      return new FragmentChatBinding((ConstraintLayout) rootView, actionBarView,
          agentParamsClChatAct, askInputViewChatAct, chatContentCl, chatRecyclerView, inputLlChatAct,
          loadingView, welcomeRecyclerViewChatAct);
    }
    // Converts the failing id, the first one whose lookup returned null, to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
