/*
 * Binds one daily-weather row by inflating a LinearLayout root or taking an existing one, then
 * looking up its five child views by id and keeping them in final fields so that callers can set
 * text and icon without repeated lookups. Both inflate overloads end in bind, and the private
 * constructor is reached only from bind. bind either returns an object with every field filled or
 * throws, so no field is null after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ItemWeatherAgentDailyWeatherBinding implements ViewBinding {
  /**
   * The row's own root view, which getRoot returns so the caller can place it in a list or
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView conditionTvDailyWeatherItem;

  @NonNull
  public final AppCompatImageView iconImgDailyWeatherItem;

  @NonNull
  public final AppCompatTextView temperatureTvDailyWeatherItem;

  @NonNull
  public final AppCompatTextView timeTvDailyWeatherItem;

  @NonNull
  public final AppCompatTextView weekdayTvDailyWeatherItem;

  private ItemWeatherAgentDailyWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView conditionTvDailyWeatherItem,
      @NonNull AppCompatImageView iconImgDailyWeatherItem,
      @NonNull AppCompatTextView temperatureTvDailyWeatherItem,
      @NonNull AppCompatTextView timeTvDailyWeatherItem,
      @NonNull AppCompatTextView weekdayTvDailyWeatherItem) {
    this.rootView = rootView;
    this.conditionTvDailyWeatherItem = conditionTvDailyWeatherItem;
    this.iconImgDailyWeatherItem = iconImgDailyWeatherItem;
    this.temperatureTvDailyWeatherItem = temperatureTvDailyWeatherItem;
    this.timeTvDailyWeatherItem = timeTvDailyWeatherItem;
    this.weekdayTvDailyWeatherItem = weekdayTvDailyWeatherItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherAgentDailyWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root stays detached and its layout params are not
    // fitted to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherAgentDailyWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attachToRoot
    // is false so that the inflater returns the row's root rather than the parent; the row is
    // added separately below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_weather_agent_daily_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherAgentDailyWeatherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order: condition, icon, temperature, time, weekday. For example, if
    // both icon and time are absent, the icon's id is reported, because the first break ends the
    // block.
    missingId: {
      id = R.id.condition_tv_daily_weather_item;
      AppCompatTextView conditionTvDailyWeatherItem = ViewBindings.findChildViewById(rootView, id);
      if (conditionTvDailyWeatherItem == null) {
        break missingId;
      }

      id = R.id.icon_img_daily_weather_item;
      AppCompatImageView iconImgDailyWeatherItem = ViewBindings.findChildViewById(rootView, id);
      if (iconImgDailyWeatherItem == null) {
        break missingId;
      }

      id = R.id.temperature_tv_daily_weather_item;
      AppCompatTextView temperatureTvDailyWeatherItem = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTvDailyWeatherItem == null) {
        break missingId;
      }

      id = R.id.time_tv_daily_weather_item;
      AppCompatTextView timeTvDailyWeatherItem = ViewBindings.findChildViewById(rootView, id);
      if (timeTvDailyWeatherItem == null) {
        break missingId;
      }

      id = R.id.weekday_tv_daily_weather_item;
      AppCompatTextView weekdayTvDailyWeatherItem = ViewBindings.findChildViewById(rootView, id);
      if (weekdayTvDailyWeatherItem == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other view type fails here with a
      // ClassCastException.
      return new ItemWeatherAgentDailyWeatherBinding((LinearLayout) rootView,
          conditionTvDailyWeatherItem, iconImgDailyWeatherItem, temperatureTvDailyWeatherItem,
          timeTvDailyWeatherItem, weekdayTvDailyWeatherItem);
    }
    // Reached only through a break, so id still holds the id that was not found, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
