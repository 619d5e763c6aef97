/*
 * Holds typed references to the image viewer screen's views so callers can use them without doing
 * their own lookups. inflate builds the layout and passes the root to bind. bind looks up the six
 * required children by ID in order and either returns the holder or throws, naming the first view
 * not found.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityImageviewerBinding implements ViewBinding {
  /**
   * The ConstraintLayout root that bind received; every public field is a view found beneath it.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout downloadLlImageViewerAct;

  public final LinearLayout editLlImageViewerAct;

  public final LinearLayout moreLlImageViewerAct;

  public final MaterialButton shareBtnImageViewerAct;

  public final AppCompatTextView textview;

  public final ViewPager viewpager;

  /**
   * Private, so instances come only from bind after all six lookups have succeeded.
   */
  private ActivityImageviewerBinding(ConstraintLayout rootView, LinearLayout downloadLlImageViewerAct,
      LinearLayout editLlImageViewerAct, LinearLayout moreLlImageViewerAct,
      MaterialButton shareBtnImageViewerAct, AppCompatTextView textview, ViewPager viewpager) {
    this.rootView = rootView;
    this.downloadLlImageViewerAct = downloadLlImageViewerAct;
    this.editLlImageViewerAct = editLlImageViewerAct;
    this.moreLlImageViewerAct = moreLlImageViewerAct;
    this.shareBtnImageViewerAct = shareBtnImageViewerAct;
    this.textview = textview;
    this.viewpager = viewpager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityImageviewerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityImageviewerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false to the inflater keeps the inflated root as the return value while still taking
    // layout params from parent. addView then attaches it when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(LayoutIds.activityImageviewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityImageviewerBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A break leaves id naming the view just looked up and found missing; only the return inside
    // the block completes normally.
    missingId: {
      id = ResourceIds.downloadLlImageViewerAct;
      LinearLayout downloadLlImageViewerAct = ViewBindings.findChildViewById(rootView, id);
      if (downloadLlImageViewerAct == null) {
        break missingId;
      }

      id = ResourceIds.editLlImageViewerAct;
      LinearLayout editLlImageViewerAct = ViewBindings.findChildViewById(rootView, id);
      if (editLlImageViewerAct == null) {
        break missingId;
      }

      id = ResourceIds.moreLlImageViewerAct;
      LinearLayout moreLlImageViewerAct = ViewBindings.findChildViewById(rootView, id);
      if (moreLlImageViewerAct == null) {
        break missingId;
      }

      id = ResourceIds.shareBtnImageViewerAct;
      MaterialButton shareBtnImageViewerAct = ViewBindings.findChildViewById(rootView, id);
      if (shareBtnImageViewerAct == null) {
        break missingId;
      }

      id = ResourceIds.textview;
      AppCompatTextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = ResourceIds.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new ActivityImageviewerBinding((ConstraintLayout) rootView,
          downloadLlImageViewerAct, editLlImageViewerAct, moreLlImageViewerAct,
          shareBtnImageViewerAct, textview, viewpager);
    }
    // id still names the lookup that failed. For example, a layout lacking the ViewPager is
    // reported as ResourceIds.viewpager, resolved to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
