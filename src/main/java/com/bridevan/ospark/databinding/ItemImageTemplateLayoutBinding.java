/*
 * Wraps one inflated item layout whose root is a CardView and gives typed, non-null references to
 * five of its child views. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each child by id in a fixed order and either builds the binding with all of them or
 * throws, naming the first id it could not find. The private constructor is called only from bind,
 * so every instance holds a complete set of views.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import cn.framework.common.imageloader.YSNetImageView;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemImageTemplateLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the incoming view to CardView, so a layout with
   * a different root type fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView audioTagImgTemplateItem;

  @NonNull
  public final YSNetImageView coverImgTemplateItem;

  @NonNull
  public final AppCompatTextView nameTvTemplateItem;

  @NonNull
  public final AppCompatTextView recreateTvTemplateItem;

  @NonNull
  public final AppCompatTextView timeTvTemplateItem;

  /**
   * Arguments are matched by position. Three of them are AppCompatTextView, so swapping the name,
   * recreate and time views would still compile but bind the wrong widgets.
   */
  private ItemImageTemplateLayoutBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView audioTagImgTemplateItem,
      @NonNull YSNetImageView coverImgTemplateItem, @NonNull AppCompatTextView nameTvTemplateItem,
      @NonNull AppCompatTextView recreateTvTemplateItem,
      @NonNull AppCompatTextView timeTvTemplateItem) {
    this.rootView = rootView;
    this.audioTagImgTemplateItem = audioTagImgTemplateItem;
    this.coverImgTemplateItem = coverImgTemplateItem;
    this.nameTvTemplateItem = nameTvTemplateItem;
    this.recreateTvTemplateItem = recreateTvTemplateItem;
    this.timeTvTemplateItem = timeTvTemplateItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemImageTemplateLayoutBinding} from a {@link LayoutInflater}
   */
  @NonNull
  public static ItemImageTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes are not applied; use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ItemImageTemplateLayoutBinding} from a {@link LayoutInflater}
   *
   * @param attachToParent If true, the inflated view is attached to the parent {@link ViewGroup}
   */
  @NonNull
  public static ItemImageTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent while still returning the layout's own root, which is what bind needs. Attaching is
    // then done by hand below.
    View root = inflater.inflate(LayoutIds.itemImageTemplateLayout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link ItemImageTemplateLayoutBinding} from a {@link View}
   */
  @NonNull
  public static ItemImageTemplateLayoutBinding bind(@NonNull View view) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.audioTagImgTemplateItem;
      AppCompatImageView audioTagImgTemplateItem = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (audioTagImgTemplateItem == null) {
        break missingId;
      }

      id = ResourceIds.coverImgTemplateItem;
      YSNetImageView coverImgTemplateItem = (YSNetImageView) ViewBindings.findChildViewById(view, id);
      if (coverImgTemplateItem == null) {
        break missingId;
      }

      id = ResourceIds.nameTvTemplateItem;
      AppCompatTextView nameTvTemplateItem = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (nameTvTemplateItem == null) {
        break missingId;
      }

      id = ResourceIds.recreateTvTemplateItem;
      AppCompatTextView recreateTvTemplateItem = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (recreateTvTemplateItem == null) {
        break missingId;
      }

      id = ResourceIds.timeTvTemplateItem;
      AppCompatTextView timeTvTemplateItem = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (timeTvTemplateItem == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view, so no field of the result is null.
      return new ItemImageTemplateLayoutBinding((CardView) view, audioTagImgTemplateItem,
          coverImgTemplateItem, nameTvTemplateItem, recreateTvTemplateItem, timeTvTemplateItem);
    }
    // Turns the integer id of the failed lookup into its resource name for the message. For
    // example, if only timeTvTemplateItem is absent, the four earlier lookups pass and that name
    // is reported.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
