/*
 * Binds the schedule detail screen's layout to typed references: inflate expands
 * LayoutIds.activityScheduleDetail and hands the inflated root to bind. bind looks up 17 required
 * child views by their ResourceIds entries and passes them, with the ConstraintLayout root, to the
 * private constructor. Callers get either a fully populated binding or a NullPointerException that
 * names the first view the layout lacks, so the public fields can be used without null checks.
 * Apart from the optional addView in inflate, nothing here changes the view hierarchy.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.bridevan.ospark.common.ActionBarView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityScheduleDetailBinding implements ViewBinding {
  /**
   * Holds the view handed to bind, typed as ConstraintLayout because bind casts it; getRoot
   * returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarView actionBarView;

  @NonNull
  public final LinearLayout contentLlScheduleDetail;

  @NonNull
  public final NestedScrollView contentNsvScheduleDetail;

  @NonNull
  public final AppCompatTextView dateTvScheduleDetail;

  @NonNull
  public final AppCompatImageView delImgScheduleDetail;

  @NonNull
  public final LinearLayout descriptionRowLlScheduleDetail;

  @NonNull
  public final AppCompatTextView descriptionTvScheduleDetail;

  @NonNull
  public final AppCompatImageView editImgScheduleDetail;

  /**
   * bind casts this lookup to ProgressBar, so the view carrying ResourceIds.loadingView must be a
   * ProgressBar or a subclass; any other view type throws ClassCastException in bind rather than
   * the missing-view message.
   */
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LinearLayout locationRowLlScheduleDetail;

  @NonNull
  public final AppCompatTextView locationTvScheduleDetail;

  @NonNull
  public final LinearLayout reminderRowLlScheduleDetail;

  @NonNull
  public final AppCompatTextView reminderTvScheduleDetail;

  @NonNull
  public final AppCompatTextView repeatTvScheduleDetail;

  @NonNull
  public final LinearLayout timeRowLlScheduleDetail;

  @NonNull
  public final AppCompatTextView timeTvScheduleDetail;

  @NonNull
  public final AppCompatTextView titleTvScheduleDetail;

  /**
   * Private, so instances come only from bind, which supplies every argument after a non-null
   * check. The argument order must match the call at the end of bind, because many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private ActivityScheduleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBarView, @NonNull LinearLayout contentLlScheduleDetail,
      @NonNull NestedScrollView contentNsvScheduleDetail,
      @NonNull AppCompatTextView dateTvScheduleDetail,
      @NonNull AppCompatImageView delImgScheduleDetail,
      @NonNull LinearLayout descriptionRowLlScheduleDetail,
      @NonNull AppCompatTextView descriptionTvScheduleDetail,
      @NonNull AppCompatImageView editImgScheduleDetail, @NonNull ProgressBar loadingView,
      @NonNull LinearLayout locationRowLlScheduleDetail,
      @NonNull AppCompatTextView locationTvScheduleDetail,
      @NonNull LinearLayout reminderRowLlScheduleDetail,
      @NonNull AppCompatTextView reminderTvScheduleDetail,
      @NonNull AppCompatTextView repeatTvScheduleDetail,
      @NonNull LinearLayout timeRowLlScheduleDetail,
      @NonNull AppCompatTextView timeTvScheduleDetail,
      @NonNull AppCompatTextView titleTvScheduleDetail) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.contentLlScheduleDetail = contentLlScheduleDetail;
    this.contentNsvScheduleDetail = contentNsvScheduleDetail;
    this.dateTvScheduleDetail = dateTvScheduleDetail;
    this.delImgScheduleDetail = delImgScheduleDetail;
    this.descriptionRowLlScheduleDetail = descriptionRowLlScheduleDetail;
    this.descriptionTvScheduleDetail = descriptionTvScheduleDetail;
    this.editImgScheduleDetail = editImgScheduleDetail;
    this.loadingView = loadingView;
    this.locationRowLlScheduleDetail = locationRowLlScheduleDetail;
    this.locationTvScheduleDetail = locationTvScheduleDetail;
    this.reminderRowLlScheduleDetail = reminderRowLlScheduleDetail;
    this.reminderTvScheduleDetail = reminderTvScheduleDetail;
    this.repeatTvScheduleDetail = repeatTvScheduleDetail;
    this.timeRowLlScheduleDetail = timeRowLlScheduleDetail;
    this.timeTvScheduleDetail = timeTvScheduleDetail;
    this.titleTvScheduleDetail = titleTvScheduleDetail;
  }

  /**
   * Returns the inflated layout root, not any parent; even with attachToParent true, this still
   * returns the inflated view that was added to the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the inflater has no parent from which to build
   * layout params for the root.
   */
  @NonNull
  public static ActivityScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching. The inflater still uses parent to build
    // the root's layout params and returns the inflated view itself; passing true would return
    // parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(LayoutIds.activityScheduleDetail, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from inflate or one inflated elsewhere. Lookups go through
   * ViewBindings.findChildViewById, which searches beneath rootView. Views are checked in
   * constructor-parameter order, so if both dateTvScheduleDetail and titleTvScheduleDetail are
   * absent, the exception names dateTvScheduleDetail's id because that check runs first.
   */
  @NonNull
  public static ActivityScheduleDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // A break skips the return and falls through to the throw, with id still set to the last id
    // tried. Reaching the end of the block always returns, so the throw runs only when a view is
    // missing.
    missingId: {
      id = ResourceIds.actionBarView;
      // findChildViewById returns null when no view has the id, and that null drives the break. A
      // view that is found but has the wrong class fails the cast here with ClassCastException
      // instead.
      ActionBarView actionBarView = (ActionBarView) ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.contentLlScheduleDetail;
      LinearLayout contentLlScheduleDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLlScheduleDetail == null) {
        break missingId;
      }

      id = ResourceIds.contentNsvScheduleDetail;
      NestedScrollView contentNsvScheduleDetail = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentNsvScheduleDetail == null) {
        break missingId;
      }

      id = ResourceIds.dateTvScheduleDetail;
      AppCompatTextView dateTvScheduleDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTvScheduleDetail == null) {
        break missingId;
      }

      id = ResourceIds.delImgScheduleDetail;
      AppCompatImageView delImgScheduleDetail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (delImgScheduleDetail == null) {
        break missingId;
      }

      id = ResourceIds.descriptionRowLlScheduleDetail;
      LinearLayout descriptionRowLlScheduleDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (descriptionRowLlScheduleDetail == null) {
        break missingId;
      }

      id = ResourceIds.descriptionTvScheduleDetail;
      AppCompatTextView descriptionTvScheduleDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTvScheduleDetail == null) {
        break missingId;
      }

      id = ResourceIds.editImgScheduleDetail;
      AppCompatImageView editImgScheduleDetail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (editImgScheduleDetail == null) {
        break missingId;
      }

      id = ResourceIds.loadingView;
      ProgressBar loadingView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.locationRowLlScheduleDetail;
      LinearLayout locationRowLlScheduleDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationRowLlScheduleDetail == null) {
        break missingId;
      }

      id = ResourceIds.locationTvScheduleDetail;
      AppCompatTextView locationTvScheduleDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (locationTvScheduleDetail == null) {
        break missingId;
      }

      id = ResourceIds.reminderRowLlScheduleDetail;
      LinearLayout reminderRowLlScheduleDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reminderRowLlScheduleDetail == null) {
        break missingId;
      }

      id = ResourceIds.reminderTvScheduleDetail;
      AppCompatTextView reminderTvScheduleDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (reminderTvScheduleDetail == null) {
        break missingId;
      }

      id = ResourceIds.repeatTvScheduleDetail;
      AppCompatTextView repeatTvScheduleDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (repeatTvScheduleDetail == null) {
        break missingId;
      }

      id = ResourceIds.timeRowLlScheduleDetail;
      LinearLayout timeRowLlScheduleDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeRowLlScheduleDetail == null) {
        break missingId;
      }

      id = ResourceIds.timeTvScheduleDetail;
      AppCompatTextView timeTvScheduleDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTvScheduleDetail == null) {
        break missingId;
      }

      // This is the last of the 17 checks, so reaching the return below means every lookup
      // succeeded.
      id = ResourceIds.titleTvScheduleDetail;
      AppCompatTextView titleTvScheduleDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTvScheduleDetail == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups succeed, so a root of
      // another type shows up as a ClassCastException only when every child was present.
      return new ActivityScheduleDetailBinding((ConstraintLayout) rootView, actionBarView,
          contentLlScheduleDetail, contentNsvScheduleDetail, dateTvScheduleDetail,
          delImgScheduleDetail, descriptionRowLlScheduleDetail, descriptionTvScheduleDetail,
          editImgScheduleDetail, loadingView, locationRowLlScheduleDetail,
          locationTvScheduleDetail, reminderRowLlScheduleDetail, reminderTvScheduleDetail,
          repeatTvScheduleDetail, timeRowLlScheduleDetail, timeTvScheduleDetail,
          titleTvScheduleDetail);
    }
    // getResourceName returns the id's full package:type/entry name, for example one ending in
    // id/loadingView when the ProgressBar check failed. An id these resources do not know would
    // throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required view therefore fails once, at bind time, with a named id,
    // rather than through a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
