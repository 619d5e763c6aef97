/*
 * Holds typed references to the views of the global search fragment layout: two lists, an
 * AskInputView used as the search bar, and three title labels. inflate creates the layout,
 * optionally adds it to a parent, and always passes the root to bind. bind looks up the six
 * children in a fixed order and stops at the first missing one with an exception naming it. Views
 * are found only under the given root, and a returned instance has every field non-null.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.ui.chat.AskInputView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGlobalSearchBinding implements ViewBinding {
  /**
   * Root view; bind casts the given view to ConstraintLayout, so the layout's top element must be
   * that type or a ClassCastException follows.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView openRlvGlobalSearch;

  /**
   * Declared as the app's AskInputView even though the field name refers to a search bar, so the
   * view under this id must be that class.
   */
  @NonNull
  public final AskInputView searchBarViewGlobalSearch;

  @NonNull
  public final RecyclerView suggestRlvGlobalSearch;

  @NonNull
  public final AppCompatTextView titleTvGlobalSearchHeader;

  @NonNull
  public final AppCompatTextView titleTvGlobalSearchOpen;

  @NonNull
  public final AppCompatTextView titleTvGlobalSearchSuggestions;

  private FragmentGlobalSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView openRlvGlobalSearch, @NonNull AskInputView searchBarViewGlobalSearch,
      @NonNull RecyclerView suggestRlvGlobalSearch,
      @NonNull AppCompatTextView titleTvGlobalSearchHeader,
      @NonNull AppCompatTextView titleTvGlobalSearchOpen,
      @NonNull AppCompatTextView titleTvGlobalSearchSuggestions) {
    this.rootView = rootView;
    this.openRlvGlobalSearch = openRlvGlobalSearch;
    this.searchBarViewGlobalSearch = searchBarViewGlobalSearch;
    this.suggestRlvGlobalSearch = suggestRlvGlobalSearch;
    this.titleTvGlobalSearchHeader = titleTvGlobalSearchHeader;
    this.titleTvGlobalSearchOpen = titleTvGlobalSearchOpen;
    this.titleTvGlobalSearchSuggestions = titleTvGlobalSearchSuggestions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the view is created detached, without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout parameters. Attaching is manual,
    // and a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.fragment_global_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalSearchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the shared error path below; reaching the return means all six
    // views were found.
    missingId: {
      id = ResourceIds.open_rlv_global_search;
      RecyclerView openRlvGlobalSearch = ViewBindings.findChildViewById(rootView, id);
      if (openRlvGlobalSearch == null) {
        break missingId;
      }

      id = ResourceIds.search_bar_view_global_search;
      AskInputView searchBarViewGlobalSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchBarViewGlobalSearch == null) {
        break missingId;
      }

      // Order matters for the report. If both lists were missing, the walk would already have
      // stopped at open_rlv_global_search, and this id would never be checked.
      id = ResourceIds.suggest_rlv_global_search;
      RecyclerView suggestRlvGlobalSearch = ViewBindings.findChildViewById(rootView, id);
      if (suggestRlvGlobalSearch == null) {
        break missingId;
      }

      id = ResourceIds.title_tv_global_search_header;
      AppCompatTextView titleTvGlobalSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleTvGlobalSearchHeader == null) {
        break missingId;
      }

      id = ResourceIds.title_tv_global_search_open;
      AppCompatTextView titleTvGlobalSearchOpen = ViewBindings.findChildViewById(rootView, id);
      if (titleTvGlobalSearchOpen == null) {
        break missingId;
      }

      // Last lookup. If only this label is missing, the five earlier views are found and dropped,
      // and the message names title_tv_global_search_suggestions.
      id = ResourceIds.title_tv_global_search_suggestions;
      AppCompatTextView titleTvGlobalSearchSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (titleTvGlobalSearchSuggestions == null) {
        break missingId;
      }

      return new FragmentGlobalSearchBinding((ConstraintLayout) rootView, openRlvGlobalSearch,
          searchBarViewGlobalSearch, suggestRlvGlobalSearch, titleTvGlobalSearchHeader,
          titleTvGlobalSearchOpen, titleTvGlobalSearchSuggestions);
    }
    // Resolves the first id that failed to its resource name, so the exception message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
