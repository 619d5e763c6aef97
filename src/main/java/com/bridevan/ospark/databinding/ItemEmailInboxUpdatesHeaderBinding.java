/*
 * Binds the updates section header, whose root is a LinearLayout, to its description and title
 * text views. Both inflate methods end in bind, which finds the two children by id and throws a
 * NullPointerException naming whichever it fails to find first. The binding keeps only the root
 * and those two references.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEmailInboxUpdatesHeaderBinding implements ViewBinding {
  /**
   * LinearLayout here, unlike the card bindings, so getRoot and the cast in bind use that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView descTvUpdatesHeader;

  @NonNull
  public final AppCompatTextView titleTvUpdatesHeader;

  private ItemEmailInboxUpdatesHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView descTvUpdatesHeader,
      @NonNull AppCompatTextView titleTvUpdatesHeader) {
    this.rootView = rootView;
    this.descTvUpdatesHeader = descTvUpdatesHeader;
    this.titleTvUpdatesHeader = titleTvUpdatesHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailInboxUpdatesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView before bind runs.
   */
  @NonNull
  public static ItemEmailInboxUpdatesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_email_inbox_updates_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * desc is looked up before title, so with both absent the message names desc_tv_updates_header.
   */
  @NonNull
  public static ItemEmailInboxUpdatesHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = ResourceIds.desc_tv_updates_header;
      AppCompatTextView descTvUpdatesHeader = ViewBindings.findChildViewById(rootView, id);
      if (descTvUpdatesHeader == null) {
        break missingId;
      }

      id = ResourceIds.title_tv_updates_header;
      AppCompatTextView titleTvUpdatesHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleTvUpdatesHeader == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups
      // succeed.
      return new ItemEmailInboxUpdatesHeaderBinding((LinearLayout) rootView, descTvUpdatesHeader,
          titleTvUpdatesHeader);
    }
    // Reports the readable name of the id held in id at the moment of the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
