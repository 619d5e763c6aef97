/*
 * Binds the activity_email_in_box layout, exposing the action bar, divider, floating row, inbox
 * list, swipe-refresh container, section labels and a spam image as final typed fields. inflate
 * creates the tree and passes it to bind. bind resolves each child in order and builds the binding
 * only after all of them are present. A missing child raises a NullPointerException naming its
 * resource, and a root that is not a ConstraintLayout raises a ClassCastException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bridevan.ospark.common.ActionBarView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEmailInBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarView actionBarView;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup; only its
   * absence fails.
   */
  @NonNull
  public final View dividerBelowActionbar;

  @NonNull
  public final LinearLayout fabMailAgent;

  /**
   * The same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvEmailInbox;

  @NonNull
  public final LinearLayout sectionLabelBottom;

  @NonNull
  public final AppCompatImageView spamImgEmailInbox;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshEmailInbox;

  @NonNull
  public final AppCompatTextView tvSectionSubtitle;

  @NonNull
  public final AppCompatTextView tvSectionTitle;

  /**
   * Private, so callers obtain instances only through bind or inflate, after every child has been
   * checked.
   */
  private ActivityEmailInBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBarView, @NonNull View dividerBelowActionbar,
      @NonNull LinearLayout fabMailAgent, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvEmailInbox, @NonNull LinearLayout sectionLabelBottom,
      @NonNull AppCompatImageView spamImgEmailInbox,
      @NonNull SwipeRefreshLayout swipeRefreshEmailInbox,
      @NonNull AppCompatTextView tvSectionSubtitle, @NonNull AppCompatTextView tvSectionTitle) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.dividerBelowActionbar = dividerBelowActionbar;
    this.fabMailAgent = fabMailAgent;
    this.main = main;
    this.rvEmailInbox = rvEmailInbox;
    this.sectionLabelBottom = sectionLabelBottom;
    this.spamImgEmailInbox = spamImgEmailInbox;
    this.swipeRefreshEmailInbox = swipeRefreshEmailInbox;
    this.tvSectionSubtitle = tvSectionSubtitle;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailInBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, giving a stand-alone root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailInBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fixed false keeps inflate returning the layout root, and a non-null parent gives it fitting
    // layout params. Attaching happens only in the addView below, which needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_email_in_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailInBoxBinding bind(@NonNull View rootView) {
    // Looks each required child up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = ResourceIds.actionBarView;
      ActionBarView actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      // The error message uses the resource name, so a missing divider is reported as
      // divider_below_actionbar rather than by the field name.
      id = ResourceIds.divider_below_actionbar;
      View dividerBelowActionbar = ViewBindings.findChildViewById(rootView, id);
      if (dividerBelowActionbar == null) {
        break missingId;
      }

      id = ResourceIds.fabMailAgent;
      LinearLayout fabMailAgent = ViewBindings.findChildViewById(rootView, id);
      if (fabMailAgent == null) {
        break missingId;
      }

      // id is left unchanged because the root cannot be absent. This cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout, before the
      // remaining lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = ResourceIds.rvEmailInbox;
      // Found even when nested inside the swipe-refresh container, because each child's
      // findViewById searches its whole subtree.
      RecyclerView rvEmailInbox = ViewBindings.findChildViewById(rootView, id);
      if (rvEmailInbox == null) {
        break missingId;
      }

      id = ResourceIds.sectionLabelBottom;
      LinearLayout sectionLabelBottom = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabelBottom == null) {
        break missingId;
      }

      id = ResourceIds.spamImgEmailInbox;
      AppCompatImageView spamImgEmailInbox = ViewBindings.findChildViewById(rootView, id);
      if (spamImgEmailInbox == null) {
        break missingId;
      }

      id = ResourceIds.swipeRefreshEmailInbox;
      SwipeRefreshLayout swipeRefreshEmailInbox = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshEmailInbox == null) {
        break missingId;
      }

      id = ResourceIds.tvSectionSubtitle;
      AppCompatTextView tvSectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.tvSectionTitle;
      AppCompatTextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // Reached only after all nine child lookups have succeeded. The root is cast once more for
      // the rootView argument and also passed as main.
      return new ActivityEmailInBoxBinding((ConstraintLayout) rootView, actionBarView,
          dividerBelowActionbar, fabMailAgent, main, rvEmailInbox, sectionLabelBottom,
          spamImgEmailInbox, swipeRefreshEmailInbox, tvSectionSubtitle, tvSectionTitle);
    }
    // Example: with the action bar, divider, floating row and list present but sectionLabelBottom
    // absent, id equals ResourceIds.sectionLabelBottom, and that name follows the fixed prefix in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
