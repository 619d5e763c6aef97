/*
 * Wraps an inflated email-search-list chat row and exposes its RecyclerView and a nested
 * tool-title binding. The inflate overloads lead to bind, which finds the list first and then the
 * title. A missing child makes it throw with that id's name; otherwise it returns a holder whose
 * fields never change.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatMsgEmailSearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvToolsEmailSearchListItem;

  /**
   * Binding over the included title view, built by ItemChatMsgToolsBinding.bind inside bind.
   */
  @NonNull
  public final ItemChatMsgToolsBinding toolsTitleToolsEmailSearchListItem;

  private ItemChatMsgEmailSearchListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvToolsEmailSearchListItem,
      @NonNull ItemChatMsgToolsBinding toolsTitleToolsEmailSearchListItem) {
    this.rootView = rootView;
    this.rvToolsEmailSearchListItem = rvToolsEmailSearchListItem;
    this.toolsTitleToolsEmailSearchListItem = toolsTitleToolsEmailSearchListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgEmailSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgEmailSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so only the layout params come from the parent.
    // Attaching with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.item_chat_msg_email_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgEmailSearchListBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks to the throw below, with id still set to that view's id. The
    // RecyclerView is checked before the title, so if both are missing the message names the list.
    missingId: {
      id = ResourceIds.rv_tools_email_search_list_item;
      RecyclerView rvToolsEmailSearchListItem = ViewBindings.findChildViewById(rootView, id);
      if (rvToolsEmailSearchListItem == null) {
        break missingId;
      }

      id = ResourceIds.tools_title_tools_email_search_list_item;
      View toolsTitleToolsEmailSearchListItem = ViewBindings.findChildViewById(rootView, id);
      if (toolsTitleToolsEmailSearchListItem == null) {
        break missingId;
      }
      ItemChatMsgToolsBinding binding_toolsTitleToolsEmailSearchListItem = ItemChatMsgToolsBinding.bind(toolsTitleToolsEmailSearchListItem);

      // The cast requires the layout root to be a LinearLayout.
      return new ItemChatMsgEmailSearchListBinding((LinearLayout) rootView,
          rvToolsEmailSearchListItem, binding_toolsTitleToolsEmailSearchListItem);
    }
    // Turns the stored id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
