/*
 * Binds a BlurEffectView root that contains a YSNetImageView icon and an AppCompatTextView name,
 * so callers get typed views without casting. Both inflate overloads delegate to bind. bind
 * searches for the two children in order and either returns a binding or throws with the name of
 * the missing id. The instance is immutable once built.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.framework.common.imageloader.YSNetImageView;

import com.bridevan.ospark.ui.home.selronia.BlurEffectView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemSelroNiaRecentAgentChipBinding implements ViewBinding {
  /**
   * The root is itself a BlurEffectView, not a plain layout, so getRoot hands callers that custom
   * view type.
   */
  @NonNull
  private final BlurEffectView rootView;

  @NonNull
  public final YSNetImageView iconImgSelroNiaRecentChip;

  @NonNull
  public final AppCompatTextView nameTvSelroNiaRecentChip;

  private ItemSelroNiaRecentAgentChipBinding(@NonNull BlurEffectView rootView,
      @NonNull YSNetImageView iconImgSelroNiaRecentChip,
      @NonNull AppCompatTextView nameTvSelroNiaRecentChip) {
    this.rootView = rootView;
    this.iconImgSelroNiaRecentChip = iconImgSelroNiaRecentChip;
    this.nameTvSelroNiaRecentChip = nameTvSelroNiaRecentChip;
  }

  @Override
  @NonNull
  public BlurEffectView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelroNiaRecentAgentChipBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root without a parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelroNiaRecentAgentChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view itself afterwards. A null parent
    // combined with attachToParent set to true therefore throws at addView.
    View root = inflater.inflate(LayoutIds.N1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelroNiaRecentAgentChipBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still set.
    int id;
    // The icon is looked up first, then the name. A break exits with id still holding the child
    // that failed, for example H9 when only the name is absent.
    missingId: {
      id = ResourceIds.t6;
      YSNetImageView iconImgSelroNiaRecentChip = ViewBindings.findChildViewById(rootView, id);
      if (iconImgSelroNiaRecentChip == null) {
        break missingId;
      }

      id = ResourceIds.H9;
      AppCompatTextView nameTvSelroNiaRecentChip = ViewBindings.findChildViewById(rootView, id);
      if (nameTvSelroNiaRecentChip == null) {
        break missingId;
      }

      // Casts the root to BlurEffectView; a layout whose root is any other type throws
      // ClassCastException here.
      return new ItemSelroNiaRecentAgentChipBinding((BlurEffectView) rootView,
          iconImgSelroNiaRecentChip, nameTvSelroNiaRecentChip);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
