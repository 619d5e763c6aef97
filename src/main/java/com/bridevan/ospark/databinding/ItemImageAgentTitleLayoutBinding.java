/*
 * Wraps a LinearLayout root and one required text view. inflate builds the tree and calls bind,
 * which looks up the text view by id and throws with its resource name if it is absent.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemImageAgentTitleLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView titleTvImageAgentTitleItem;

  private ItemImageAgentTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView titleTvImageAgentTitleItem) {
    this.rootView = rootView;
    this.titleTvImageAgentTitleItem = titleTvImageAgentTitleItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageAgentTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_* attributes get no LayoutParams, and the caller must
    // attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageAgentTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.itemImageAgentTitleLayout, parent, false);
    // parent must be non-null here; the view is appended as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageAgentTitleLayoutBinding bind(@NonNull View rootView) {
    // After a break this still holds the id of the lookup that failed, which becomes the exception
    // message.
    int id;
    missingId: {
      id = ResourceIds.titleTvImageAgentTitleItem;
      AppCompatTextView titleTvImageAgentTitleItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTvImageAgentTitleItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when the text view was
      // found.
      return new ItemImageAgentTitleLayoutBinding((LinearLayout) rootView,
          titleTvImageAgentTitleItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
