/*
 * Binds a date header row of the chat history list: a single month-day label inside a LinearLayout
 * root. inflate creates the header and delegates to bind. bind returns a binding only when the
 * label is present and otherwise throws naming it.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatHistoryTitleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView monthDayTvChatHistoryTitleItem;

  public static ItemChatHistoryTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatHistoryTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. The header is attached below only when the flag
    // asks, and that requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_chat_history_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemChatHistoryTitleBinding(LinearLayout rootView,
      AppCompatTextView monthDayTvChatHistoryTitleItem) {
    this.rootView = rootView;
    this.monthDayTvChatHistoryTitleItem = monthDayTvChatHistoryTitleItem;
  }

  public static ItemChatHistoryTitleBinding bind(View rootView) {
    // With a single child there is nothing to break out of, so the lookup is checked directly
    // instead of through a labeled block.
    int id = ResourceIds.month_day_tv_chat_history_title_item;
    AppCompatTextView monthDayTvChatHistoryTitleItem = ViewBindings.findChildViewById(rootView, id);
    if (monthDayTvChatHistoryTitleItem == null) {
      // Resolves the id to its resource name so the exception names the missing label.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // This is reached only when the label exists. The cast expects a LinearLayout root.
    return new ItemChatHistoryTitleBinding((LinearLayout) rootView, monthDayTvChatHistoryTitleItem);
  }
}
