/*
 * Gives typed access to the layout LayoutIds.itemChatMsgToolsImageSearch: a ConstraintLayout root
 * and a single required YSNetImageView. The inflate overloads inflate the layout and pass the root
 * to bind. bind either returns a binding holding both views or throws, naming the missing id.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.framework.common.imageloader.YSNetImageView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ItemChatMsgToolsImageSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YSNetImageView iconImgImageSearchItem;

  private ItemChatMsgToolsImageSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull YSNetImageView iconImgImageSearchItem) {
    this.rootView = rootView;
    this.iconImgImageSearchItem = iconImgImageSearchItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgToolsImageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgToolsImageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned; with attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(LayoutIds.itemChatMsgToolsImageSearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgToolsImageSearchBinding bind(@NonNull View rootView) {
    // With only one lookup, a break can only mean ResourceIds.iconImgImageSearchItem was not found
    // below rootView.
    int id;
    missingId: {
      id = ResourceIds.iconImgImageSearchItem;
      // If the view with this id is not a YSNetImageView, this assignment throws
      // ClassCastException before the null check runs.
      YSNetImageView iconImgImageSearchItem = ViewBindings.findChildViewById(rootView, id);
      if (iconImgImageSearchItem == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and otherwise throws ClassCastException.
      return new ItemChatMsgToolsImageSearchBinding((ConstraintLayout) rootView,
          iconImgImageSearchItem);
    }
    // Resolves the id to its resource name for the message; an unnamed id makes getResourceName
    // throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
