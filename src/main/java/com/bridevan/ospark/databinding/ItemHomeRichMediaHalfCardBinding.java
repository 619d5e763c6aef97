/*
 * Maps the rich-media half-card layout, rooted in a ConstraintLayout, onto five typed fields. The
 * inflate overloads create the view tree and delegate to bind. bind finds each child id in
 * declaration order and stops at the first absent one with a NullPointerException that names it;
 * otherwise it passes all five to the private constructor.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeRichMediaHalfCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView richMediaCoverImgHomeHeaderItem;

  @NonNull
  public final ImageFilterView richMediaIconImgHomeHeaderItem;

  /**
   * Unlike the two ImageFilterView fields above it, this one is an AppCompatImageView. The view in
   * the layout must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView richMediaPlayIconImgHomeHeaderItem;

  @NonNull
  public final AppCompatTextView richMediaTagTvHomeHeaderItem;

  @NonNull
  public final AppCompatTextView richMediaTitleTvHomeHeaderItem;

  private ItemHomeRichMediaHalfCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView richMediaCoverImgHomeHeaderItem,
      @NonNull ImageFilterView richMediaIconImgHomeHeaderItem,
      @NonNull AppCompatImageView richMediaPlayIconImgHomeHeaderItem,
      @NonNull AppCompatTextView richMediaTagTvHomeHeaderItem,
      @NonNull AppCompatTextView richMediaTitleTvHomeHeaderItem) {
    this.rootView = rootView;
    this.richMediaCoverImgHomeHeaderItem = richMediaCoverImgHomeHeaderItem;
    this.richMediaIconImgHomeHeaderItem = richMediaIconImgHomeHeaderItem;
    this.richMediaPlayIconImgHomeHeaderItem = richMediaPlayIconImgHomeHeaderItem;
    this.richMediaTagTvHomeHeaderItem = richMediaTagTvHomeHeaderItem;
    this.richMediaTitleTvHomeHeaderItem = richMediaTitleTvHomeHeaderItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ItemHomeRichMediaHalfCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRichMediaHalfCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the card root instead of parent, which bind needs for its
    // lookups and cast.
    View root = inflater.inflate(LayoutIds.itemHomeRichMediaHalfCardLayout, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRichMediaHalfCardBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; id holds the one reported when a view is missing.
    int id;
    // Each step sets id first and only then searches, so that when a lookup returns null the throw
    // below reports exactly that id.
    missingId: {
      id = ResourceIds.richMediaCoverImgHomeHeaderItem;
      ImageFilterView richMediaCoverImgHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (richMediaCoverImgHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.richMediaIconImgHomeHeaderItem;
      ImageFilterView richMediaIconImgHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (richMediaIconImgHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.richMediaPlayIconImgHomeHeaderItem;
      AppCompatImageView richMediaPlayIconImgHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (richMediaPlayIconImgHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.richMediaTagTvHomeHeaderItem;
      AppCompatTextView richMediaTagTvHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (richMediaTagTvHomeHeaderItem == null) {
        break missingId;
      }

      id = ResourceIds.richMediaTitleTvHomeHeaderItem;
      AppCompatTextView richMediaTitleTvHomeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (richMediaTitleTvHomeHeaderItem == null) {
        break missingId;
      }

      // All five children are non-null at this point. The cast to ConstraintLayout is the last
      // check and throws ClassCastException for any other root type.
      return new ItemHomeRichMediaHalfCardBinding((ConstraintLayout) rootView,
          richMediaCoverImgHomeHeaderItem, richMediaIconImgHomeHeaderItem,
          richMediaPlayIconImgHomeHeaderItem, richMediaTagTvHomeHeaderItem,
          richMediaTitleTvHomeHeaderItem);
    }
    // Example: if richMediaCoverImgHomeHeaderItem and richMediaIconImgHomeHeaderItem are found but
    // richMediaPlayIconImgHomeHeaderItem is not, id here is
    // ResourceIds.richMediaPlayIconImgHomeHeaderItem and the last two ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
