/*
 * Binds the subscription success popup layout: a ConstraintLayout root with one image and two text
 * views that must all exist. Both inflate overloads inflate the layout resource and hand the root
 * to bind, which finds the three children in a fixed order before building the object. If any
 * child is missing, bind throws with the resource name of the first one not found.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class LayoutPopupProSubscriptionSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconCheckmarkProSubscriptionPopup;

  @NonNull
  public final AppCompatTextView subtitleTvProSubscriptionPopup;

  @NonNull
  public final AppCompatTextView titleTvProSubscriptionPopup;

  /**
   * Private so that bind is the only way to build an instance, after its null checks.
   */
  private LayoutPopupProSubscriptionSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconCheckmarkProSubscriptionPopup,
      @NonNull AppCompatTextView subtitleTvProSubscriptionPopup,
      @NonNull AppCompatTextView titleTvProSubscriptionPopup) {
    this.rootView = rootView;
    this.iconCheckmarkProSubscriptionPopup = iconCheckmarkProSubscriptionPopup;
    this.subtitleTvProSubscriptionPopup = subtitleTvProSubscriptionPopup;
    this.titleTvProSubscriptionPopup = titleTvProSubscriptionPopup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupProSubscriptionSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attaching; the caller adds getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupProSubscriptionSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; with attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.layout_popup_pro_subscription_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupProSubscriptionSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, subtitle, title. If the subtitle is missing, id holds the subtitle id at
    // the throw and the title is never looked up.
    missingId: {
      id = ResourceIds.icon_checkmark_pro_subscription_popup;
      AppCompatImageView iconCheckmarkProSubscriptionPopup = ViewBindings.findChildViewById(rootView, id);
      if (iconCheckmarkProSubscriptionPopup == null) {
        break missingId;
      }

      id = ResourceIds.subtitle_tv_pro_subscription_popup;
      AppCompatTextView subtitleTvProSubscriptionPopup = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTvProSubscriptionPopup == null) {
        break missingId;
      }

      id = ResourceIds.title_tv_pro_subscription_popup;
      AppCompatTextView titleTvProSubscriptionPopup = ViewBindings.findChildViewById(rootView, id);
      if (titleTvProSubscriptionPopup == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new LayoutPopupProSubscriptionSuccessBinding((ConstraintLayout) rootView,
          iconCheckmarkProSubscriptionPopup, subtitleTvProSubscriptionPopup,
          titleTvProSubscriptionPopup);
    }
    // Converts the id of the missing view to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
