/*
 * Wraps an inflated item layout whose root is a MaterialCardView and exposes three children: a
 * YSNetImageView, a text view and an image view. inflate creates the tree and hands it to bind.
 * bind checks each id in turn and builds the binding only if all three are found; otherwise it
 * throws with the resource name of the first missing one.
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

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMusicEffectLayoutBinding implements ViewBinding {
  /**
   * bind fills this by casting the bound view, so the layout must have a MaterialCardView at its
   * root.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final YSNetImageView iconImgMusicEffectItem;

  @NonNull
  public final AppCompatTextView nameTvMusicEffectItem;

  @NonNull
  public final AppCompatImageView playIconImgMusicEffectItem;

  /**
   * Called only from bind after every lookup has succeeded.
   */
  private ItemMusicEffectLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull YSNetImageView iconImgMusicEffectItem,
      @NonNull AppCompatTextView nameTvMusicEffectItem,
      @NonNull AppCompatImageView playIconImgMusicEffectItem) {
    this.rootView = rootView;
    this.iconImgMusicEffectItem = iconImgMusicEffectItem;
    this.nameTvMusicEffectItem = nameTvMusicEffectItem;
    this.playIconImgMusicEffectItem = playIconImgMusicEffectItem;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemMusicEffectLayoutBinding} from a {@link LayoutInflater}
   */
  @NonNull
  public static ItemMusicEffectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ItemMusicEffectLayoutBinding} from a {@link LayoutInflater}
   *
   * @param attachToParent If true, the inflated view is attached to the parent {@link ViewGroup}
   */
  @NonNull
  public static ItemMusicEffectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root rather than the parent; bind
    // must search that root.
    View root = inflater.inflate(LayoutIds.itemMusicEffectLayout, parent, false);
    // parent must be non-null on this path, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link ItemMusicEffectLayoutBinding} from a {@link View}
   */
  @NonNull
  public static ItemMusicEffectLayoutBinding bind(@NonNull View view) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.iconImgMusicEffectItem;
      // The cast succeeds only if the view with this id is a YSNetImageView; a different type
      // throws ClassCastException instead of the missing-view exception.
      YSNetImageView iconImgMusicEffectItem = (YSNetImageView) ViewBindings.findChildViewById(view, id);
      if (iconImgMusicEffectItem == null) {
        break missingId;
      }

      id = ResourceIds.nameTvMusicEffectItem;
      AppCompatTextView nameTvMusicEffectItem = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (nameTvMusicEffectItem == null) {
        break missingId;
      }

      id = ResourceIds.playIconImgMusicEffectItem;
      AppCompatImageView playIconImgMusicEffectItem = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (playIconImgMusicEffectItem == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view.
      return new ItemMusicEffectLayoutBinding((MaterialCardView) view, iconImgMusicEffectItem,
          nameTvMusicEffectItem, playIconImgMusicEffectItem);
    }
    // Resolves the failed id to its resource name so the exception identifies the absent view
    // rather than a bare integer.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
