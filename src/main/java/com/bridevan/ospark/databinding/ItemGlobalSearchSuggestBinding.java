/*
 * Binds a global search suggestion row to four typed views: an arrow image, an icon and two text
 * lines. inflate produces the row from its layout and passes it to bind, which finds each child by
 * id in field order and throws a NullPointerException naming the first missing one. The root is
 * cast to ConstraintLayout and kept for getRoot.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGlobalSearchSuggestBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view to add to a list or container, not any of the children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AppCompatImageView for the arrow, while the icon is an ImageFilterView; each lookup is typed
   * to match its field.
   */
  @NonNull
  public final AppCompatImageView arrowImgGlobalSearchSuggest;

  @NonNull
  public final ImageFilterView iconImgGlobalSearchSuggest;

  @NonNull
  public final AppCompatTextView subtitleTvGlobalSearchSuggest;

  @NonNull
  public final AppCompatTextView titleTvGlobalSearchSuggest;

  private ItemGlobalSearchSuggestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowImgGlobalSearchSuggest,
      @NonNull ImageFilterView iconImgGlobalSearchSuggest,
      @NonNull AppCompatTextView subtitleTvGlobalSearchSuggest,
      @NonNull AppCompatTextView titleTvGlobalSearchSuggest) {
    this.rootView = rootView;
    this.arrowImgGlobalSearchSuggest = arrowImgGlobalSearchSuggest;
    this.iconImgGlobalSearchSuggest = iconImgGlobalSearchSuggest;
    this.subtitleTvGlobalSearchSuggest = subtitleTvGlobalSearchSuggest;
    this.titleTvGlobalSearchSuggest = titleTvGlobalSearchSuggest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the caller adds the returned root itself.
   */
  @NonNull
  public static ItemGlobalSearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only on request, so bind always
   * receives the row root.
   */
  @NonNull
  public static ItemGlobalSearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_global_search_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Four lookups run arrow, icon, subtitle, title; for example, a layout without a subtitle view
   * fails with subtitle_tv_global_search_suggest even if the title is also absent.
   */
  @NonNull
  public static ItemGlobalSearchSuggestBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = ResourceIds.arrow_img_global_search_suggest;
      AppCompatImageView arrowImgGlobalSearchSuggest = ViewBindings.findChildViewById(rootView, id);
      if (arrowImgGlobalSearchSuggest == null) {
        break missingId;
      }

      id = ResourceIds.icon_img_global_search_suggest;
      ImageFilterView iconImgGlobalSearchSuggest = ViewBindings.findChildViewById(rootView, id);
      if (iconImgGlobalSearchSuggest == null) {
        break missingId;
      }

      id = ResourceIds.subtitle_tv_global_search_suggest;
      AppCompatTextView subtitleTvGlobalSearchSuggest = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTvGlobalSearchSuggest == null) {
        break missingId;
      }

      id = ResourceIds.title_tv_global_search_suggest;
      AppCompatTextView titleTvGlobalSearchSuggest = ViewBindings.findChildViewById(rootView, id);
      if (titleTvGlobalSearchSuggest == null) {
        break missingId;
      }

      // The constructor gets all four views only after each has passed its null check.
      return new ItemGlobalSearchSuggestBinding((ConstraintLayout) rootView,
          arrowImgGlobalSearchSuggest, iconImgGlobalSearchSuggest, subtitleTvGlobalSearchSuggest,
          titleTvGlobalSearchSuggest);
    }
    // Converts the int id into the package:type/entry name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
