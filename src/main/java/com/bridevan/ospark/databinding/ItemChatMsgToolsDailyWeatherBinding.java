/*
 * Gives typed access to the layout LayoutIds.itemChatMsgToolsDailyWeather: a ConstraintLayout root
 * with one required image view and two required text views. Either inflate overload inflates the
 * layout and passes it to bind. bind resolves the three children in order and throws on the first
 * one missing, so a returned binding always holds all three.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ItemChatMsgToolsDailyWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImgDailyWeatherItem;

  @NonNull
  public final AppCompatTextView temperatureTvDailyWeatherItem;

  @NonNull
  public final AppCompatTextView weekdayTvDailyWeatherItem;

  /**
   * Private, so bind is the only way in, and every argument is non-null when stored.
   */
  private ItemChatMsgToolsDailyWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImgDailyWeatherItem,
      @NonNull AppCompatTextView temperatureTvDailyWeatherItem,
      @NonNull AppCompatTextView weekdayTvDailyWeatherItem) {
    this.rootView = rootView;
    this.iconImgDailyWeatherItem = iconImgDailyWeatherItem;
    this.temperatureTvDailyWeatherItem = temperatureTvDailyWeatherItem;
    this.weekdayTvDailyWeatherItem = weekdayTvDailyWeatherItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgToolsDailyWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgToolsDailyWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root. A null parent
    // combined with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.itemChatMsgToolsDailyWeather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only below rootView for each id; rootView must be a ConstraintLayout, or the final
   * cast throws ClassCastException.
   */
  @NonNull
  public static ItemChatMsgToolsDailyWeatherBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id keeps the last id tried, so a break reports the right view. For example, if the weekday
    // text view is missing, the message names ResourceIds.weekdayTvDailyWeatherItem, and the icon
    // and temperature views are dropped.
    missingId: {
      id = ResourceIds.iconImgDailyWeatherItem;
      AppCompatImageView iconImgDailyWeatherItem = ViewBindings.findChildViewById(rootView, id);
      if (iconImgDailyWeatherItem == null) {
        break missingId;
      }

      id = ResourceIds.temperatureTvDailyWeatherItem;
      // The generic lookup's cast is checked here, so a view with this id but not an
      // AppCompatTextView throws ClassCastException instead of breaking out.
      AppCompatTextView temperatureTvDailyWeatherItem = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTvDailyWeatherItem == null) {
        break missingId;
      }

      id = ResourceIds.weekdayTvDailyWeatherItem;
      AppCompatTextView weekdayTvDailyWeatherItem = ViewBindings.findChildViewById(rootView, id);
      if (weekdayTvDailyWeatherItem == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views.
      return new ItemChatMsgToolsDailyWeatherBinding((ConstraintLayout) rootView,
          iconImgDailyWeatherItem, temperatureTvDailyWeatherItem, weekdayTvDailyWeatherItem);
    }
    // getResourceName throws Resources.NotFoundException when the id has no name; otherwise the
    // message ends with the missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
