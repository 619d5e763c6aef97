/*
 * Binds a MaterialCardView item holding a play icon, a YSNetImageView thumbnail and a title text
 * view, and exposes them as typed public fields. Both inflate overloads delegate to bind. bind
 * looks up the three children in order and throws, naming the first absent id, unless all are
 * present. The binding stores no state besides the root and these final views.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.framework.common.imageloader.YSNetImageView;

import com.google.android.material.card.MaterialCardView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemVideoEffectLayoutBinding implements ViewBinding {
  /**
   * The card itself is the root; getRoot returns it typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView playIconImgVideoEffectItem;

  /**
   * A YSNetImageView found by id below the card; this class only keeps the reference.
   */
  @NonNull
  public final YSNetImageView thumbnailImgVideoEffectItem;

  @NonNull
  public final AppCompatTextView titleTvVideoEffectItem;

  private ItemVideoEffectLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView playIconImgVideoEffectItem,
      @NonNull YSNetImageView thumbnailImgVideoEffectItem,
      @NonNull AppCompatTextView titleTvVideoEffectItem) {
    this.rootView = rootView;
    this.playIconImgVideoEffectItem = playIconImgVideoEffectItem;
    this.thumbnailImgVideoEffectItem = thumbnailImgVideoEffectItem;
    this.titleTvVideoEffectItem = titleTvVideoEffectItem;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoEffectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, and so no container layout params on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoEffectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflate call, and attaching happens in the branch below. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.S1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoEffectLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still set.
    int id;
    // The order is sa, Wg, then yi, each assigned to id before its search. If the play icon and
    // the thumbnail are found but the title is not, id stays yi for the message.
    missingId: {
      id = ResourceIds.sa;
      AppCompatImageView playIconImgVideoEffectItem = ViewBindings.findChildViewById(rootView, id);
      if (playIconImgVideoEffectItem == null) {
        break missingId;
      }

      id = ResourceIds.Wg;
      YSNetImageView thumbnailImgVideoEffectItem = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImgVideoEffectItem == null) {
        break missingId;
      }

      id = ResourceIds.yi;
      AppCompatTextView titleTvVideoEffectItem = ViewBindings.findChildViewById(rootView, id);
      if (titleTvVideoEffectItem == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast to succeed.
      return new ItemVideoEffectLayoutBinding((MaterialCardView) rootView,
          playIconImgVideoEffectItem, thumbnailImgVideoEffectItem, titleTvVideoEffectItem);
    }
    // Looks up the resource name of the failing id so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
