/*
 * Binds the important-mail card layout to typed references for its thirteen child views, so
 * callers can reach them without their own lookups. A caller either inflates the layout with one
 * of the two inflate methods, which both end in bind, or passes an already inflated root straight
 * to bind. bind finds each child by id under the root, fails with a NullPointerException naming
 * the first id it cannot find, and otherwise hands all views to the private constructor. The
 * resulting object holds no other state, and each field is final once built.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.framework.common.imageloader.YSNetImageView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references for one inflated card, so a list or screen that reuses the card can keep this
 * object instead of repeating lookups.
 */
public final class ItemEmailInboxImportantCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public child field is non-null once the constructor runs, because bind returns early
   * through the throw whenever a lookup yields null.
   */
  @NonNull
  public final YSNetImageView avatarImgImportantCard;

  @NonNull
  public final AppCompatTextView fromTvImportantCard;

  @NonNull
  public final TextView gotItBtnImportantCard;

  @NonNull
  public final LinearLayout gotItLlImportantCard;

  @NonNull
  public final TextView replyBtnImportantCard;

  @NonNull
  public final View replyDividerImportantCard;

  @NonNull
  public final LinearLayout replyLlImportantCard;

  @NonNull
  public final View snippetDividerImportantCard;

  @NonNull
  public final AppCompatTextView subjectTvImportantCard;

  @NonNull
  public final AppCompatTextView subtitleTvImportantCard;

  @NonNull
  public final LinearLayout suggestLlImportantCard;

  @NonNull
  public final AppCompatTextView suggestTvImportantCard;

  @NonNull
  public final AppCompatTextView timeTvImportantCard;

  /**
   * Private, so bind is the only place instances are made; a caller cannot build a binding with
   * unchecked or null views.
   */
  private ItemEmailInboxImportantCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull YSNetImageView avatarImgImportantCard,
      @NonNull AppCompatTextView fromTvImportantCard, @NonNull TextView gotItBtnImportantCard,
      @NonNull LinearLayout gotItLlImportantCard, @NonNull TextView replyBtnImportantCard,
      @NonNull View replyDividerImportantCard, @NonNull LinearLayout replyLlImportantCard,
      @NonNull View snippetDividerImportantCard, @NonNull AppCompatTextView subjectTvImportantCard,
      @NonNull AppCompatTextView subtitleTvImportantCard,
      @NonNull LinearLayout suggestLlImportantCard, @NonNull AppCompatTextView suggestTvImportantCard,
      @NonNull AppCompatTextView timeTvImportantCard) {
    this.rootView = rootView;
    this.avatarImgImportantCard = avatarImgImportantCard;
    this.fromTvImportantCard = fromTvImportantCard;
    this.gotItBtnImportantCard = gotItBtnImportantCard;
    this.gotItLlImportantCard = gotItLlImportantCard;
    this.replyBtnImportantCard = replyBtnImportantCard;
    this.replyDividerImportantCard = replyDividerImportantCard;
    this.replyLlImportantCard = replyLlImportantCard;
    this.snippetDividerImportantCard = snippetDividerImportantCard;
    this.subjectTvImportantCard = subjectTvImportantCard;
    this.subtitleTvImportantCard = subtitleTvImportantCard;
    this.suggestLlImportantCard = suggestLlImportantCard;
    this.suggestTvImportantCard = suggestTvImportantCard;
    this.timeTvImportantCard = timeTvImportantCard;
  }

  /**
   * Returns the same root instance on every call; it is the view to add to a hierarchy or to hand
   * to a list holder.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent LayoutParams to
   * become; use the three-argument form when the card goes into a known container.
   */
  @NonNull
  public static ItemEmailInboxImportantCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is then called on it
   * directly.
   */
  @NonNull
  public static ItemEmailInboxImportantCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, so the parent is used only to build fitting
    // LayoutParams, and the inflater returns the card's own root rather than the parent; that root
    // is what bind needs.
    View root = inflater.inflate(LayoutIds.item_email_inbox_important_card, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before bind, so a bind failure can leave the card
      // already added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose children carry these ids, for example a root a caller inflated
   * earlier; the root itself must be a ConstraintLayout or the cast below throws
   * ClassCastException.
   */
  @NonNull
  public static ItemEmailInboxImportantCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Every break leaves this block and skips the return, so control reaches the throw with id
    // still holding the id that was just tried.
    missingId: {
      id = ResourceIds.avatar_img_important_card;
      YSNetImageView avatarImgImportantCard = ViewBindings.findChildViewById(rootView, id);
      if (avatarImgImportantCard == null) {
        break missingId;
      }

      id = ResourceIds.from_tv_important_card;
      AppCompatTextView fromTvImportantCard = ViewBindings.findChildViewById(rootView, id);
      if (fromTvImportantCard == null) {
        break missingId;
      }

      id = ResourceIds.got_it_btn_important_card;
      TextView gotItBtnImportantCard = ViewBindings.findChildViewById(rootView, id);
      if (gotItBtnImportantCard == null) {
        break missingId;
      }

      id = ResourceIds.got_it_ll_important_card;
      LinearLayout gotItLlImportantCard = ViewBindings.findChildViewById(rootView, id);
      if (gotItLlImportantCard == null) {
        break missingId;
      }

      id = ResourceIds.reply_btn_important_card;
      TextView replyBtnImportantCard = ViewBindings.findChildViewById(rootView, id);
      if (replyBtnImportantCard == null) {
        break missingId;
      }

      id = ResourceIds.reply_divider_important_card;
      View replyDividerImportantCard = ViewBindings.findChildViewById(rootView, id);
      if (replyDividerImportantCard == null) {
        break missingId;
      }

      id = ResourceIds.reply_ll_important_card;
      LinearLayout replyLlImportantCard = ViewBindings.findChildViewById(rootView, id);
      if (replyLlImportantCard == null) {
        break missingId;
      }

      id = ResourceIds.snippet_divider_important_card;
      View snippetDividerImportantCard = ViewBindings.findChildViewById(rootView, id);
      if (snippetDividerImportantCard == null) {
        break missingId;
      }

      id = ResourceIds.subject_tv_important_card;
      AppCompatTextView subjectTvImportantCard = ViewBindings.findChildViewById(rootView, id);
      if (subjectTvImportantCard == null) {
        break missingId;
      }

      id = ResourceIds.subtitle_tv_important_card;
      AppCompatTextView subtitleTvImportantCard = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTvImportantCard == null) {
        break missingId;
      }

      id = ResourceIds.suggest_ll_important_card;
      LinearLayout suggestLlImportantCard = ViewBindings.findChildViewById(rootView, id);
      if (suggestLlImportantCard == null) {
        break missingId;
      }

      id = ResourceIds.suggest_tv_important_card;
      AppCompatTextView suggestTvImportantCard = ViewBindings.findChildViewById(rootView, id);
      if (suggestTvImportantCard == null) {
        break missingId;
      }

      id = ResourceIds.time_tv_important_card;
      AppCompatTextView timeTvImportantCard = ViewBindings.findChildViewById(rootView, id);
      if (timeTvImportantCard == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null, so the constructor's non-null
      // contract holds.
      return new ItemEmailInboxImportantCardBinding((ConstraintLayout) rootView,
          avatarImgImportantCard, fromTvImportantCard, gotItBtnImportantCard, gotItLlImportantCard,
          replyBtnImportantCard, replyDividerImportantCard, replyLlImportantCard,
          snippetDividerImportantCard, subjectTvImportantCard, subtitleTvImportantCard,
          suggestLlImportantCard, suggestTvImportantCard, timeTvImportantCard);
    }
    // getResourceName turns the int id into its package:type/entry name; for example, a missing
    // subject view reads as package:id/subject_tv_important_card in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message always names just one id, the first missing one in the lookup order, even when
    // several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
