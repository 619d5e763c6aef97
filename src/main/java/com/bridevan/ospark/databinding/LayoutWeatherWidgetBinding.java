/*
 * Holds typed references to the views of a weather widget whose ConstraintLayout root also serves
 * as the card. The two inflate methods inflate the layout and pass it to bind, and callers can
 * also call bind with their own tree. bind takes the root as the card, then looks up eleven child
 * views by id in a fixed order, and either builds the holder or throws, naming the first missing
 * id. The fields are final, so a holder always refers to the same view tree.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.ids.ResourceIds;
import app.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Nothing in this class sets text, images or listeners; callers update the widget through these
 * fields.
 */
public final class LayoutWeatherWidgetBinding implements ViewBinding {
  /**
   * The same object as rootView: bind casts the root to ConstraintLayout for this field instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout cardViewWeatherWidget;

  @NonNull
  public final AppCompatTextView conditionTvWeatherWidget;

  @NonNull
  public final AppCompatTextView currentTemperatureTvWeatherWidget;

  /**
   * Typed as View, so bind accepts whatever class the layout uses for this id.
   */
  @NonNull
  public final View dividerWeatherWidget;

  /**
   * A ConstraintLayout Group: visibility set on it is applied to every view it references, so
   * those views can be toggled through this one field.
   */
  @NonNull
  public final Group groupWeatherWidget;

  @NonNull
  public final AppCompatTextView highLowWindTvWeatherWidget;

  @NonNull
  public final AppCompatImageView iconImgWeatherWidget;

  @NonNull
  public final AppCompatImageView largeIconImgWeatherWidget;

  @NonNull
  public final AppCompatTextView locationDateTvWeatherWidget;

  @NonNull
  public final AppCompatTextView titleTvWeatherWidget;

  /**
   * The container and viewMoreTvWeatherWidget are both searched from the root, so the text view
   * binds whether or not it sits inside the container.
   */
  @NonNull
  public final FrameLayout viewMoreContainerWeatherWidget;

  @NonNull
  public final AppCompatTextView viewMoreTvWeatherWidget;

  /**
   * The root and cardViewWeatherWidget point to the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only bind calls this, once every lookup has succeeded.
   */
  private LayoutWeatherWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardViewWeatherWidget,
      @NonNull AppCompatTextView conditionTvWeatherWidget,
      @NonNull AppCompatTextView currentTemperatureTvWeatherWidget,
      @NonNull View dividerWeatherWidget, @NonNull Group groupWeatherWidget,
      @NonNull AppCompatTextView highLowWindTvWeatherWidget,
      @NonNull AppCompatImageView iconImgWeatherWidget,
      @NonNull AppCompatImageView largeIconImgWeatherWidget,
      @NonNull AppCompatTextView locationDateTvWeatherWidget,
      @NonNull AppCompatTextView titleTvWeatherWidget,
      @NonNull FrameLayout viewMoreContainerWeatherWidget,
      @NonNull AppCompatTextView viewMoreTvWeatherWidget) {
    this.rootView = rootView;
    this.cardViewWeatherWidget = cardViewWeatherWidget;
    this.conditionTvWeatherWidget = conditionTvWeatherWidget;
    this.currentTemperatureTvWeatherWidget = currentTemperatureTvWeatherWidget;
    this.dividerWeatherWidget = dividerWeatherWidget;
    this.groupWeatherWidget = groupWeatherWidget;
    this.highLowWindTvWeatherWidget = highLowWindTvWeatherWidget;
    this.iconImgWeatherWidget = iconImgWeatherWidget;
    this.largeIconImgWeatherWidget = largeIconImgWeatherWidget;
    this.locationDateTvWeatherWidget = locationDateTvWeatherWidget;
    this.titleTvWeatherWidget = titleTvWeatherWidget;
    this.viewMoreContainerWeatherWidget = viewMoreContainerWeatherWidget;
    this.viewMoreTvWeatherWidget = viewMoreTvWeatherWidget;
  }

  /**
   * Returns the stored root, which is also cardViewWeatherWidget.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, leaving the caller to add getRoot() to a hierarchy.
   */
  @NonNull
  public static LayoutWeatherWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static LayoutWeatherWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the widget root is returned; a non-null parent only provides
    // layout params.
    View root = inflater.inflate(LayoutIds.layout_weather_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the result is the same either way.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains all eleven ids below; otherwise this method
   * throws.
   */
  @NonNull
  public static LayoutWeatherWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Completing the block returns the holder; any break leaves id at the failed lookup and
    // continues to the throw.
    missingId: {
      // The root is cast first, before any lookup, so a root of another type throws
      // ClassCastException before any missing id can be reported.
      ConstraintLayout cardViewWeatherWidget = (ConstraintLayout) rootView;

      // id is set before each lookup, in the order listed. If both the divider and title are
      // absent, divider_weather_widget is reported because it is checked earlier.
      id = ResourceIds.condition_tv_weather_widget;
      AppCompatTextView conditionTvWeatherWidget = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (conditionTvWeatherWidget == null) {
        break missingId;
      }

      id = ResourceIds.current_temperature_tv_weather_widget;
      AppCompatTextView currentTemperatureTvWeatherWidget = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (currentTemperatureTvWeatherWidget == null) {
        break missingId;
      }

      id = ResourceIds.divider_weather_widget;
      // No cast is applied, so only a missing view fails this step.
      View dividerWeatherWidget = ViewBindings.findChildViewById(rootView, id);
      if (dividerWeatherWidget == null) {
        break missingId;
      }

      id = ResourceIds.group_weather_widget;
      Group groupWeatherWidget = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupWeatherWidget == null) {
        break missingId;
      }

      id = ResourceIds.high_low_wind_tv_weather_widget;
      AppCompatTextView highLowWindTvWeatherWidget = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (highLowWindTvWeatherWidget == null) {
        break missingId;
      }

      id = ResourceIds.icon_img_weather_widget;
      AppCompatImageView iconImgWeatherWidget = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImgWeatherWidget == null) {
        break missingId;
      }

      id = ResourceIds.large_icon_img_weather_widget;
      AppCompatImageView largeIconImgWeatherWidget = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (largeIconImgWeatherWidget == null) {
        break missingId;
      }

      id = ResourceIds.location_date_tv_weather_widget;
      AppCompatTextView locationDateTvWeatherWidget = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (locationDateTvWeatherWidget == null) {
        break missingId;
      }

      id = ResourceIds.title_tv_weather_widget;
      AppCompatTextView titleTvWeatherWidget = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTvWeatherWidget == null) {
        break missingId;
      }

      id = ResourceIds.view_more_container_weather_widget;
      FrameLayout viewMoreContainerWeatherWidget = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewMoreContainerWeatherWidget == null) {
        break missingId;
      }

      id = ResourceIds.view_more_tv_weather_widget;
      AppCompatTextView viewMoreTvWeatherWidget = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (viewMoreTvWeatherWidget == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the card field.
      return new LayoutWeatherWidgetBinding((ConstraintLayout) rootView, cardViewWeatherWidget,
          conditionTvWeatherWidget, currentTemperatureTvWeatherWidget, dividerWeatherWidget,
          groupWeatherWidget, highLowWindTvWeatherWidget, iconImgWeatherWidget,
          largeIconImgWeatherWidget, locationDateTvWeatherWidget, titleTvWeatherWidget,
          viewMoreContainerWeatherWidget, viewMoreTvWeatherWidget);
    }
    // Converts the failed id into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so the @NonNull fields are never left
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
