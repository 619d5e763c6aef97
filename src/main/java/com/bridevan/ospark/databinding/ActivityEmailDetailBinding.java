/*
 * Binds the activity_email_detail layout, exposing its action bar, sender and subject texts, event
 * card texts, action rows, web content view, progress bar and other children as final typed
 * fields. Both inflate overloads end in bind, which resolves every required child in alphabetical
 * order of field name. It calls the private constructor only when none is missing, so each
 * instance refers to a fully resolved view tree. A missing child produces a NullPointerException
 * naming the first missing id, and a root or child of the wrong class produces a
 * ClassCastException.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import cn.framework.common.imageloader.YSNetImageView;

import com.bridevan.ospark.common.ActionBarView;
import com.bridevan.ospark.web.YSWebView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEmailDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor, so it keeps pointing at the view
   * found during bind. If that view is later replaced in the hierarchy, the field still refers to
   * the old one.
   */
  @NonNull
  public final ActionBarView actionBarView;

  @NonNull
  public final LinearLayout actionsLlEmailDetailAct;

  @NonNull
  public final LinearLayout addActionsRow;

  @NonNull
  public final LinearLayout aiOverviewLlEmailDetailAct;

  @NonNull
  public final YSNetImageView avatarImgEmailDetailAct;

  @NonNull
  public final HorizontalScrollView bottomMailAgentCard;

  @NonNull
  public final LinearLayout btnAddToCalendar;

  @NonNull
  public final LinearLayout btnAddToNotes;

  /**
   * A ConstraintLayout Group is itself a View with an id, so it is looked up and null-checked
   * exactly like the other children.
   */
  @NonNull
  public final Group contentGroupEmailDetailAct;

  @NonNull
  public final NestedScrollView contentNslEmailDetailAct;

  @NonNull
  public final YSWebView contentWebEmailDetailAct;

  @NonNull
  public final AppCompatTextView dateTvEmailDetailAct;

  @NonNull
  public final AppCompatImageView delImgEmailDetailAct;

  @NonNull
  public final LinearLayout emailContentLlEmailDetailAct;

  @NonNull
  public final FrameLayout eventCardContainer;

  @NonNull
  public final AppCompatTextView eventDateTv;

  @NonNull
  public final AppCompatTextView eventLocationTv;

  @NonNull
  public final AppCompatTextView eventTimeTv;

  @NonNull
  public final AppCompatTextView eventTitleTv;

  @NonNull
  public final LinearLayout forwardLlEmailDetailAct;

  @NonNull
  public final AppCompatTextView fromTvEmailDetailAct;

  @NonNull
  public final AppCompatTextView infoTitleTvEmailDetailAct;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * The same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatImageView markImportantImgEmailDetailAct;

  @NonNull
  public final LinearLayout replLlEmailDetailAct;

  /**
   * A ConstraintLayout distinct from main. It is found among the root's descendants, and the root
   * itself is skipped by findChildViewById.
   */
  @NonNull
  public final ConstraintLayout senderInfoSection;

  @NonNull
  public final AppCompatTextView subjectTv;

  @NonNull
  public final AppCompatTextView suggestTvEmailDetailAct;

  /**
   * Arguments map to fields purely by position, and many share a type, such as the LinearLayout
   * and AppCompatTextView ones. Swapping two same-typed arguments here or at the call in bind
   * still compiles but binds the wrong views.
   */
  private ActivityEmailDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBarView, @NonNull LinearLayout actionsLlEmailDetailAct,
      @NonNull LinearLayout addActionsRow, @NonNull LinearLayout aiOverviewLlEmailDetailAct,
      @NonNull YSNetImageView avatarImgEmailDetailAct,
      @NonNull HorizontalScrollView bottomMailAgentCard, @NonNull LinearLayout btnAddToCalendar,
      @NonNull LinearLayout btnAddToNotes, @NonNull Group contentGroupEmailDetailAct,
      @NonNull NestedScrollView contentNslEmailDetailAct,
      @NonNull YSWebView contentWebEmailDetailAct, @NonNull AppCompatTextView dateTvEmailDetailAct,
      @NonNull AppCompatImageView delImgEmailDetailAct,
      @NonNull LinearLayout emailContentLlEmailDetailAct,
      @NonNull FrameLayout eventCardContainer, @NonNull AppCompatTextView eventDateTv,
      @NonNull AppCompatTextView eventLocationTv, @NonNull AppCompatTextView eventTimeTv,
      @NonNull AppCompatTextView eventTitleTv, @NonNull LinearLayout forwardLlEmailDetailAct,
      @NonNull AppCompatTextView fromTvEmailDetailAct,
      @NonNull AppCompatTextView infoTitleTvEmailDetailAct, @NonNull ProgressBar loadingView,
      @NonNull ConstraintLayout main, @NonNull AppCompatImageView markImportantImgEmailDetailAct,
      @NonNull LinearLayout replLlEmailDetailAct, @NonNull ConstraintLayout senderInfoSection,
      @NonNull AppCompatTextView subjectTv, @NonNull AppCompatTextView suggestTvEmailDetailAct) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.actionsLlEmailDetailAct = actionsLlEmailDetailAct;
    this.addActionsRow = addActionsRow;
    this.aiOverviewLlEmailDetailAct = aiOverviewLlEmailDetailAct;
    this.avatarImgEmailDetailAct = avatarImgEmailDetailAct;
    this.bottomMailAgentCard = bottomMailAgentCard;
    this.btnAddToCalendar = btnAddToCalendar;
    this.btnAddToNotes = btnAddToNotes;
    this.contentGroupEmailDetailAct = contentGroupEmailDetailAct;
    this.contentNslEmailDetailAct = contentNslEmailDetailAct;
    this.contentWebEmailDetailAct = contentWebEmailDetailAct;
    this.dateTvEmailDetailAct = dateTvEmailDetailAct;
    this.delImgEmailDetailAct = delImgEmailDetailAct;
    this.emailContentLlEmailDetailAct = emailContentLlEmailDetailAct;
    this.eventCardContainer = eventCardContainer;
    this.eventDateTv = eventDateTv;
    this.eventLocationTv = eventLocationTv;
    this.eventTimeTv = eventTimeTv;
    this.eventTitleTv = eventTitleTv;
    this.forwardLlEmailDetailAct = forwardLlEmailDetailAct;
    this.fromTvEmailDetailAct = fromTvEmailDetailAct;
    this.infoTitleTvEmailDetailAct = infoTitleTvEmailDetailAct;
    this.loadingView = loadingView;
    this.main = main;
    this.markImportantImgEmailDetailAct = markImportantImgEmailDetailAct;
    this.replLlEmailDetailAct = replLlEmailDetailAct;
    this.senderInfoSection = senderInfoSection;
    this.subjectTv = subjectTv;
    this.suggestTvEmailDetailAct = suggestTvEmailDetailAct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a free-standing root that is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params, since attaching is always done
    // by the addView below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_email_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in alphabetical field order, with main resolved between loadingView and
   * markImportantImgEmailDetailAct, so the error names the alphabetically first absent child. For
   * example, if both eventTimeTv and subjectTv are missing, only eventTimeTv is reported.
   */
  @NonNull
  public static ActivityEmailDetailBinding bind(@NonNull View rootView) {
    // Looks each required child up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = ResourceIds.actionBarView;
      ActionBarView actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.actionsLlEmailDetailAct;
      LinearLayout actionsLlEmailDetailAct = ViewBindings.findChildViewById(rootView, id);
      if (actionsLlEmailDetailAct == null) {
        break missingId;
      }

      id = ResourceIds.addActionsRow;
      LinearLayout addActionsRow = ViewBindings.findChildViewById(rootView, id);
      if (addActionsRow == null) {
        break missingId;
      }

      id = ResourceIds.aiOverviewLlEmailDetailAct;
      LinearLayout aiOverviewLlEmailDetailAct = ViewBindings.findChildViewById(rootView, id);
      if (aiOverviewLlEmailDetailAct == null) {
        break missingId;
      }

      id = ResourceIds.avatarImgEmailDetailAct;
      // The generic lookup casts at this assignment, so a view with this id that is not a
      // YSNetImageView throws ClassCastException instead of failing the null check.
      YSNetImageView avatarImgEmailDetailAct = ViewBindings.findChildViewById(rootView, id);
      if (avatarImgEmailDetailAct == null) {
        break missingId;
      }

      id = ResourceIds.bottomMailAgentCard;
      HorizontalScrollView bottomMailAgentCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomMailAgentCard == null) {
        break missingId;
      }

      id = ResourceIds.btnAddToCalendar;
      LinearLayout btnAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCalendar == null) {
        break missingId;
      }

      id = ResourceIds.btnAddToNotes;
      LinearLayout btnAddToNotes = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToNotes == null) {
        break missingId;
      }

      id = ResourceIds.contentGroupEmailDetailAct;
      // Resolves the Group by id. As a helper it sits among the root's children, which is where
      // findChildViewById searches.
      Group contentGroupEmailDetailAct = ViewBindings.findChildViewById(rootView, id);
      if (contentGroupEmailDetailAct == null) {
        break missingId;
      }

      id = ResourceIds.contentNslEmailDetailAct;
      NestedScrollView contentNslEmailDetailAct = ViewBindings.findChildViewById(rootView, id);
      if (contentNslEmailDetailAct == null) {
        break missingId;
      }

      id = ResourceIds.contentWebEmailDetailAct;
      // Resolved like any other child. A null result leaves the block with this web view's id.
      YSWebView contentWebEmailDetailAct = ViewBindings.findChildViewById(rootView, id);
      if (contentWebEmailDetailAct == null) {
        break missingId;
      }

      id = ResourceIds.dateTvEmailDetailAct;
      AppCompatTextView dateTvEmailDetailAct = ViewBindings.findChildViewById(rootView, id);
      if (dateTvEmailDetailAct == null) {
        break missingId;
      }

      id = ResourceIds.delImgEmailDetailAct;
      AppCompatImageView delImgEmailDetailAct = ViewBindings.findChildViewById(rootView, id);
      if (delImgEmailDetailAct == null) {
        break missingId;
      }

      id = ResourceIds.emailContentLlEmailDetailAct;
      LinearLayout emailContentLlEmailDetailAct = ViewBindings.findChildViewById(rootView, id);
      if (emailContentLlEmailDetailAct == null) {
        break missingId;
      }

      id = ResourceIds.eventCardContainer;
      FrameLayout eventCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventCardContainer == null) {
        break missingId;
      }

      id = ResourceIds.eventDateTv;
      AppCompatTextView eventDateTv = ViewBindings.findChildViewById(rootView, id);
      if (eventDateTv == null) {
        break missingId;
      }

      id = ResourceIds.eventLocationTv;
      AppCompatTextView eventLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (eventLocationTv == null) {
        break missingId;
      }

      id = ResourceIds.eventTimeTv;
      AppCompatTextView eventTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeTv == null) {
        break missingId;
      }

      id = ResourceIds.eventTitleTv;
      AppCompatTextView eventTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleTv == null) {
        break missingId;
      }

      id = ResourceIds.forwardLlEmailDetailAct;
      LinearLayout forwardLlEmailDetailAct = ViewBindings.findChildViewById(rootView, id);
      if (forwardLlEmailDetailAct == null) {
        break missingId;
      }

      id = ResourceIds.fromTvEmailDetailAct;
      AppCompatTextView fromTvEmailDetailAct = ViewBindings.findChildViewById(rootView, id);
      if (fromTvEmailDetailAct == null) {
        break missingId;
      }

      id = ResourceIds.infoTitleTvEmailDetailAct;
      AppCompatTextView infoTitleTvEmailDetailAct = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleTvEmailDetailAct == null) {
        break missingId;
      }

      id = ResourceIds.loadingView;
      // This lookup is the last one before main is set. Every check after it runs only if the root
      // cast on the next step succeeds.
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root's cast happens mid-sequence. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the earlier lookups and before the later ones. id is not
      // updated because the root cannot be missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = ResourceIds.markImportantImgEmailDetailAct;
      AppCompatImageView markImportantImgEmailDetailAct = ViewBindings.findChildViewById(rootView, id);
      if (markImportantImgEmailDetailAct == null) {
        break missingId;
      }

      id = ResourceIds.replLlEmailDetailAct;
      LinearLayout replLlEmailDetailAct = ViewBindings.findChildViewById(rootView, id);
      if (replLlEmailDetailAct == null) {
        break missingId;
      }

      id = ResourceIds.senderInfoSection;
      // Searched only below the root, so a match here is always a nested view and never main.
      ConstraintLayout senderInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (senderInfoSection == null) {
        break missingId;
      }

      id = ResourceIds.subjectTv;
      AppCompatTextView subjectTv = ViewBindings.findChildViewById(rootView, id);
      if (subjectTv == null) {
        break missingId;
      }

      id = ResourceIds.suggestTvEmailDetailAct;
      AppCompatTextView suggestTvEmailDetailAct = ViewBindings.findChildViewById(rootView, id);
      if (suggestTvEmailDetailAct == null) {
        break missingId;
      }

      // rootView goes in twice, once as the root and once through main, so getRoot() and main
      // refer to the same view.
      return new ActivityEmailDetailBinding((ConstraintLayout) rootView, actionBarView,
          actionsLlEmailDetailAct, addActionsRow, aiOverviewLlEmailDetailAct,
          avatarImgEmailDetailAct, bottomMailAgentCard, btnAddToCalendar, btnAddToNotes,
          contentGroupEmailDetailAct, contentNslEmailDetailAct, contentWebEmailDetailAct,
          dateTvEmailDetailAct, delImgEmailDetailAct, emailContentLlEmailDetailAct,
          eventCardContainer, eventDateTv, eventLocationTv, eventTimeTv, eventTitleTv,
          forwardLlEmailDetailAct, fromTvEmailDetailAct, infoTitleTvEmailDetailAct, loadingView,
          main, markImportantImgEmailDetailAct, replLlEmailDetailAct, senderInfoSection, subjectTv,
          suggestTvEmailDetailAct);
    }
    // Example: if every child up to and including loadingView is found but
    // markImportantImgEmailDetailAct is absent, id holds
    // ResourceIds.markImportantImgEmailDetailAct. getResourceName then turns it into the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
