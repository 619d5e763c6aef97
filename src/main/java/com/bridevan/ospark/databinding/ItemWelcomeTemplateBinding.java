/*
 * Binds a welcome template card whose ConstraintLayout root holds a cover image and two text views
 * for name and time. The inflate overloads create the view and hand it to bind, which looks up
 * each child by id in order and builds the binding only when all three exist; otherwise it throws
 * with the name of the first missing id.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ItemWelcomeTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cover is an ImageFilterView from ConstraintLayout's utils, so the lookup below must find a
   * view of that type under this id.
   */
  @NonNull
  public final ImageFilterView coverImgWelcomeTemplateItem;

  @NonNull
  public final AppCompatTextView nameTvWelcomeTemplateItem;

  @NonNull
  public final AppCompatTextView timeTvWelcomeTemplateItem;

  private ItemWelcomeTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView coverImgWelcomeTemplateItem,
      @NonNull AppCompatTextView nameTvWelcomeTemplateItem,
      @NonNull AppCompatTextView timeTvWelcomeTemplateItem) {
    this.rootView = rootView;
    this.coverImgWelcomeTemplateItem = coverImgWelcomeTemplateItem;
    this.nameTvWelcomeTemplateItem = nameTvWelcomeTemplateItem;
    this.timeTvWelcomeTemplateItem = timeTvWelcomeTemplateItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelcomeTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelcomeTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so the value passed to bind is always the card
    // root; it is added to the parent in the next step only on request.
    View root = inflater.inflate(R.layout.item_welcome_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelcomeTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run cover, name, then time; for example, with only the time view missing, the first
      // two pass and id ends as the time id.
      id = R.id.cover_img_welcome_template_item;
      ImageFilterView coverImgWelcomeTemplateItem = ViewBindings.findChildViewById(rootView, id);
      if (coverImgWelcomeTemplateItem == null) {
        break missingId;
      }

      id = R.id.name_tv_welcome_template_item;
      AppCompatTextView nameTvWelcomeTemplateItem = ViewBindings.findChildViewById(rootView, id);
      if (nameTvWelcomeTemplateItem == null) {
        break missingId;
      }

      id = R.id.time_tv_welcome_template_item;
      AppCompatTextView timeTvWelcomeTemplateItem = ViewBindings.findChildViewById(rootView, id);
      if (timeTvWelcomeTemplateItem == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another root type throws ClassCastException
      // here.
      return new ItemWelcomeTemplateBinding((ConstraintLayout) rootView,
          coverImgWelcomeTemplateItem, nameTvWelcomeTemplateItem, timeTvWelcomeTemplateItem);
    }
    // Runs only after a break, so id is always a real resource id that getResourceName can
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
