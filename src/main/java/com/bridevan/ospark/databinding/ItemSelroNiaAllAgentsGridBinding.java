/*
 * Wraps one grid item layout rooted in a LinearLayout and exposes an ImageFilterView and an
 * AppCompatTextView. inflate builds the tree and calls bind. bind resolves the two children by id,
 * icon first, and returns a binding only if both exist; otherwise it throws, naming the first
 * missing id.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSelroNiaAllAgentsGridBinding implements ViewBinding {
  /**
   * getRoot returns this; bind obtains it by casting the passed view, so the root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView iconImgSelroNiaAllAgentsGrid;

  @NonNull
  public final AppCompatTextView nameTvSelroNiaAllAgentsGrid;

  /**
   * Invoked only from bind once both children have been found.
   */
  private ItemSelroNiaAllAgentsGridBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView iconImgSelroNiaAllAgentsGrid,
      @NonNull AppCompatTextView nameTvSelroNiaAllAgentsGrid) {
    this.rootView = rootView;
    this.iconImgSelroNiaAllAgentsGrid = iconImgSelroNiaAllAgentsGrid;
    this.nameTvSelroNiaAllAgentsGrid = nameTvSelroNiaAllAgentsGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemSelroNiaAllAgentsGridBinding} from a {@link LayoutInflater}
   */
  @NonNull
  public static ItemSelroNiaAllAgentsGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not built from any container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ItemSelroNiaAllAgentsGridBinding} from a {@link LayoutInflater}
   *
   * @param attachToParent If true, the inflated view is attached to the parent {@link ViewGroup}
   */
  @NonNull
  public static ItemSelroNiaAllAgentsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the grid item's own root is returned for bind instead of the
    // parent.
    View root = inflater.inflate(LayoutIds.itemSelroNiaAllAgentsGrid, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link ItemSelroNiaAllAgentsGridBinding} from a {@link View}
   */
  @NonNull
  public static ItemSelroNiaAllAgentsGridBinding bind(@NonNull View view) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.iconImgSelroNiaAllAgentsGrid;
      // The cast throws ClassCastException if the view with this id is not an ImageFilterView,
      // before any null check.
      ImageFilterView iconImgSelroNiaAllAgentsGrid = (ImageFilterView) ViewBindings.findChildViewById(view, id);
      if (iconImgSelroNiaAllAgentsGrid == null) {
        break missingId;
      }

      id = ResourceIds.nameTvSelroNiaAllAgentsGrid;
      AppCompatTextView nameTvSelroNiaAllAgentsGrid = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (nameTvSelroNiaAllAgentsGrid == null) {
        break missingId;
      }

      // If both children are missing, the icon lookup fails first, so its id is the one reported
      // below.
      return new ItemSelroNiaAllAgentsGridBinding((LinearLayout) view,
          iconImgSelroNiaAllAgentsGrid, nameTvSelroNiaAllAgentsGrid);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
