/*
 * Wraps an inflated image-search chat row and exposes its divider, list title text, RecyclerView
 * and a nested tool-title binding. Both inflate overloads end in bind, which checks the four
 * children in order. It either returns a holder whose fields never change or throws naming the
 * first id not found.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatMsgImageSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View grayLineToolsImageSearchItem;

  @NonNull
  public final AppCompatTextView listTitleTvToolsImageSearchItem;

  @NonNull
  public final RecyclerView rlvToolsImageSearchItem;

  /**
   * Binding over the included title view, not the view itself.
   */
  @NonNull
  public final ItemChatMsgToolsBinding toolsTitleToolsImageSearchItem;

  private ItemChatMsgImageSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View grayLineToolsImageSearchItem,
      @NonNull AppCompatTextView listTitleTvToolsImageSearchItem,
      @NonNull RecyclerView rlvToolsImageSearchItem,
      @NonNull ItemChatMsgToolsBinding toolsTitleToolsImageSearchItem) {
    this.rootView = rootView;
    this.grayLineToolsImageSearchItem = grayLineToolsImageSearchItem;
    this.listTitleTvToolsImageSearchItem = listTitleTvToolsImageSearchItem;
    this.rlvToolsImageSearchItem = rlvToolsImageSearchItem;
    this.toolsTitleToolsImageSearchItem = toolsTitleToolsImageSearchItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgImageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgImageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true requires a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.item_chat_msg_image_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgImageSearchBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id naming that view. The title is checked last, so a
    // row missing both the list and the title reports the list.
    missingId: {
      id = ResourceIds.gray_line_tools_image_search_item;
      View grayLineToolsImageSearchItem = ViewBindings.findChildViewById(rootView, id);
      if (grayLineToolsImageSearchItem == null) {
        break missingId;
      }

      id = ResourceIds.list_title_tv_tools_image_search_item;
      AppCompatTextView listTitleTvToolsImageSearchItem = ViewBindings.findChildViewById(rootView, id);
      if (listTitleTvToolsImageSearchItem == null) {
        break missingId;
      }

      id = ResourceIds.rlv_tools_image_search_item;
      RecyclerView rlvToolsImageSearchItem = ViewBindings.findChildViewById(rootView, id);
      if (rlvToolsImageSearchItem == null) {
        break missingId;
      }

      id = ResourceIds.tools_title_tools_image_search_item;
      View toolsTitleToolsImageSearchItem = ViewBindings.findChildViewById(rootView, id);
      if (toolsTitleToolsImageSearchItem == null) {
        break missingId;
      }
      // Wraps the found title view in its own binding before the holder is built.
      ItemChatMsgToolsBinding binding_toolsTitleToolsImageSearchItem = ItemChatMsgToolsBinding.bind(toolsTitleToolsImageSearchItem);

      return new ItemChatMsgImageSearchBinding((ConstraintLayout) rootView,
          grayLineToolsImageSearchItem, listTitleTvToolsImageSearchItem, rlvToolsImageSearchItem,
          binding_toolsTitleToolsImageSearchItem);
    }
    // The package:type/entry resource name makes the exception readable, where a raw integer would
    // not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
