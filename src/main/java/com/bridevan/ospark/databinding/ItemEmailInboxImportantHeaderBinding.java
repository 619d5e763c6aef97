/*
 * Binds the important-section header layout, exposing its count and title text views as typed
 * fields. The inflate overloads both route to bind, which looks up the two children by id and
 * throws a NullPointerException naming the first one missing. The root must be a ConstraintLayout,
 * because bind casts it before building the binding.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEmailInboxImportantHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countTvImportantHeader;

  @NonNull
  public final AppCompatTextView titleTvImportantHeader;

  private ItemEmailInboxImportantHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView countTvImportantHeader,
      @NonNull AppCompatTextView titleTvImportantHeader) {
    this.rootView = rootView;
    this.countTvImportantHeader = countTvImportantHeader;
    this.titleTvImportantHeader = titleTvImportantHeader;
  }

  /**
   * Returns the ConstraintLayout root fixed at construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailInboxImportantHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; inflation itself never attaches, and
   * addView runs before bind.
   */
  @NonNull
  public static ItemEmailInboxImportantHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_email_inbox_important_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the count view first, so when both children are absent the error names
   * count_tv_important_header.
   */
  @NonNull
  public static ItemEmailInboxImportantHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = ResourceIds.count_tv_important_header;
      AppCompatTextView countTvImportantHeader = ViewBindings.findChildViewById(rootView, id);
      if (countTvImportantHeader == null) {
        break missingId;
      }

      id = ResourceIds.title_tv_important_header;
      AppCompatTextView titleTvImportantHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleTvImportantHeader == null) {
        break missingId;
      }

      // Cast happens only after both lookups succeed, so a wrong root type throws
      // ClassCastException rather than the missing-id error.
      return new ItemEmailInboxImportantHeaderBinding((ConstraintLayout) rootView,
          countTvImportantHeader, titleTvImportantHeader);
    }
    // Converts the last attempted id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
