/*
 * Wraps an inflated item layout with a FrameLayout root and exposes two text views and one
 * YSNetImageView. Callers either inflate, which builds the tree and then binds it, or call bind on
 * a tree they already have. bind resolves the children by id in order and returns a binding only
 * when all are present; otherwise it throws with the first missing id's name.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.framework.common.imageloader.YSNetImageView;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPrivilegeLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; filled by casting the bound view to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView freeTvPrivilegeItem;

  @NonNull
  public final YSNetImageView moduleImgPrivilegeItem;

  @NonNull
  public final AppCompatTextView proTvPrivilegeItem;

  /**
   * freeTvPrivilegeItem and proTvPrivilegeItem share a type and are passed by position, so
   * swapping them at the call in bind would compile unnoticed.
   */
  private ItemPrivilegeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView freeTvPrivilegeItem,
      @NonNull YSNetImageView moduleImgPrivilegeItem,
      @NonNull AppCompatTextView proTvPrivilegeItem) {
    this.rootView = rootView;
    this.freeTvPrivilegeItem = freeTvPrivilegeItem;
    this.moduleImgPrivilegeItem = moduleImgPrivilegeItem;
    this.proTvPrivilegeItem = proTvPrivilegeItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemPrivilegeLayoutBinding} from a {@link LayoutInflater}
   */
  @NonNull
  public static ItemPrivilegeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ItemPrivilegeLayoutBinding} from a {@link LayoutInflater}
   *
   * @param attachToParent If true, the inflated view is attached to the parent {@link ViewGroup}
   */
  @NonNull
  public static ItemPrivilegeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the returned view is the item root, which
    // bind needs.
    View root = inflater.inflate(LayoutIds.itemPrivilegeLayout, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link ItemPrivilegeLayoutBinding} from a {@link View}
   */
  @NonNull
  public static ItemPrivilegeLayoutBinding bind(@NonNull View view) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.freeTvPrivilegeItem;
      AppCompatTextView freeTvPrivilegeItem = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (freeTvPrivilegeItem == null) {
        break missingId;
      }

      id = ResourceIds.moduleImgPrivilegeItem;
      // A found view that is not a YSNetImageView throws ClassCastException rather than taking the
      // missing-view path.
      YSNetImageView moduleImgPrivilegeItem = (YSNetImageView) ViewBindings.findChildViewById(view, id);
      if (moduleImgPrivilegeItem == null) {
        break missingId;
      }

      id = ResourceIds.proTvPrivilegeItem;
      AppCompatTextView proTvPrivilegeItem = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (proTvPrivilegeItem == null) {
        break missingId;
      }

      // All three lookups have returned views when this line runs.
      return new ItemPrivilegeLayoutBinding((FrameLayout) view, freeTvPrivilegeItem,
          moduleImgPrivilegeItem, proTvPrivilegeItem);
    }
    // For example, if only proTvPrivilegeItem is missing, the free and module lookups pass and
    // that id's name appears in the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
