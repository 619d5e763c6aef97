/*
 * Binds the updates card layout to seven typed child views: an avatar, four text views, a
 * suggestion image and a time label. inflate creates the view tree and bind checks each child by
 * id in field order, throwing a NullPointerException that names the first missing id. On success
 * the private constructor stores every reference in a final field, and getRoot returns the
 * ConstraintLayout root.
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

import cn.framework.common.imageloader.YSNetImageView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, directly or through inflate, so every field is set and non-null.
 */
public final class ItemEmailInboxUpdatesCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YSNetImageView avatarImgUpdatesCard;

  @NonNull
  public final AppCompatTextView fromTvUpdatesCard;

  @NonNull
  public final AppCompatTextView subjectTvUpdatesCard;

  @NonNull
  public final AppCompatTextView subtitleTvUpdatesCard;

  /**
   * Typed as ImageFilterView, so the view in the layout must be that class or a subclass for the
   * assignment in bind to hold.
   */
  @NonNull
  public final ImageFilterView suggestImgUpdatesCard;

  @NonNull
  public final AppCompatTextView suggestTvUpdatesCard;

  @NonNull
  public final AppCompatTextView timeTvUpdatesCard;

  /**
   * Argument order matches the order in which bind finds the views; reordering one side without
   * the other would store views in the wrong fields.
   */
  private ItemEmailInboxUpdatesCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull YSNetImageView avatarImgUpdatesCard, @NonNull AppCompatTextView fromTvUpdatesCard,
      @NonNull AppCompatTextView subjectTvUpdatesCard,
      @NonNull AppCompatTextView subtitleTvUpdatesCard,
      @NonNull ImageFilterView suggestImgUpdatesCard,
      @NonNull AppCompatTextView suggestTvUpdatesCard,
      @NonNull AppCompatTextView timeTvUpdatesCard) {
    this.rootView = rootView;
    this.avatarImgUpdatesCard = avatarImgUpdatesCard;
    this.fromTvUpdatesCard = fromTvUpdatesCard;
    this.subjectTvUpdatesCard = subjectTvUpdatesCard;
    this.subtitleTvUpdatesCard = subtitleTvUpdatesCard;
    this.suggestImgUpdatesCard = suggestImgUpdatesCard;
    this.suggestTvUpdatesCard = suggestTvUpdatesCard;
    this.timeTvUpdatesCard = timeTvUpdatesCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so no parent LayoutParams are applied to the root.
   */
  @NonNull
  public static ItemEmailInboxUpdatesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies LayoutParams for the root; addView is done here by hand
   * instead of by the inflater.
   */
  @NonNull
  public static ItemEmailInboxUpdatesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_email_inbox_updates_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source; it must hold all seven ids beneath it and be a
   * ConstraintLayout itself.
   */
  @NonNull
  public static ItemEmailInboxUpdatesCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Seven lookups run in a fixed order; the first null one breaks out with id set to that view's
    // id.
    missingId: {
      id = ResourceIds.avatar_img_updates_card;
      YSNetImageView avatarImgUpdatesCard = ViewBindings.findChildViewById(rootView, id);
      if (avatarImgUpdatesCard == null) {
        break missingId;
      }

      id = ResourceIds.from_tv_updates_card;
      AppCompatTextView fromTvUpdatesCard = ViewBindings.findChildViewById(rootView, id);
      if (fromTvUpdatesCard == null) {
        break missingId;
      }

      id = ResourceIds.subject_tv_updates_card;
      AppCompatTextView subjectTvUpdatesCard = ViewBindings.findChildViewById(rootView, id);
      if (subjectTvUpdatesCard == null) {
        break missingId;
      }

      id = ResourceIds.subtitle_tv_updates_card;
      AppCompatTextView subtitleTvUpdatesCard = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTvUpdatesCard == null) {
        break missingId;
      }

      // If this lookup fails, the four earlier views are found but thrown away, and the message
      // names suggest_img_updates_card.
      id = ResourceIds.suggest_img_updates_card;
      ImageFilterView suggestImgUpdatesCard = ViewBindings.findChildViewById(rootView, id);
      if (suggestImgUpdatesCard == null) {
        break missingId;
      }

      id = ResourceIds.suggest_tv_updates_card;
      AppCompatTextView suggestTvUpdatesCard = ViewBindings.findChildViewById(rootView, id);
      if (suggestTvUpdatesCard == null) {
        break missingId;
      }

      id = ResourceIds.time_tv_updates_card;
      AppCompatTextView timeTvUpdatesCard = ViewBindings.findChildViewById(rootView, id);
      if (timeTvUpdatesCard == null) {
        break missingId;
      }

      // Only reachable when no break fired, so all seven arguments are non-null here.
      return new ItemEmailInboxUpdatesCardBinding((ConstraintLayout) rootView, avatarImgUpdatesCard,
          fromTvUpdatesCard, subjectTvUpdatesCard, subtitleTvUpdatesCard, suggestImgUpdatesCard,
          suggestTvUpdatesCard, timeTvUpdatesCard);
    }
    // Built from the root's resources, so it needs rootView attached to a context that knows these
    // ids; the name gives the id's entry instead of its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
