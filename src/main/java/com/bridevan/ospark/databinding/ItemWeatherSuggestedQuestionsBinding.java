/*
 * Binds a suggested-question row whose root is a ConstraintLayout, keeping its icon and question
 * text views and the root itself under a second field name. inflate leads to bind, which finds
 * each required child or throws, naming the id that is missing.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ItemWeatherSuggestedQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImgWeatherSuggestQuestionsItem;

  /**
   * This is the same object as rootView, because bind stores the cast root here rather than a
   * child found by id, so it can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout itemLlWeatherWeatherSuggestQuestionsItem;

  @NonNull
  public final AppCompatTextView questionTvWeatherSuggestQuestionsItem;

  private ItemWeatherSuggestedQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImgWeatherSuggestQuestionsItem,
      @NonNull ConstraintLayout itemLlWeatherWeatherSuggestQuestionsItem,
      @NonNull AppCompatTextView questionTvWeatherSuggestQuestionsItem) {
    this.rootView = rootView;
    this.iconImgWeatherSuggestQuestionsItem = iconImgWeatherSuggestQuestionsItem;
    this.itemLlWeatherWeatherSuggestQuestionsItem = itemLlWeatherWeatherSuggestQuestionsItem;
    this.questionTvWeatherSuggestQuestionsItem = questionTvWeatherSuggestQuestionsItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherSuggestedQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherSuggestedQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params; adding to the parent happens afterwards
    // so that bind receives the row root and not the parent.
    View root = inflater.inflate(R.layout.item_weather_suggested_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherSuggestedQuestionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Only two ids are looked up, the icon first and then the question text. The row field set
    // between them needs no check.
    missingId: {
      id = R.id.icon_img_weather_suggest_questions_item;
      AppCompatImageView iconImgWeatherSuggestQuestionsItem = ViewBindings.findChildViewById(rootView, id);
      if (iconImgWeatherSuggestQuestionsItem == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise this cast throws before the second
      // lookup runs.
      ConstraintLayout itemLlWeatherWeatherSuggestQuestionsItem = (ConstraintLayout) rootView;

      id = R.id.question_tv_weather_suggest_questions_item;
      AppCompatTextView questionTvWeatherSuggestQuestionsItem = ViewBindings.findChildViewById(rootView, id);
      if (questionTvWeatherSuggestQuestionsItem == null) {
        break missingId;
      }

      return new ItemWeatherSuggestedQuestionsBinding((ConstraintLayout) rootView,
          iconImgWeatherSuggestQuestionsItem, itemLlWeatherWeatherSuggestQuestionsItem,
          questionTvWeatherSuggestQuestionsItem);
    }
    // id holds whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
