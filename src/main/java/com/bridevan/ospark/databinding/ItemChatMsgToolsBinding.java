/*
 * Gives typed access to the layout LayoutIds.itemChatMsgTools: a ConstraintLayout root and two
 * required text views. The inflate overloads inflate the layout and hand it to bind. bind looks up
 * both children and throws, naming the missing id, if either is absent.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ItemChatMsgToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView argumentTvToolsMsgItem;

  @NonNull
  public final AppCompatTextView titleTvToolsMsgItem;

  /**
   * Private; reached only from bind once both text views have been found.
   */
  private ItemChatMsgToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView argumentTvToolsMsgItem,
      @NonNull AppCompatTextView titleTvToolsMsgItem) {
    this.rootView = rootView;
    this.argumentTvToolsMsgItem = argumentTvToolsMsgItem;
    this.titleTvToolsMsgItem = titleTvToolsMsgItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned; parent only supplies layout params,
    // and with attachToParent true it must be non-null.
    View root = inflater.inflate(LayoutIds.itemChatMsgTools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for the two ids in order, then casts rootView to ConstraintLayout,
   * which throws ClassCastException for any other root type.
   */
  @NonNull
  public static ItemChatMsgToolsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // If the title lookup fails, id is ResourceIds.titleTvToolsMsgItem and the argument view
    // already found is discarded.
    missingId: {
      id = ResourceIds.argumentTvToolsMsgItem;
      AppCompatTextView argumentTvToolsMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (argumentTvToolsMsgItem == null) {
        break missingId;
      }

      id = ResourceIds.titleTvToolsMsgItem;
      AppCompatTextView titleTvToolsMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (titleTvToolsMsgItem == null) {
        break missingId;
      }

      return new ItemChatMsgToolsBinding((ConstraintLayout) rootView, argumentTvToolsMsgItem,
          titleTvToolsMsgItem);
    }
    // The failing id is resolved to its resource name for the message; an id with no name makes
    // getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
