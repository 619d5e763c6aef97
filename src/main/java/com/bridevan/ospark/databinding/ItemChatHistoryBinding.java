/*
 * Binds one chat history row: a title label, a network-loaded icon and a time label under a
 * ConstraintLayout root. inflate produces the row and passes it to bind. bind looks up the three
 * children in a fixed order. A missing child stops binding at once with an exception that names
 * it, so a returned binding always has all three views.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.framework.common.imageloader.YSNetImageView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatHistoryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView chatTitleTvChatHistoryItem;

  public final YSNetImageView iconImgChatHistoryItem;

  public final AppCompatTextView timeTvChatHistoryItem;

  public static ItemChatHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given so the row's layout params resolve against it. Attachment happens below
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemChatHistoryBinding(ConstraintLayout rootView,
      AppCompatTextView chatTitleTvChatHistoryItem, YSNetImageView iconImgChatHistoryItem,
      AppCompatTextView timeTvChatHistoryItem) {
    this.rootView = rootView;
    this.chatTitleTvChatHistoryItem = chatTitleTvChatHistoryItem;
    this.iconImgChatHistoryItem = iconImgChatHistoryItem;
    this.timeTvChatHistoryItem = timeTvChatHistoryItem;
  }

  public static ItemChatHistoryBinding bind(View rootView) {
    int id;
    // Order decides which id is reported. For example, if the title and icon are found but
    // time_tv_chat_history_item is not, the break leaves id at that time label id, and only that
    // view is named.
    missingId: {
      id = ResourceIds.chat_title_tv_chat_history_item;
      AppCompatTextView chatTitleTvChatHistoryItem = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleTvChatHistoryItem == null) {
        break missingId;
      }

      id = ResourceIds.icon_img_chat_history_item;
      YSNetImageView iconImgChatHistoryItem = ViewBindings.findChildViewById(rootView, id);
      if (iconImgChatHistoryItem == null) {
        break missingId;
      }

      id = ResourceIds.time_tv_chat_history_item;
      AppCompatTextView timeTvChatHistoryItem = ViewBindings.findChildViewById(rootView, id);
      if (timeTvChatHistoryItem == null) {
        break missingId;
      }

      // The cast assumes the row's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemChatHistoryBinding((ConstraintLayout) rootView, chatTitleTvChatHistoryItem,
          iconImgChatHistoryItem, timeTvChatHistoryItem);
    }
    // Turns the integer id back into its resource name so the failure identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
