/*
 * Binds the views of the image expand screen, exposing the action bar, a crop overlay, the expand
 * button, the image container, the ratio tab layout and the source image view as typed fields. The
 * inflate overloads build the tree and pass its root to bind, which checks the required children
 * in order and stops at the first one that is missing. The main field and getRoot give the same
 * root ConstraintLayout.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.framework.common.imageloader.YSNetImageView;

import com.google.android.material.tabs.TabLayout;
import com.bridevan.ospark.common.ActionBarView;
import com.bridevan.ospark.widget.CropOverlayView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ActivityImageExpandBinding implements ViewBinding {
  public final ActionBarView actionBarImageExpandAct;

  public final CropOverlayView cropOverlayImageExpandAct;

  public final AppCompatButton expandingBtnImageExpandAct;

  public final ConstraintLayout imageFlImageExpandAct;

  /**
   * Same object as rootView, since bind casts the root for both arguments.
   */
  public final ConstraintLayout main;

  /**
   * Returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final TabLayout ratioTabLayoutImageExpandAct;

  public final YSNetImageView sourceImgImageExpandAct;

  /**
   * Only bind builds instances; three arguments are ConstraintLayouts, so swapping rootView,
   * imageFlImageExpandAct and main would still compile but bind the wrong views.
   */
  private ActivityImageExpandBinding(ConstraintLayout rootView,
      ActionBarView actionBarImageExpandAct,
      CropOverlayView cropOverlayImageExpandAct,
      AppCompatButton expandingBtnImageExpandAct,
      ConstraintLayout imageFlImageExpandAct,
      ConstraintLayout main,
      TabLayout ratioTabLayoutImageExpandAct,
      YSNetImageView sourceImgImageExpandAct) {
    this.rootView = rootView;
    this.actionBarImageExpandAct = actionBarImageExpandAct;
    this.cropOverlayImageExpandAct = cropOverlayImageExpandAct;
    this.expandingBtnImageExpandAct = expandingBtnImageExpandAct;
    this.imageFlImageExpandAct = imageFlImageExpandAct;
    this.main = main;
    this.ratioTabLayoutImageExpandAct = ratioTabLayoutImageExpandAct;
    this.sourceImgImageExpandAct = sourceImgImageExpandAct;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityImageExpandBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  public static ActivityImageExpandBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only layout params during inflation; the root is added below
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activityImageExpand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityImageExpandBinding bind(View rootView) {
    int id;
    // Each null lookup breaks out here with id still set to the missing view, so the return is
    // skipped and the exception names that view.
    missingId: {
      id = ResourceIds.actionBarImageExpandAct;
      ActionBarView actionBarImageExpandAct = (ActionBarView) ViewBindings.findChildViewById(rootView, id);
      if (actionBarImageExpandAct == null) {
        break missingId;
      }

      id = ResourceIds.cropOverlayImageExpandAct;
      // The cast throws ClassCastException if the view with this id is not a CropOverlayView.
      CropOverlayView cropOverlayImageExpandAct = (CropOverlayView) ViewBindings.findChildViewById(rootView, id);
      if (cropOverlayImageExpandAct == null) {
        break missingId;
      }

      id = ResourceIds.expandingBtnImageExpandAct;
      AppCompatButton expandingBtnImageExpandAct = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (expandingBtnImageExpandAct == null) {
        break missingId;
      }

      id = ResourceIds.imageFlImageExpandAct;
      ConstraintLayout imageFlImageExpandAct = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageFlImageExpandAct == null) {
        break missingId;
      }

      // The root, not a child, so it has no null check; a root of another type throws
      // ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = ResourceIds.ratioTabLayoutImageExpandAct;
      TabLayout ratioTabLayoutImageExpandAct = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (ratioTabLayoutImageExpandAct == null) {
        break missingId;
      }

      id = ResourceIds.sourceImgImageExpandAct;
      YSNetImageView sourceImgImageExpandAct = (YSNetImageView) ViewBindings.findChildViewById(rootView, id);
      if (sourceImgImageExpandAct == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so none of the fields is null.
      return new ActivityImageExpandBinding((ConstraintLayout) rootView,
          actionBarImageExpandAct, cropOverlayImageExpandAct, expandingBtnImageExpandAct,
          imageFlImageExpandAct, main, ratioTabLayoutImageExpandAct, sourceImgImageExpandAct);
    }
    // getResourceName makes the missing id readable for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
