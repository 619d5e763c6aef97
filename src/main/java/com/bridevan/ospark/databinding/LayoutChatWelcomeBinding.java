/*
 * Binds a chat welcome panel whose LinearLayout root holds a title, a message text and a
 * LinearLayout container for questions. inflate creates the panel and passes it to bind, which
 * finds all three children by id in order and returns the binding, or throws with the name of the
 * first one missing.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class LayoutChatWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView messageTvChatWelcome;

  /**
   * A child LinearLayout, distinct from the root; this binding only finds it and adds no views to
   * it.
   */
  @NonNull
  public final LinearLayout questionsLlChatWelcome;

  @NonNull
  public final AppCompatTextView titleTvChatWelcome;

  private LayoutChatWelcomeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView messageTvChatWelcome,
      @NonNull LinearLayout questionsLlChatWelcome,
      @NonNull AppCompatTextView titleTvChatWelcome) {
    this.rootView = rootView;
    this.messageTvChatWelcome = messageTvChatWelcome;
    this.questionsLlChatWelcome = questionsLlChatWelcome;
    this.titleTvChatWelcome = titleTvChatWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the panel root, not the parent, is returned and bound; the
    // optional add to parent comes after.
    View root = inflater.inflate(R.layout.layout_chat_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Order is message, questions container, title; a panel lacking both the message and the
      // title reports the message's id.
      id = R.id.message_tv_chat_welcome;
      AppCompatTextView messageTvChatWelcome = ViewBindings.findChildViewById(rootView, id);
      if (messageTvChatWelcome == null) {
        break missingId;
      }

      id = R.id.questions_ll_chat_welcome;
      LinearLayout questionsLlChatWelcome = ViewBindings.findChildViewById(rootView, id);
      if (questionsLlChatWelcome == null) {
        break missingId;
      }

      id = R.id.title_tv_chat_welcome;
      AppCompatTextView titleTvChatWelcome = ViewBindings.findChildViewById(rootView, id);
      if (titleTvChatWelcome == null) {
        break missingId;
      }

      // Both the root and questionsLlChatWelcome must be LinearLayouts; the root cast throws
      // ClassCastException otherwise.
      return new LayoutChatWelcomeBinding((LinearLayout) rootView, messageTvChatWelcome,
          questionsLlChatWelcome, titleTvChatWelcome);
    }
    // id is left at the failed lookup, and getResourceName resolves it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
