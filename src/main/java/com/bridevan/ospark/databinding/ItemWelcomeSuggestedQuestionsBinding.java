/*
 * Binds a welcome-screen suggested-question row: a LinearLayout root holding an icon and a
 * question text view. inflate creates the row and passes it to bind, which finds both children by
 * id and either returns the filled binding or throws with the missing view's resource name.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ItemWelcomeSuggestedQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconImgWelcomeQuestionsItem;

  @NonNull
  public final AppCompatTextView questionTvWelcomeQuestionsItem;

  private ItemWelcomeSuggestedQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconImgWelcomeQuestionsItem,
      @NonNull AppCompatTextView questionTvWelcomeQuestionsItem) {
    this.rootView = rootView;
    this.iconImgWelcomeQuestionsItem = iconImgWelcomeQuestionsItem;
    this.questionTvWelcomeQuestionsItem = questionTvWelcomeQuestionsItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelcomeSuggestedQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a row that is not attached to any parent; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelcomeSuggestedQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row root, which bind needs. When
    // attachToParent is true, parent is used afterwards and must be non-null.
    View root = inflater.inflate(R.layout.item_welcome_suggested_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelcomeSuggestedQuestionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The icon is checked first, so if both children are absent, the message names the icon's
      // id.
      id = R.id.icon_img_welcome_questions_item;
      AppCompatImageView iconImgWelcomeQuestionsItem = ViewBindings.findChildViewById(rootView, id);
      if (iconImgWelcomeQuestionsItem == null) {
        break missingId;
      }

      id = R.id.question_tv_welcome_questions_item;
      AppCompatTextView questionTvWelcomeQuestionsItem = ViewBindings.findChildViewById(rootView, id);
      if (questionTvWelcomeQuestionsItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though both
      // children were found.
      return new ItemWelcomeSuggestedQuestionsBinding((LinearLayout) rootView,
          iconImgWelcomeQuestionsItem, questionTvWelcomeQuestionsItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
