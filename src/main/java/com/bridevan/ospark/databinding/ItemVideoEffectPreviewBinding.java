/*
 * Binds a CardView video preview item containing close, play and pause icons, a cover image, a
 * duration label, a ProgressBar and a media3 PlayerView. Callers reach each of these through
 * public final fields. Both inflate overloads route to bind, which searches for seven children in
 * a fixed order and throws on the first one missing. An eighth field, the video container, is not
 * looked up at all; it is the root CardView itself. As a result, that field and getRoot always
 * return the same object.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.media3.ui.PlayerView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemVideoEffectPreviewBinding implements ViewBinding {
  /**
   * The same CardView instance is also stored in videoContainerVideoEffectPreviewItem.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView closeImgVideoEffectPreviewItem;

  @NonNull
  public final ImageFilterView coverImgVideoEffectPreviewItem;

  @NonNull
  public final AppCompatTextView durationTvVideoEffectPreviewItem;

  /**
   * A ProgressBar found by id. This class only holds it and does not change its visibility.
   */
  @NonNull
  public final ProgressBar loadingVideoEffectPreviewItem;

  @NonNull
  public final AppCompatImageView pauseImgVideoEffectPreviewItem;

  @NonNull
  public final AppCompatImageView playImgVideoEffectPreviewItem;

  /**
   * A media3 PlayerView child. No player is attached here; the binding just keeps the reference.
   */
  @NonNull
  public final PlayerView playerViewVideoEffectPreviewItem;

  /**
   * Set from the root rather than found by id, so it never causes the missing-view exception. It
   * is identical to rootView.
   */
  @NonNull
  public final CardView videoContainerVideoEffectPreviewItem;

  private ItemVideoEffectPreviewBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView closeImgVideoEffectPreviewItem,
      @NonNull ImageFilterView coverImgVideoEffectPreviewItem,
      @NonNull AppCompatTextView durationTvVideoEffectPreviewItem,
      @NonNull ProgressBar loadingVideoEffectPreviewItem,
      @NonNull AppCompatImageView pauseImgVideoEffectPreviewItem,
      @NonNull AppCompatImageView playImgVideoEffectPreviewItem,
      @NonNull PlayerView playerViewVideoEffectPreviewItem,
      @NonNull CardView videoContainerVideoEffectPreviewItem) {
    this.rootView = rootView;
    this.closeImgVideoEffectPreviewItem = closeImgVideoEffectPreviewItem;
    this.coverImgVideoEffectPreviewItem = coverImgVideoEffectPreviewItem;
    this.durationTvVideoEffectPreviewItem = durationTvVideoEffectPreviewItem;
    this.loadingVideoEffectPreviewItem = loadingVideoEffectPreviewItem;
    this.pauseImgVideoEffectPreviewItem = pauseImgVideoEffectPreviewItem;
    this.playImgVideoEffectPreviewItem = playImgVideoEffectPreviewItem;
    this.playerViewVideoEffectPreviewItem = playerViewVideoEffectPreviewItem;
    this.videoContainerVideoEffectPreviewItem = videoContainerVideoEffectPreviewItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoEffectPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card root stays detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoEffectPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the card is added manually below. A true
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(LayoutIds.T1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoEffectPreviewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still set.
    int id;
    // The lookups run Z1, L2, N3, k8, ka, wa, then za, and id is updated before each search. If
    // every view up to the duration label is found but the ProgressBar is not, the break leaves id
    // at k8.
    missingId: {
      id = ResourceIds.Z1;
      AppCompatImageView closeImgVideoEffectPreviewItem = ViewBindings.findChildViewById(rootView, id);
      if (closeImgVideoEffectPreviewItem == null) {
        break missingId;
      }

      id = ResourceIds.L2;
      ImageFilterView coverImgVideoEffectPreviewItem = ViewBindings.findChildViewById(rootView, id);
      if (coverImgVideoEffectPreviewItem == null) {
        break missingId;
      }

      id = ResourceIds.N3;
      AppCompatTextView durationTvVideoEffectPreviewItem = ViewBindings.findChildViewById(rootView, id);
      if (durationTvVideoEffectPreviewItem == null) {
        break missingId;
      }

      id = ResourceIds.k8;
      ProgressBar loadingVideoEffectPreviewItem = ViewBindings.findChildViewById(rootView, id);
      if (loadingVideoEffectPreviewItem == null) {
        break missingId;
      }

      id = ResourceIds.ka;
      AppCompatImageView pauseImgVideoEffectPreviewItem = ViewBindings.findChildViewById(rootView, id);
      if (pauseImgVideoEffectPreviewItem == null) {
        break missingId;
      }

      id = ResourceIds.wa;
      AppCompatImageView playImgVideoEffectPreviewItem = ViewBindings.findChildViewById(rootView, id);
      if (playImgVideoEffectPreviewItem == null) {
        break missingId;
      }

      // PlayerView is the last child searched. Only after it is found does bind reach the
      // container assignment and the constructor.
      id = ResourceIds.za;
      PlayerView playerViewVideoEffectPreviewItem = ViewBindings.findChildViewById(rootView, id);
      if (playerViewVideoEffectPreviewItem == null) {
        break missingId;
      }

      // Reuses the root instead of searching for a descendant. A CardView root is required, and
      // otherwise the cast throws ClassCastException.
      CardView videoContainerVideoEffectPreviewItem = (CardView) rootView;

      // The root is cast a second time for the rootView argument, so both parameters receive the
      // same CardView.
      return new ItemVideoEffectPreviewBinding((CardView) rootView,
          closeImgVideoEffectPreviewItem, coverImgVideoEffectPreviewItem,
          durationTvVideoEffectPreviewItem, loadingVideoEffectPreviewItem,
          pauseImgVideoEffectPreviewItem, playImgVideoEffectPreviewItem,
          playerViewVideoEffectPreviewItem, videoContainerVideoEffectPreviewItem);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
