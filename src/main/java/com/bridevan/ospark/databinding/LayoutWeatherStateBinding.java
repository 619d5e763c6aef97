/*
 * Holds the icon, name and value views of one weather-state row whose root is a LinearLayout.
 * inflate creates the tree and passes it to bind. bind looks up the three views in order and
 * throws, naming the first missing id, so any holder it returns has all three.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutWeatherStateBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView iconImgWeatherStateLayout;

  @NonNull
  public final AppCompatTextView nameTvWeatherStateLayout;

  @NonNull
  public final AppCompatTextView valueTvWeatherStateLayout;

  /**
   * bind casts the root to LinearLayout only when it builds the holder, so a root of another type
   * fails there, after the three lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  private LayoutWeatherStateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconImgWeatherStateLayout,
      @NonNull AppCompatTextView nameTvWeatherStateLayout,
      @NonNull AppCompatTextView valueTvWeatherStateLayout) {
    this.rootView = rootView;
    this.iconImgWeatherStateLayout = iconImgWeatherStateLayout;
    this.nameTvWeatherStateLayout = nameTvWeatherStateLayout;
    this.valueTvWeatherStateLayout = valueTvWeatherStateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the inflated row is returned rather than the parent;
    // attaching is done by the addView call below.
    View root = inflater.inflate(LayoutIds.layout_weather_state, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run icon, then name, then value. If both the name and value views are absent, only
      // name_tv_weather_state_layout is reported.
      id = ResourceIds.icon_img_weather_state_layout;
      AppCompatImageView iconImgWeatherStateLayout = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImgWeatherStateLayout == null) {
        break missingId;
      }

      id = ResourceIds.name_tv_weather_state_layout;
      AppCompatTextView nameTvWeatherStateLayout = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTvWeatherStateLayout == null) {
        break missingId;
      }

      id = ResourceIds.value_tv_weather_state_layout;
      AppCompatTextView valueTvWeatherStateLayout = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTvWeatherStateLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null.
      return new LayoutWeatherStateBinding((LinearLayout) rootView, iconImgWeatherStateLayout,
          nameTvWeatherStateLayout, valueTvWeatherStateLayout);
    }
    // id still holds whichever lookup failed, and it is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
