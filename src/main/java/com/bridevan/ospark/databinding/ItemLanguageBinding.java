/*
 * Wraps an inflated list-item layout rooted in a ConstraintLayout and exposes three of its
 * children as non-null fields. Both inflate overloads end in bind, which resolves a divider-like
 * plain view, a text view and an image view by id in order. bind either returns a full binding or
 * throws a NullPointerException naming the first id the layout lacks.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLanguageBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind fills it by casting the passed view, which throws if the layout
   * root is not a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so bind accepts any widget type carrying this id without a cast.
   */
  @NonNull
  public final View lineViewLanguageItem;

  @NonNull
  public final AppCompatTextView nameTvLanguageItem;

  @NonNull
  public final AppCompatImageView selectImgLanguageItem;

  private ItemLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull View lineViewLanguageItem,
      @NonNull AppCompatTextView nameTvLanguageItem,
      @NonNull AppCompatImageView selectImgLanguageItem) {
    this.rootView = rootView;
    this.lineViewLanguageItem = lineViewLanguageItem;
    this.nameTvLanguageItem = nameTvLanguageItem;
    this.selectImgLanguageItem = selectImgLanguageItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ItemLanguageBinding} from a {@link LayoutInflater}
   */
  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ItemLanguageBinding} from a {@link LayoutInflater}
   *
   * @param attachToParent If true, the inflated view is attached to the parent {@link ViewGroup}
   */
  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root parent-based layout params but
    // returns the root itself, not the parent, so bind receives the right tree.
    View root = inflater.inflate(LayoutIds.itemLanguage, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link ItemLanguageBinding} from a {@link View}
   */
  @NonNull
  public static ItemLanguageBinding bind(@NonNull View view) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.lineViewLanguageItem;
      View lineViewLanguageItem = ViewBindings.findChildViewById(view, id);
      if (lineViewLanguageItem == null) {
        break missingId;
      }

      id = ResourceIds.nameTvLanguageItem;
      AppCompatTextView nameTvLanguageItem = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (nameTvLanguageItem == null) {
        break missingId;
      }

      id = ResourceIds.selectImgLanguageItem;
      AppCompatImageView selectImgLanguageItem = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (selectImgLanguageItem == null) {
        break missingId;
      }

      // By this point each of the three lookups has returned a view.
      return new ItemLanguageBinding((ConstraintLayout) view, lineViewLanguageItem,
          nameTvLanguageItem, selectImgLanguageItem);
    }
    // If both nameTvLanguageItem and selectImgLanguageItem are missing, the name lookup runs
    // first, so only its id appears in the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
