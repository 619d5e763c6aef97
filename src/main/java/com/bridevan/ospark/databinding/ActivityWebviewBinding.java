/*
 * Binds the web view screen's layout to typed references. inflate builds the tree from
 * LayoutIds.activityWebview and gives its root to bind, which finds three children by id. The root
 * is stored twice: in the private rootView_ returned by getRoot, and in the public rootView field.
 * A missing child ends binding with a NullPointerException naming that resource.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridevan.ospark.common.ActionBarView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ActionBarView actionBarView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final RelativeLayout contentView;

  /**
   * Public alias of the root. bind passes the same cast object for this field and for rootView_,
   * so both refer to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView_,
      @NonNull ActionBarView actionBarView, @NonNull ImageView closeImageView,
      @NonNull RelativeLayout contentView, @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.actionBarView = actionBarView;
    this.closeImageView = closeImageView;
    this.contentView = contentView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activityWebview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.actionBarView;
      ActionBarView actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = ResourceIds.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = ResourceIds.contentView;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // This local rootView_ holds the cast root and goes in as the constructor's last argument,
      // which fills the public rootView field. The parameter rootView, cast again, fills the
      // private field.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new ActivityWebviewBinding((RelativeLayout) rootView, actionBarView, closeImageView,
          contentView, rootView_);
    }
    // id names whichever of the three lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
