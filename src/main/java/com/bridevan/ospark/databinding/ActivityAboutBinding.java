/*
 * Holds typed references to the views of the activity_about layout, so callers use fields instead
 * of repeated lookups. Both inflate overloads inflate that layout and pass its root to bind, and
 * bind can also take a view inflated elsewhere. bind finds each required child, casts the root,
 * and only then builds the holder; otherwise it throws NullPointerException naming the first
 * absent ID. The private root field and the public rootView field hold the same RelativeLayout.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.framework.common.imageloader.YSImageView;

import com.bridevan.ospark.common.ActionBarView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("javadoc")
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Returned by getRoot to satisfy ViewBinding; it is the same object as rootView.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ActionBarView actionBarView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final YSImageView imageViewIcon;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView versionTextView;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded.
   */
  private ActivityAboutBinding(@NonNull RelativeLayout root, @NonNull ActionBarView actionBarView,
      @NonNull RelativeLayout contentView, @NonNull YSImageView imageViewIcon,
      @NonNull RelativeLayout rootView, @NonNull TextView versionTextView) {
    this.root = root;
    this.actionBarView = actionBarView;
    this.contentView = contentView;
    this.imageViewIcon = imageViewIcon;
    this.rootView = rootView;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only to build matching layout parameters, and attaching
    // happens separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = ResourceIds.actionBarView;
      ActionBarView actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.contentView;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ResourceIds.imageViewIcon;
      YSImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout throws
      // ClassCastException here, before versionTextView is searched.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = ResourceIds.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      return new ActivityAboutBinding((RelativeLayout) rootView, actionBarView, contentView,
          imageViewIcon, rootView2, versionTextView);
    }
    // Reached only through a break, with id holding the last ID tried; for example, a missing
    // imageViewIcon leaves id at ResourceIds.imageViewIcon, and getResourceName expands it into
    // the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
