/*
 * Binds a header panel whose LinearLayout root contains an included weather header, and passes the
 * included part to that header's own binding class. inflate creates the tree and hands the root to
 * bind. bind checks that the included view exists, binds it, and returns the holder, or throws
 * with the missing id.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The LinearLayout root doubles as headerPanelRootSelroNiaHome, so that field and getRoot()
 * return the same object.
 */
public final class LayoutSelroNiaHeaderPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout headerPanelRootSelroNiaHome;

  @NonNull
  public final ItemSelroNiaWeatherHeaderBinding weatherHeaderSelroNiaHome;

  @NonNull
  private final LinearLayout rootView;

  private LayoutSelroNiaHeaderPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerPanelRootSelroNiaHome,
      @NonNull ItemSelroNiaWeatherHeaderBinding weatherHeaderSelroNiaHome) {
    this.rootView = rootView;
    this.headerPanelRootSelroNiaHome = headerPanelRootSelroNiaHome;
    this.weatherHeaderSelroNiaHome = weatherHeaderSelroNiaHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelroNiaHeaderPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelroNiaHeaderPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that only the addView call below attaches the root; a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(LayoutIds.layout_smart_scene_header_panel, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelroNiaHeaderPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The panel field is the root itself, cast rather than looked up, so a root that is not a
      // LinearLayout throws ClassCastException before the header lookup runs.
      LinearLayout headerPanelRootSelroNiaHome = (LinearLayout) rootView;
      id = ResourceIds.weather_header_smart_scene_home;
      View weatherHeaderSelroNiaHome = ViewBindings.findChildViewById(rootView, id);
      // The check comes before the nested bind call, so a missing header is reported under
      // weather_header_smart_scene_home.
      if (weatherHeaderSelroNiaHome == null) {
        break missingId;
      }
      // The included header is bound through its own binding class. Its inner views are reached
      // through weatherHeaderSelroNiaHome, not through fields here.
      ItemSelroNiaWeatherHeaderBinding viewBindingWeatherHeaderSelroNiaHome = ItemSelroNiaWeatherHeaderBinding.bind(weatherHeaderSelroNiaHome);

      // The same LinearLayout is passed twice, once as rootView and once as the panel field.
      return new LayoutSelroNiaHeaderPanelBinding((LinearLayout) rootView,
          headerPanelRootSelroNiaHome, viewBindingWeatherHeaderSelroNiaHome);
    }
    // Only one lookup exists in the block, so id can only be weather_header_smart_scene_home here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
