/*
 * Binds the views of the image agent screen, whose root is a DrawerLayout holding the action bar,
 * ask input, a fragment container, two RecyclerViews with titles, the ratio row and an included
 * welcome layout. inflate builds the tree and calls bind, which finds every required child in a
 * fixed order and throws naming the first one absent. The included welcome view is not stored as a
 * plain view but wrapped in its own LayoutWelcomeBinding, so its inner views are reached through
 * that nested object. The drawer field and getRoot both return the root.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridevan.ospark.common.ActionBarView;
import com.bridevan.ospark.ui.chat.AskInputView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ActivityImageAgentBinding implements ViewBinding {
  public final ActionBarView actionBarView;

  public final AskInputView askInputViewImageAgentAct;

  public final FragmentContainerView chatHistoryFcvImageAgentAct;

  /**
   * Same object as rootView; bind casts the root for both.
   */
  public final DrawerLayout drawerLayoutImageAgentAct;

  public final RecyclerView imageStyleRlvImageAgentAct;

  public final AppCompatTextView imageStyleTitleTvImageAgentAct;

  public final ConstraintLayout mainClImageAgentAct;

  public final AppCompatImageView ratioArrowImgImageAgentAct;

  public final ConstraintLayout ratioClImageAgentAct;

  public final AppCompatTextView ratioContentTvImageAgentAct;

  public final AppCompatTextView ratioTitleTvImageAgentAct;

  /**
   * Returned by getRoot; kept private so the root is read through the ViewBinding interface or
   * through drawerLayoutImageAgentAct.
   */
  private final DrawerLayout rootView;

  public final RecyclerView smartEditingRlvImageAgentAct;

  public final AppCompatTextView smartEditingTitleTvImageAgentAct;

  /**
   * A nested binding for the included welcome layout, made by passing the included view to
   * LayoutWelcomeBinding.bind.
   */
  public final LayoutWelcomeBinding welcomeImageAgentAct;

  /**
   * Only bind calls this; many arguments share the types AppCompatTextView, ConstraintLayout and
   * RecyclerView, so their order must match the call in bind exactly.
   */
  private ActivityImageAgentBinding(DrawerLayout rootView,
      ActionBarView actionBarView,
      AskInputView askInputViewImageAgentAct,
      FragmentContainerView chatHistoryFcvImageAgentAct,
      DrawerLayout drawerLayoutImageAgentAct,
      RecyclerView imageStyleRlvImageAgentAct,
      AppCompatTextView imageStyleTitleTvImageAgentAct,
      ConstraintLayout mainClImageAgentAct,
      AppCompatImageView ratioArrowImgImageAgentAct,
      ConstraintLayout ratioClImageAgentAct,
      AppCompatTextView ratioContentTvImageAgentAct,
      AppCompatTextView ratioTitleTvImageAgentAct,
      RecyclerView smartEditingRlvImageAgentAct,
      AppCompatTextView smartEditingTitleTvImageAgentAct,
      LayoutWelcomeBinding welcomeImageAgentAct) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.askInputViewImageAgentAct = askInputViewImageAgentAct;
    this.chatHistoryFcvImageAgentAct = chatHistoryFcvImageAgentAct;
    this.drawerLayoutImageAgentAct = drawerLayoutImageAgentAct;
    this.imageStyleRlvImageAgentAct = imageStyleRlvImageAgentAct;
    this.imageStyleTitleTvImageAgentAct = imageStyleTitleTvImageAgentAct;
    this.mainClImageAgentAct = mainClImageAgentAct;
    this.ratioArrowImgImageAgentAct = ratioArrowImgImageAgentAct;
    this.ratioClImageAgentAct = ratioClImageAgentAct;
    this.ratioContentTvImageAgentAct = ratioContentTvImageAgentAct;
    this.ratioTitleTvImageAgentAct = ratioTitleTvImageAgentAct;
    this.smartEditingRlvImageAgentAct = smartEditingRlvImageAgentAct;
    this.smartEditingTitleTvImageAgentAct = smartEditingTitleTvImageAgentAct;
    this.welcomeImageAgentAct = welcomeImageAgentAct;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  public static ActivityImageAgentBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  public static ActivityImageAgentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned unattached; when attachToParent is true it is
    // added to a parent that must then be non-null.
    View root = inflater.inflate(LayoutIds.activityImageAgent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityImageAgentBinding bind(View rootView) {
    int id;
    // A null from any lookup breaks out of this block, skipping the return and reaching the
    // exception with id holding that view's id.
    missingId: {
      id = ResourceIds.actionBarView;
      ActionBarView actionBarView = (ActionBarView) ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.askInputViewImageAgentAct;
      AskInputView askInputViewImageAgentAct = (AskInputView) ViewBindings.findChildViewById(rootView, id);
      if (askInputViewImageAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.chatHistoryFcvImageAgentAct;
      // The cast fails with ClassCastException if the view with this id is not a
      // FragmentContainerView.
      FragmentContainerView chatHistoryFcvImageAgentAct =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (chatHistoryFcvImageAgentAct == null) {
        break missingId;
      }

      // The root itself, so no lookup or null check is needed; a root that is not a DrawerLayout
      // throws ClassCastException.
      DrawerLayout drawerLayoutImageAgentAct = (DrawerLayout) rootView;

      id = ResourceIds.imageStyleRlvImageAgentAct;
      RecyclerView imageStyleRlvImageAgentAct = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (imageStyleRlvImageAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.imageStyleTitleTvImageAgentAct;
      AppCompatTextView imageStyleTitleTvImageAgentAct =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (imageStyleTitleTvImageAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.mainClImageAgentAct;
      ConstraintLayout mainClImageAgentAct = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainClImageAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.ratioArrowImgImageAgentAct;
      AppCompatImageView ratioArrowImgImageAgentAct =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ratioArrowImgImageAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.ratioClImageAgentAct;
      ConstraintLayout ratioClImageAgentAct = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ratioClImageAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.ratioContentTvImageAgentAct;
      AppCompatTextView ratioContentTvImageAgentAct =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ratioContentTvImageAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.ratioTitleTvImageAgentAct;
      AppCompatTextView ratioTitleTvImageAgentAct =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ratioTitleTvImageAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.smartEditingRlvImageAgentAct;
      RecyclerView smartEditingRlvImageAgentAct = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (smartEditingRlvImageAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.smartEditingTitleTvImageAgentAct;
      AppCompatTextView smartEditingTitleTvImageAgentAct =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (smartEditingTitleTvImageAgentAct == null) {
        break missingId;
      }

      id = ResourceIds.welcomeImageAgentAct;
      // Found as a plain View first so the null check can report the include's id before it is
      // handed to the nested binding.
      View welcomeImageAgentAct = ViewBindings.findChildViewById(rootView, id);
      if (welcomeImageAgentAct == null) {
        break missingId;
      }
      // Any failure inside the nested bind comes from LayoutWelcomeBinding, not from the labelled
      // block here, so its message is not built by this method.
      LayoutWelcomeBinding binding_welcomeImageAgentAct = LayoutWelcomeBinding.bind(welcomeImageAgentAct);

      // Passes the nested binding, not the raw welcome view, as the last argument.
      return new ActivityImageAgentBinding((DrawerLayout) rootView, actionBarView,
          askInputViewImageAgentAct, chatHistoryFcvImageAgentAct, drawerLayoutImageAgentAct,
          imageStyleRlvImageAgentAct, imageStyleTitleTvImageAgentAct, mainClImageAgentAct,
          ratioArrowImgImageAgentAct, ratioClImageAgentAct, ratioContentTvImageAgentAct,
          ratioTitleTvImageAgentAct, smartEditingRlvImageAgentAct,
          smartEditingTitleTvImageAgentAct, binding_welcomeImageAgentAct);
    }
    // Turns the id of the first missing view into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
