/*
 * Holds typed references to the views of the inbox half-card layout, whose root is a
 * BlurEffectView. Both inflate overloads end in bind, and bind is the only path to the private
 * constructor. bind resolves the five child ids one by one beneath the root and throws at the
 * first one it cannot find, so any instance it returns has all fields non-null.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bridevan.ospark.ui.home.selronia.BlurEffectView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeInboxHalfCardBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot, which returns it as BlurEffectView instead
   * of the plain View the interface declares.
   */
  @NonNull
  private final BlurEffectView rootView;

  @NonNull
  public final AppCompatTextView desTvInboxHalfCardItem;

  @NonNull
  public final AppCompatImageView iconImgInboxHalfCardItem;

  @NonNull
  public final AppCompatTextView nameTvInboxHalfCardItem;

  @NonNull
  public final AppCompatTextView syncTvInboxHalfCardItem;

  @NonNull
  public final AppCompatTextView titleTvInboxHalfCardItem;

  private ItemHomeInboxHalfCardBinding(@NonNull BlurEffectView rootView,
      @NonNull AppCompatTextView desTvInboxHalfCardItem,
      @NonNull AppCompatImageView iconImgInboxHalfCardItem,
      @NonNull AppCompatTextView nameTvInboxHalfCardItem,
      @NonNull AppCompatTextView syncTvInboxHalfCardItem,
      @NonNull AppCompatTextView titleTvInboxHalfCardItem) {
    this.rootView = rootView;
    this.desTvInboxHalfCardItem = desTvInboxHalfCardItem;
    this.iconImgInboxHalfCardItem = iconImgInboxHalfCardItem;
    this.nameTvInboxHalfCardItem = nameTvInboxHalfCardItem;
    this.syncTvInboxHalfCardItem = syncTvInboxHalfCardItem;
    this.titleTvInboxHalfCardItem = titleTvInboxHalfCardItem;
  }

  @Override
  @NonNull
  public BlurEffectView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no container layout params and is not added
   * anywhere.
   */
  @NonNull
  public static ItemHomeInboxHalfCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeInboxHalfCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to true, inflate would return the parent instead of the new view. Passing
    // false keeps root as the card itself for bind, while a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(LayoutIds.itemHomeInboxHalfCardLayout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException;
    // the view is added before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeInboxHalfCardBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; id holds the one reported when a view is missing.
    int id;
    missingId: {
      id = ResourceIds.desTvInboxHalfCardItem;
      AppCompatTextView desTvInboxHalfCardItem = ViewBindings.findChildViewById(rootView, id);
      if (desTvInboxHalfCardItem == null) {
        break missingId;
      }

      id = ResourceIds.iconImgInboxHalfCardItem;
      AppCompatImageView iconImgInboxHalfCardItem = ViewBindings.findChildViewById(rootView, id);
      if (iconImgInboxHalfCardItem == null) {
        break missingId;
      }

      id = ResourceIds.nameTvInboxHalfCardItem;
      AppCompatTextView nameTvInboxHalfCardItem = ViewBindings.findChildViewById(rootView, id);
      if (nameTvInboxHalfCardItem == null) {
        break missingId;
      }

      id = ResourceIds.syncTvInboxHalfCardItem;
      AppCompatTextView syncTvInboxHalfCardItem = ViewBindings.findChildViewById(rootView, id);
      if (syncTvInboxHalfCardItem == null) {
        break missingId;
      }

      id = ResourceIds.titleTvInboxHalfCardItem;
      AppCompatTextView titleTvInboxHalfCardItem = ViewBindings.findChildViewById(rootView, id);
      if (titleTvInboxHalfCardItem == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a BlurEffectView, even when all five children
      // were found.
      return new ItemHomeInboxHalfCardBinding((BlurEffectView) rootView, desTvInboxHalfCardItem,
          iconImgInboxHalfCardItem, nameTvInboxHalfCardItem, syncTvInboxHalfCardItem,
          titleTvInboxHalfCardItem);
    }
    // Reached only through a break, with id left at the first child not found. For example, if
    // desTvInboxHalfCardItem is found but iconImgInboxHalfCardItem is not, the message carries the
    // resource name of ResourceIds.iconImgInboxHalfCardItem, and the remaining three ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
