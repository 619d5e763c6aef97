/*
 * Wraps the layout LayoutIds.itemChatMsgSuggestedQuestions and exposes only its LinearLayout root,
 * with no child fields. bind therefore does no child lookups and cannot fail because a child is
 * missing.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ids.LayoutIds;

public final class ItemChatMsgSuggestedQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemChatMsgSuggestedQuestionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgSuggestedQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgSuggestedQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the other bindings: parent only supplies layout params, and attaching
    // happens through addView below.
    View root = inflater.inflate(LayoutIds.itemChatMsgSuggestedQuestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgSuggestedQuestionsBinding bind(@NonNull View rootView) {
    // Here rootView is checked explicitly, since there is no lookup to dereference it; the cast
    // below still accepts only a LinearLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemChatMsgSuggestedQuestionsBinding((LinearLayout) rootView);
  }
}
